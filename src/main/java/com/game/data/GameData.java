package com.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Everything the game keeps between runs. Every part reads and writes the same Preferences file.
 */
public class GameData {
    private static GameData instance;

    public final UserData userData;
    public final SettingsData settingsData;
    public final UserItemsData userItemsData;
    public final OnlineRewardData onlineRewardData;
    public final RemoteConfigData remoteConfigData = new RemoteConfigData();
    public final DailyRewardData dailyRewardData;
    public final BoardAutoSavedData boardAutoSavedData;

    private GameData(Preferences prefs) {
        userData = new UserData(prefs);
        settingsData = new SettingsData(prefs);
        userItemsData = new UserItemsData(prefs);
        onlineRewardData = new OnlineRewardData(prefs);
        dailyRewardData = new DailyRewardData(prefs);
        boardAutoSavedData = new BoardAutoSavedData(prefs);
    }

    /**
     * Needs the libGDX backend running. Replaces the instance with a fresh read of the saved data.
     */
    public static void load() {
        instance = new GameData(Gdx.app.getPreferences("phase10"));
    }

    public static GameData getInstance() {
        return instance;
    }
}
