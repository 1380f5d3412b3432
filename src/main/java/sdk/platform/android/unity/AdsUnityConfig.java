package sdk.platform.android.unity;

/**
 * Compile-time constants get inlined into callers, so edits need recompiling them.
 */
public class AdsUnityConfig {
    /**
     * your unity project id, just for integrated unity ads
     */
    public static final String UNITY_PROJECT_ID = "YOUR_UNITY_PROJECT_ID";
    /**
     * true, test mode requests a test ad
     */
    public static final boolean UNITY_TEST_MODE = true;
}
