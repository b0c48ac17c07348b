// Stand-in for the Bukkit 1.8.8 API type org.bukkit.scoreboard.ScoreboardManager: the server's main scoreboard and new ones.
package org.bukkit.scoreboard;

public class ScoreboardManager {

    private final Scoreboard mainScoreboard = new Scoreboard();

    public Scoreboard getMainScoreboard() {
        return mainScoreboard;
    }

    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
