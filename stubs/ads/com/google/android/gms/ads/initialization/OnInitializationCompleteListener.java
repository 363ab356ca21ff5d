package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' initialisation listener (the SDK is not served); the stand-in
 * never calls it.
 */
public interface OnInitializationCompleteListener {
}
