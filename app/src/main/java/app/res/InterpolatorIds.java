/*
 * Two int compile-time constants with consecutive values, 0x7f0b0000 and 0x7f0b0001.
 */
package app.res;

public final class InterpolatorIds {
    public static final int mr_fast_out_slow_in = 0x7f0b0000;
    public static final int mr_linear_out_slow_in = 0x7f0b0001;
}
