package core.sdk.platform;

/**
 * The game's door to the device's services: ads and analytics.
 */
public class PlatformProxy {
    private static PlatformProxy instance;

    public AdsController adsController = new AdsController();
    public AnalyticsController analyticsController = new AnalyticsController();

    public static PlatformProxy getInstance() {
        if (instance == null)
            instance = new PlatformProxy();
        return instance;
    }

    public void initData() {
        adsController.loadAds();
    }
}
