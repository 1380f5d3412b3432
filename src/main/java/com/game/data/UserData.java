package com.game.data;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

/**
 * Player profile and money. Money is stored as text because Preferences has no double.
 */
public class UserData {
    private final Preferences prefs;
    public String name;
    public double wallet;
    public double diamonds;
    public int gamePlayed;
    public int gameWon;

    public UserData(Preferences prefs) {
        this.prefs = prefs;
        wallet = Double.parseDouble(prefs.getString("wallet", "5000"));
        diamonds = Double.parseDouble(prefs.getString("diamonds", "0"));
        gamePlayed = prefs.getInteger("gamePlayed", 0);
        gameWon = prefs.getInteger("gameWon", 0);
        name = prefs.getString("name", null);
        // The random default is saved at once so the player keeps the same name.
        if (name == null) {
            updateName("Player" + MathUtils.random(1000, 9999));
        }
    }

    public void changeWallet(double delta) {
        wallet += delta;
        save();
    }

    public void changeDiamond(double delta) {
        diamonds += delta;
        save();
    }

    public void updateName(String name) {
        this.name = name;
        save();
    }

    public void save() {
        prefs.putString("name", name);
        prefs.putString("wallet", String.valueOf(wallet));
        prefs.putString("diamonds", String.valueOf(diamonds));
        prefs.putInteger("gamePlayed", gamePlayed);
        prefs.putInteger("gameWon", gameWon);
        prefs.flush();
    }
}
