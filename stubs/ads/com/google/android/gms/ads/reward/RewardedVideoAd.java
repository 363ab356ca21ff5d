package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

import d.d.b.a.a.y.c_2;

/**
 * Stand-in for Google Mobile Ads' rewarded video ad (the SDK is not served); MobileAds hands out
 * one that never loads.
 */
public interface RewardedVideoAd {
    void setRewardedVideoAdListener(c_2 listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();
}
