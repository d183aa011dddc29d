// Stand-in for Google Mobile Ads' AdListener: ads never load here, so it is never told of one.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
