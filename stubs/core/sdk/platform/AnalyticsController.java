package core.sdk.platform;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the analytics service (an outside service that can't be had here): it only logs.
 */
public class AnalyticsController {
    public void trackCustomEvent(String event) {
        Gdx.app.log("Analytics", event);
    }
}
