package com.game.desktop;

import com.badlogic.gdx.Graphics.DisplayMode;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.Phase10;

/**
 * Stands in for the Android device: runs the game in a desktop window shaped like a portrait phone,
 * scaled down so its height fits in 90% of the display.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("PhaseTen");
        DisplayMode mode = Lwjgl3ApplicationConfiguration.getDisplayMode();
        float scale = Math.min(1f, mode.height * 0.9f / 1280);
        config.setWindowedMode(Math.round(720 * scale), Math.round(1280 * scale));
        new Lwjgl3Application(new Phase10(), config);
    }
}
