/*
 * Android entry activity; all launch behaviour is inherited from BaseAndroidLauncher.
 */
package com.raltebex.phase10;

import sdk.platform.android.BaseAndroidLauncher;

public class AndroidLauncher extends BaseAndroidLauncher {
}
