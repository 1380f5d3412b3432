package core.sdk.leaderboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's leaderboard server (an outside service that can't be had here). It
 * keeps in memory the entries sent to it, one per id, on top of its own fixed set of players,
 * and ranks them by score, highest first.
 */
public class LeaderboardServer {
    public static class Entry {
        public String id, name;
        public double score;

        public Entry(String id, String name, double score) {
            this.id = id;
            this.name = name;
            this.score = score;
        }
    }

    static final Map<String, Entry> entries = new LinkedHashMap<>();

    static {
        String[] names = {"Sophie", "Kenji", "Maria", "Duc", "Emma", "Noah",
                "Lan", "Ivan", "Chloe", "Bao", "Leo", "Yuki"};
        double[] scores = {2500000, 1200000, 800000, 450000, 250000, 120000,
                60000, 30000, 15000, 8000, 4000, 2000};
        for (int i = 0; i < names.length; i++) {
            submit("server" + i, names[i], scores[i]);
        }
    }

    public static void submit(String id, String name, double score) {
        entries.put(id, new Entry(id, name, score));
    }

    public static List<Entry> ranking() {
        List<Entry> list = new ArrayList<>(entries.values());
        list.sort((a, b) -> Double.compare(b.score, a.score));
        return list;
    }
}
