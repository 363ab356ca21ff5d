package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener (the SDK is not served). The stand-in ads never
 * call it.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
