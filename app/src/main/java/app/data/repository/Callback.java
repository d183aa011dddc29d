/*
 * Generic two-outcome callback: a value on success, or an error signal that carries no details.
 */
package app.data.repository;

public interface Callback<T> {
    void onSuccess(T value);
    void error();
}
