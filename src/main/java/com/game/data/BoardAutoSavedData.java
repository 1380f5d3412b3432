/*
 * The constructor loads each field from its own Preferences key, and save writes them all back and
 * flushes. Arrays go through split and put as newline-joined text.
 */
package com.game.data;

import com.badlogic.gdx.Preferences;

/**
 * The unfinished game, kept so it can be resumed. Arrays hold one entry per player and are stored
 * one per line (a name may hold a comma, never a line break); they are empty when nothing was saved.
 */
public class BoardAutoSavedData {
    private final Preferences prefs;
    public boolean isNewBoard;
    public int numOfPlayer;
    public int mainPlayerIndex;
    public double betMoney;
    public Integer[] phases;
    public Integer[] scores;
    public String[] names;
    public String[] avatars;
    public String[] frames;

    public BoardAutoSavedData(Preferences prefs) {
        this.prefs = prefs;
        isNewBoard = prefs.getBoolean("boardIsNewBoard", true);
        numOfPlayer = prefs.getInteger("boardNumOfPlayer", 0);
        mainPlayerIndex = prefs.getInteger("boardMainPlayerIndex", 0);
        // Stored as text, since Preferences has no double type.
        betMoney = Double.parseDouble(prefs.getString("boardBetMoney", "0"));
        phases = splitIntegers("boardPhases");
        scores = splitIntegers("boardScores");
        names = split("boardNames");
        avatars = split("boardAvatars");
        frames = split("boardFrames");
    }

    private String[] split(String key) {
        String text = prefs.getString(key, "");
        // Splitting an empty string would give one empty element, so it maps to a zero-length
        // array instead. The -1 limit keeps trailing empty entries: {"a", ""} saves as "a\n" and
        // reloads as both entries. A single empty entry saves as "" and reloads as none.
        return text.isEmpty() ? new String[0] : text.split("\n", -1);
    }

    private Integer[] splitIntegers(String key) {
        String[] texts = split(key);
        Integer[] values = new Integer[texts.length];
        for (int i = 0; i < texts.length; i++)
            values[i] = Integer.valueOf(texts[i]);
        return values;
    }

    private void put(String key, Object[] values) {
        StringBuilder text = new StringBuilder();
        // A null array saves as an empty string and reloads as an empty array; {3, 5} saves as
        // "3\n5".
        for (int i = 0; values != null && i < values.length; i++)
            text.append(i == 0 ? "" : "\n").append(values[i]);
        prefs.putString(key, text.toString());
    }

    public void save() {
        prefs.putBoolean("boardIsNewBoard", isNewBoard);
        prefs.putInteger("boardNumOfPlayer", numOfPlayer);
        prefs.putInteger("boardMainPlayerIndex", mainPlayerIndex);
        prefs.putString("boardBetMoney", String.valueOf(betMoney));
        put("boardPhases", phases);
        put("boardScores", scores);
        put("boardNames", names);
        put("boardAvatars", avatars);
        put("boardFrames", frames);
        prefs.flush();
    }

    public void clear() {
        // Only the flag changes; the player arrays and the bet stay saved as they were.
        isNewBoard = true;
        save();
    }
}
