// Stand-in for the Bukkit 1.8.8 API type org.bukkit.scoreboard.Team.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Bukkit;

public class Team {

    private final Scoreboard scoreboard;
    private final String name;
    private String displayName;
    private String prefix = "";
    private String suffix = "";
    private boolean allowFriendlyFire = true;
    private boolean canSeeFriendlyInvisibles = true;
    private NameTagVisibility nameTagVisibility = NameTagVisibility.ALWAYS;
    private final Set<String> entries = new LinkedHashSet<>();
    private boolean registered = true;

    Team(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = name;
    }

    private void checkState() {
        if (!registered) {
            throw new IllegalStateException("Unregistered scoreboard component");
        }
    }

    Set<String> entries() {
        return entries;
    }

    public String getName() throws IllegalStateException {
        checkState();
        return name;
    }

    public String getPrefix() throws IllegalStateException {
        checkState();
        return prefix;
    }

    public void setPrefix(String prefix) throws IllegalStateException, IllegalArgumentException {
        if (prefix == null) {
            throw new IllegalArgumentException("Prefix cannot be null");
        }
        if (prefix.length() > 16) {
            throw new IllegalArgumentException("Prefix '" + prefix + "' is longer than the limit of 16 characters");
        }
        checkState();
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) throws IllegalStateException, IllegalArgumentException {
        if (suffix == null) {
            throw new IllegalArgumentException("Suffix cannot be null");
        }
        if (suffix.length() > 16) {
            throw new IllegalArgumentException("Suffix '" + suffix + "' is longer than the limit of 16 characters");
        }
        checkState();
        this.suffix = suffix;
    }

    public void setAllowFriendlyFire(boolean enabled) throws IllegalStateException {
        checkState();
        this.allowFriendlyFire = enabled;
    }

    public void setCanSeeFriendlyInvisibles(boolean enabled) throws IllegalStateException {
        checkState();
        this.canSeeFriendlyInvisibles = enabled;
    }

    public void setNameTagVisibility(NameTagVisibility visibility) throws IllegalArgumentException {
        if (visibility == null) {
            throw new IllegalArgumentException("Visibility cannot be null");
        }
        checkState();
        this.nameTagVisibility = visibility;
    }

    public void addEntry(String entry) throws IllegalStateException, IllegalArgumentException {
        if (entry == null) {
            throw new IllegalArgumentException("Entry cannot be null");
        }
        checkState();
        scoreboard.leaveOtherTeams(entry, this);
        entries.add(entry);
    }

    public boolean removeEntry(String entry) throws IllegalStateException, IllegalArgumentException {
        if (entry == null) {
            throw new IllegalArgumentException("Entry cannot be null");
        }
        checkState();
        return entries.remove(entry);
    }

    public void unregister() throws IllegalStateException {
        checkState();
        scoreboard.removeTeam(this);
        registered = false;
    }

    public boolean hasEntry(String entry) throws IllegalArgumentException, IllegalStateException {
        if (entry == null) {
            throw new IllegalArgumentException("Entry cannot be null");
        }
        checkState();
        return entries.contains(entry);
    }
}
