package com.google.android.gms.ads;

import android.content.Context;

import d.d.b.a.f.a.ze2;

/**
 * Stand-in for Google Mobile Ads' interstitial (the SDK is not served). It never loads, so it is
 * never loaded and show() shows nothing. a is the internal ad that mediation adapters read.
 */
public class InterstitialAd {
    public ze2 a = new ze2();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
