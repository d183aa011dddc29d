/*
 * Holds one boolean, set at construction and only read afterwards.
 */
package app.model.parcel;

public class BooleanValue {
    private boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
