// Stand-in for the Bukkit 1.8.8 API type org.bukkit.scoreboard.Score: an entry's score on one objective.
package org.bukkit.scoreboard;

import org.bukkit.Bukkit;

public class Score {

    private final Objective objective;
    private final String entry;

    Score(Objective objective, String entry) {
        this.objective = objective;
        this.entry = entry;
    }

    public void setScore(int score) throws IllegalStateException {
        objective.checkState();
        objective.getScoreboard().setScoreValue(objective, entry, score);
    }
}
