package com.game.data;

import com.badlogic.gdx.Preferences;

/**
 * How many online rewards were taken and when the last one was (ms since the epoch).
 */
public class OnlineRewardData {
    private final Preferences prefs;
    public int getRewardCounter;
    public long lastTimeToGetReward;

    public OnlineRewardData(Preferences prefs) {
        this.prefs = prefs;
        getRewardCounter = prefs.getInteger("getRewardCounter", 0);
        lastTimeToGetReward = prefs.getLong("lastTimeToGetReward", 0);
    }

    public void getReward() {
        getRewardCounter++;
        lastTimeToGetReward = System.currentTimeMillis();
        prefs.putInteger("getRewardCounter", getRewardCounter);
        prefs.putLong("lastTimeToGetReward", lastTimeToGetReward);
        prefs.flush();
    }
}
