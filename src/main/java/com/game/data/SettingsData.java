/*
 * Holds the player's settings, read from Preferences with defaults at construction. save writes
 * every field and flushes. The two one-way switches each set their flag, then save everything.
 */
package com.game.data;

import com.badlogic.gdx.Preferences;
import com.game.Config;

public class SettingsData {
    private final Preferences prefs;
    public boolean isEffectSoundOn;
    public boolean isMusicOn;
    public String language;
    public boolean isCompleteTutorial;
    public boolean isShowNotifySuggestRating;
    public Double betMoney;

    public SettingsData(Preferences prefs) {
        this.prefs = prefs;
        isEffectSoundOn = prefs.getBoolean("isEffectSoundOn", true);
        isMusicOn = prefs.getBoolean("isMusicOn", true);
        language = prefs.getString("language", "en");
        isCompleteTutorial = prefs.getBoolean("isCompleteTutorial", false);
        isShowNotifySuggestRating = prefs.getBoolean("isShowNotifySuggestRating", false);
        // With nothing saved, the default is the first entry of Config.ARR_BET_MONEY, turned into
        // text and parsed back like a saved value. It is kept as a string because Preferences has
        // no double.
        betMoney = Double.valueOf(prefs.getString("betMoney", String.valueOf(Config.ARR_BET_MONEY.get(0))));
    }

    public void completeTutorial() {
        isCompleteTutorial = true;
        // save rewrites every setting, so changes made to other fields are persisted too.
        save();
    }

    public void showNotifySuggestRating() {
        isShowNotifySuggestRating = true;
        save();
    }

    public void save() {
        prefs.putBoolean("isEffectSoundOn", isEffectSoundOn);
        prefs.putBoolean("isMusicOn", isMusicOn);
        prefs.putString("language", language);
        prefs.putBoolean("isCompleteTutorial", isCompleteTutorial);
        prefs.putBoolean("isShowNotifySuggestRating", isShowNotifySuggestRating);
        prefs.putString("betMoney", String.valueOf(betMoney));
        prefs.flush();
    }
}
