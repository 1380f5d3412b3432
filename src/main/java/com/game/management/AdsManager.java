package com.game.management;

import com.game.Config;
import com.game.iap.services.IAPManager;

import core.sdk.platform.PlatformProxy;

/**
 * Interstitials: at most one per SHOW_INTERSTITIALADS_COUNTDOWN ms unless forced; none once No Ads
 * is owned.
 */
public class AdsManager {
    public static long lastTimeShowInterstitial = 0;

    public static void forceShowInterstitialAds() {
        if (IAPManager.isNoAdsPurchased())
            return;
        lastTimeShowInterstitial = System.currentTimeMillis();
        PlatformProxy.getInstance().adsController.showInterstitialAds();
    }

    public static void showInterstitialAds() {
        if (System.currentTimeMillis() - lastTimeShowInterstitial >= Config.SHOW_INTERSTITIALADS_COUNTDOWN)
            forceShowInterstitialAds();
    }
}
