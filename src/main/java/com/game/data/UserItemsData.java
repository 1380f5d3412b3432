/*
 * Reads the equipped items and owned backgrounds from Preferences; by default bg1 is both owned
 * and equipped. save writes all four back.
 */
package com.game.data;

import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the player owns and wears. Ids are background keys of BackgroundData and atlas region names.
 */
public class UserItemsData {
    private final Preferences prefs;
    public String backgroundEquipped;
    public String avatarEquipped;
    public String frame;
    public List<String> backgroundsOwned;

    public UserItemsData(Preferences prefs) {
        this.prefs = prefs;
        backgroundEquipped = prefs.getString("backgroundEquipped", "bg1");
        avatarEquipped = prefs.getString("avatarEquipped", "1");
        frame = prefs.getString("frame", "1");
        // Stored comma-joined. Arrays.asList gives a fixed-size list, so the ArrayList copy is
        // what lets a purchase add a key.
        backgroundsOwned = new ArrayList<>(Arrays.asList(prefs.getString("backgroundsOwned", "bg1").split(",")));
    }

    public void save() {
        prefs.putString("backgroundEquipped", backgroundEquipped);
        prefs.putString("avatarEquipped", avatarEquipped);
        prefs.putString("frame", frame);
        // Reverse of the split on load: bg1 and bg3 save as bg1,bg3.
        prefs.putString("backgroundsOwned", String.join(",", backgroundsOwned));
        prefs.flush();
    }
}
