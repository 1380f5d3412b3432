package com.game.data;

import com.badlogic.gdx.Preferences;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The 7-day gift calendar. currentDay is the index (0..6) of the gift to claim on the next claim
 * day: claiming on consecutive days walks 0..6, then starts again at 0; missing a day resets it.
 */
public class DailyRewardData {
    private final Preferences prefs;
    public long lastClaimTime;
    public int currentDay;
    public boolean isClaimRewardToday;

    public DailyRewardData(Preferences prefs) {
        this.prefs = prefs;
        lastClaimTime = prefs.getLong("lastClaimTime", 0);
        currentDay = prefs.getInteger("currentDay", 0);
        LocalDate today = LocalDate.now();
        LocalDate lastClaimDay = Instant.ofEpochMilli(lastClaimTime).atZone(ZoneId.systemDefault()).toLocalDate();
        isClaimRewardToday = lastClaimDay.equals(today);
        if (!isClaimRewardToday && !lastClaimDay.plusDays(1).equals(today)) {
            currentDay = 0;
        }
    }

    public void claim() {
        lastClaimTime = System.currentTimeMillis();
        isClaimRewardToday = true;
        currentDay = (currentDay + 1) % 7;
        prefs.putLong("lastClaimTime", lastClaimTime);
        prefs.putInteger("currentDay", currentDay);
        prefs.flush();
    }
}
