package core.sdk.leaderboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.game.data.GameData;

import java.util.List;
import java.util.UUID;

/**
 * The user's entry (id, name, coins) on the leaderboard server, and the ranking read back.
 */
public class LeaderboardService {

    /**
     * Made once and kept, so the user keeps one entry on the server.
     */
    public static String getUserId() {
        Preferences prefs = Gdx.app.getPreferences("leaderboard");
        if (!prefs.contains("id")) {
            prefs.putString("id", UUID.randomUUID().toString());
            prefs.flush();
        }
        return prefs.getString("id");
    }

    public static void submitScore() {
        updateCurrentUserName(GameData.getInstance().userData.name);
    }

    public static void updateCurrentUserName(String name) {
        LeaderboardServer.submit(getUserId(), name, GameData.getInstance().userData.wallet);
    }

    public static List<LeaderboardServer.Entry> getTopPlayers(int n) {
        List<LeaderboardServer.Entry> ranking = LeaderboardServer.ranking();
        return ranking.subList(0, Math.min(n, ranking.size()));
    }

    /**
     * 1 for the first place; 0 while the user has sent no entry.
     */
    public static int getCurrentUserRank() {
        List<LeaderboardServer.Entry> ranking = LeaderboardServer.ranking();
        String id = getUserId();
        for (int i = 0; i < ranking.size(); i++) {
            if (ranking.get(i).id.equals(id))
                return i + 1;
        }
        return 0;
    }
}
