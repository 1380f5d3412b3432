/*
 * Splash activity with no code of its own; its behaviour comes from BaseSplashScreenActivity.
 */
package com.raltebex.phase10;

import sdk.platform.android.BaseSplashScreenActivity;

public class SplashScreenActivity extends BaseSplashScreenActivity {
}
