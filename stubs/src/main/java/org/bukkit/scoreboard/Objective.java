// Stand-in for the Bukkit 1.8.8 API type org.bukkit.scoreboard.Objective.
package org.bukkit.scoreboard;

public class Objective {

    private final Scoreboard scoreboard;
    private final String name;
    private final String criteria;
    private String displayName;
    private boolean registered = true;

    Objective(Scoreboard scoreboard, String name, String criteria) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.criteria = criteria;
        this.displayName = name;
    }

    void checkState() {
        if (!registered) {
            throw new IllegalStateException("Unregistered scoreboard component");
        }
    }

    public String getName() throws IllegalStateException {
        checkState();
        return name;
    }

    public void setDisplayName(String displayName) throws IllegalStateException, IllegalArgumentException {
        if (displayName == null) {
            throw new IllegalArgumentException("Display name cannot be null");
        }
        if (displayName.length() > 32) {
            throw new IllegalArgumentException("Display name '" + displayName + "' is longer than the limit of 32 characters");
        }
        checkState();
        this.displayName = displayName;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void unregister() throws IllegalStateException {
        checkState();
        scoreboard.removeObjective(this);
        registered = false;
    }

    public void setDisplaySlot(DisplaySlot slot) throws IllegalStateException {
        checkState();
        scoreboard.setSlot(this, slot);
    }

    public Score getScore(String entry) throws IllegalArgumentException, IllegalStateException {
        if (entry == null) {
            throw new IllegalArgumentException("Entry cannot be null");
        }
        if (entry.length() > 40) {
            throw new IllegalArgumentException("Score '" + entry + "' is longer than the limit of 40 characters");
        }
        checkState();
        return new Score(this, entry);
    }
}
