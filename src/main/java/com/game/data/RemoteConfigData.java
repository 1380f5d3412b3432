package com.game.data;

/**
 * Tunable game values. There is no remote config service, so these are fixed defaults.
 */
public class RemoteConfigData {
    public int MULTIPLIER_BET_MONEY_TO_START = 10;
    public int ONLINE_REWARD_MAX_COUNTER = 5;
    /** Milliseconds between two online rewards. */
    public long ONLINE_REWARD_COUNTDOWN = 30 * 60 * 1000;
    public double NOT_ENOUGH_MONEY_REWARD = 1000;
    public int NOT_ENOUGH_MONEY_REWARD_MULTIPLIER = 3;
    public double ONLINE_REWARD = 500;
}
