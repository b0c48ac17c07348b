// Stand-in for the Bukkit 1.8.8 API type org.bukkit.scoreboard.Score: an entry's score on one objective.
package org.bukkit.scoreboard;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class Score {

    private final Objective objective;
    private final String entry;

    Score(Objective objective, String entry) {
        this.objective = objective;
        this.entry = entry;
    }

    @Deprecated
    public OfflinePlayer getPlayer() {
        return Bukkit.getOfflinePlayer(entry);
    }

    public String getEntry() {
        return entry;
    }

    public Objective getObjective() {
        return objective;
    }

    public int getScore() throws IllegalStateException {
        objective.checkState();
        Integer value = objective.getScoreboard().scoreValue(objective, entry);
        return value == null ? 0 : value;
    }

    public void setScore(int score) throws IllegalStateException {
        objective.checkState();
        objective.getScoreboard().setScoreValue(objective, entry, score);
    }

    public boolean isScoreSet() throws IllegalStateException {
        objective.checkState();
        return objective.getScoreboard().scoreValue(objective, entry) != null;
    }

    public Scoreboard getScoreboard() {
        return objective.getScoreboard();
    }
}
