package com.google.ads.mediation;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Stand-in for Google Mobile Ads' mediation adapter (the SDK is not served): it holds the
 * mediation listener (zza) and the interstitial (zzb) that the adapter's callbacks reach.
 */
public class AbstractAdViewAdapter {
    public Object listener;
    public InterstitialAd interstitialAd;

    public static Object zza(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }

    public static void zza(AbstractAdViewAdapter adapter, Object listener) {
        adapter.listener = listener;
    }

    public static InterstitialAd zzb(AbstractAdViewAdapter adapter) {
        return adapter.interstitialAd;
    }
}
