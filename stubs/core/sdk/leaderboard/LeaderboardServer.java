package core.sdk.leaderboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's leaderboard server (an outside service that can't be had here). It
 * keeps in memory the entries sent to it, one per id, and ranks them by score, highest first.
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

    public static void submit(String id, String name, double score) {
        entries.put(id, new Entry(id, name, score));
    }

    public static List<Entry> ranking() {
        List<Entry> list = new ArrayList<>(entries.values());
        Collections.sort(list, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Double.compare(b.score, a.score);
            }
        });
        return list;
    }
}
