package core.sdk.platform;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the ad network (an outside service that can't be had here). An ad "plays" by
 * completing at once; isRewardedAdLoaded = false makes every rewarded ad fail.
 */
public class AdsController {
    public boolean isRewardedAdLoaded = true;
    public int interstitialsShown = 0;

    public void loadAds() {
        Gdx.app.log("Ads", "stand-in ads ready");
    }

    public boolean isRewardedAdsLoaded() {
        return isRewardedAdLoaded;
    }

    public void showRewardedAds(Runnable onRewarded, Runnable onFailed) {
        if (isRewardedAdLoaded)
            onRewarded.run();
        else
            onFailed.run();
    }

    public void showInterstitialAds() {
        interstitialsShown++;
    }
}
