// Replaces the maker's library (eu.ixlalio.scoreboard.SidebarManager): a per-player sidebar scoreboard rebuilt by build().
package eu.ixlalio.scoreboard;

import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Each joined player gets a scoreboard of their own with a "sidebar" objective shown in the
 * sidebar slot; build fills a SidebarEditor for that player and update applies it to every joined
 * player (title as display name, lines as scores).
 */
public abstract class SidebarManager {

    private final Map<UUID, ScorpionPlayer> players = new ConcurrentHashMap<>();
    private final Map<UUID, Scoreboard> boards = new ConcurrentHashMap<>();
    private final Map<UUID, Set<String>> shown = new ConcurrentHashMap<>();

    public SidebarManager() {
    }

    /** Fills the sidebar of one player. */
    public abstract void build(ScorpionPlayer player, SidebarEditor editor);

    public void join(ScorpionPlayer sp) {
        Player player = sp.getPlayer();
        if (player == null) {
            return;
        }
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = board.registerNewObjective("sidebar", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        players.put(sp.getUUID(), sp);
        boards.put(sp.getUUID(), board);
        shown.put(sp.getUUID(), new HashSet<String>());
        player.setScoreboard(board);
        update(sp);
    }

    public void leave(ScorpionPlayer sp) {
        players.remove(sp.getUUID());
        boards.remove(sp.getUUID());
        shown.remove(sp.getUUID());
        Player player = sp.getPlayer();
        if (player != null) {
            player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
        }
    }

    /** Rebuilds the sidebar of every joined player. */
    public void update() {
        for (ScorpionPlayer sp : new ArrayList<>(players.values())) {
            update(sp);
        }
    }

    private void update(ScorpionPlayer sp) {
        Scoreboard board = boards.get(sp.getUUID());
        Set<String> old = shown.get(sp.getUUID());
        if (board == null || old == null || sp.getPlayer() == null) {
            return;
        }
        SidebarEditor editor = new SidebarEditor();
        build(sp, editor);
        synchronized (board) {
            Objective objective = board.getObjective("sidebar");
            String title = editor.title == null ? "" : editor.title;
            objective.setDisplayName(title.length() > 32 ? title.substring(0, 32) : title);
            Map<String, Integer> scores = editor.getScores();
            for (String entry : old) {
                if (!scores.containsKey(entry)) {
                    board.resetScores(entry);
                }
            }
            old.clear();
            for (Map.Entry<String, Integer> score : scores.entrySet()) {
                objective.getScore(score.getKey()).setScore(score.getValue());
                old.add(score.getKey());
            }
        }
    }

    /** The sidebar content being built: a title and lines (top first) or lines with given scores. */
    public static class SidebarEditor {

        private static final int MAX_ENTRY = 40;

        private String title = "";
        private final List<String> lines = new ArrayList<>();
        private final LinkedHashMap<String, Integer> byScore = new LinkedHashMap<>();

        public void setTitle(String title) {
            this.title = title;
        }

        public void clear() {
            lines.clear();
            byScore.clear();
        }

        /** Adds a line below the previous ones. */
        public void add(String line) {
            lines.add(line == null ? "" : line);
        }

        public void setByScore(String line, int score) {
            byScore.put(line == null ? "" : line, score);
        }

        /**
         * Entries (made unique by trailing colour resets, at most 40 characters) with their
         * scores; added lines score from their count down to 1.
         */
        Map<String, Integer> getScores() {
            LinkedHashMap<String, Integer> scores = new LinkedHashMap<>();
            for (int i = 0; i < lines.size(); i++) {
                scores.put(unique(scores, lines.get(i)), lines.size() - i);
            }
            for (Map.Entry<String, Integer> entry : byScore.entrySet()) {
                scores.put(unique(scores, entry.getKey()), entry.getValue());
            }
            return scores;
        }

        private static String unique(Map<String, Integer> scores, String line) {
            String suffix = "";
            while (true) {
                String base = line.length() + suffix.length() > MAX_ENTRY
                        ? line.substring(0, Math.max(0, MAX_ENTRY - suffix.length())) : line;
                String entry = base + suffix;
                if (!scores.containsKey(entry)) {
                    return entry;
                }
                suffix += ChatColor.RESET;
            }
        }
    }
}
