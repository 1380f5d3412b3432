/*
 * Defines a fixed list of six achievements measured against the games-played and games-won
 * counters in the user data. Progress is read live from those counters. Which ones have been
 * announced is kept in the "achievements" preferences under each getId, so an announcement
 * survives restarts.
 */
package core.sdk.achievements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.game.data.GameData;

import core.sdk.achievements.ui.groups.GroupAchievementsItem;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed achievements on the user's games played and won.
 */
public class AchievementsService {
    public static class Achievement {
        /**
         * i18n key taking the target as {0}.
         */
        public String nameKey;
        /**
         * True measures gameWon, false measures gamePlayed.
         */
        public boolean isOnWins;
        public int target;

        public Achievement(String nameKey, boolean isOnWins, int target) {
            this.nameKey = nameKey;
            this.isOnWins = isOnWins;
            this.target = target;
        }

        /**
         * E.g. "playGames10". It stays unique only while no two entries share both key and target.
         */
        public String getId() {
            return nameKey + target;
        }
    }

    /**
     * The order sets both the rows on the achievements screen and which reached achievement is
     * announced first.
     */
    public static final List<Achievement> list = Arrays.asList(
            new Achievement("playGames", false, 1),
            new Achievement("playGames", false, 10),
            new Achievement("playGames", false, 50),
            new Achievement("winGames", true, 1),
            new Achievement("winGames", true, 10),
            new Achievement("winGames", true, 25));

    public static int getProgress(Achievement a) {
        int value = a.isOnWins ? GameData.getInstance().userData.gameWon : GameData.getInstance().userData.gamePlayed;
        // Capped at the target, so 12 wins against a target of 10 report 10 and the label reads
        // "10/10".
        return Math.min(value, a.target);
    }

    public static boolean isReached(Achievement a) {
        return getProgress(a) >= a.target;
    }

    /**
     * The notification of the first reached achievement not announced yet, or null. Each is
     * announced once; several reached together come one per call.
     */
    public static GroupAchievementsItem processNewChAchievementsItem() {
        Preferences prefs = Gdx.app.getPreferences("achievements");
        for (Achievement a : list) {
            if (isReached(a) && !prefs.getBoolean(a.getId(), false)) {
                // Flushed before returning, so the mark survives even if the notification is never
                // shown.
                prefs.putBoolean(a.getId(), true);
                prefs.flush();
                return new GroupAchievementsItem(a, true);
            }
        }
        return null;
    }
}
