/*
 * Runs the game as an Android activity: after the platform's own setup, it hands a new Phase10
 * with default settings to the libGDX Android backend.
 */
package sdk.platform.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.Phase10;

/**
 * The activity that runs the game.
 */
public class BaseAndroidLauncher extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new Phase10(), new AndroidApplicationConfiguration());
    }
}
