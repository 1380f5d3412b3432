/*
 * Runs the Android activities under Robolectric. The splash activity must start AndroidLauncher
 * and finish itself. The launcher must then become Gdx.app, with a Phase10 listener and the
 * package name "com.phaseten". The nested shadow replaces AndroidGraphics' GL 2.0 check so the
 * launcher can be set up without native graphics.
 */
package com.raltebex.phase10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.game.Phase10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

    /** The device's OpenGL ES 2.0 check, which needs native EGL. */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            // Always reports support, so the launcher's set-up does not stop on the graphics
            // check.
            return true;
        }
    }

    @Test
    public void splashStartsTheGame() {
        // setup() takes the activity through create, start and resume; the splash must already
        // have asked for the launcher and be finishing.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(AndroidLauncher.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertEquals("com.phaseten", launcher.getPackageName());
        // Gdx.app is static, so this shows the launcher installed itself as the running
        // application.
        assertSame(launcher, Gdx.app);
        assertTrue(launcher.getApplicationListener() instanceof Phase10);
    }
}
