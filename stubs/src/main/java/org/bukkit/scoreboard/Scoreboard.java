// Stand-in for the Bukkit 1.8.8 API type org.bukkit.scoreboard.Scoreboard: objectives, scores, display slots and teams in memory.
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Scoreboard {

    private final Map<String, Objective> objectives = new LinkedHashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final EnumMap<DisplaySlot, Objective> slots = new EnumMap<>(DisplaySlot.class);
    /** entry -> objective -> score. */
    private final Map<String, Map<Objective, Integer>> scores = new LinkedHashMap<>();

    public Objective registerNewObjective(String name, String criteria) throws IllegalArgumentException {
        if (name == null) {
            throw new IllegalArgumentException("Objective name cannot be null");
        }
        if (criteria == null) {
            throw new IllegalArgumentException("Criteria cannot be null");
        }
        if (name.length() > 16) {
            throw new IllegalArgumentException("The name '" + name + "' is longer than the limit of 16 characters");
        }
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        Objective objective = new Objective(this, name, criteria);
        objectives.put(name, objective);
        return objective;
    }

    public Objective getObjective(String name) throws IllegalArgumentException {
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null");
        }
        return objectives.get(name);
    }

    public Objective getObjective(DisplaySlot slot) throws IllegalArgumentException {
        if (slot == null) {
            throw new IllegalArgumentException("Display slot cannot be null");
        }
        return slots.get(slot);
    }

    public void resetScores(String entry) throws IllegalArgumentException {
        if (entry == null) {
            throw new IllegalArgumentException("Entry cannot be null");
        }
        scores.remove(entry);
    }

    public Team getTeam(String teamName) throws IllegalArgumentException {
        if (teamName == null) {
            throw new IllegalArgumentException("Team name cannot be null");
        }
        return teams.get(teamName);
    }

    public Set<Team> getTeams() {
        return new LinkedHashSet<>(teams.values());
    }

    public Team registerNewTeam(String name) throws IllegalArgumentException {
        if (name == null) {
            throw new IllegalArgumentException("Team name cannot be null");
        }
        if (name.length() > 16) {
            throw new IllegalArgumentException("Team name '" + name + "' is longer than the limit of 16 characters");
        }
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        }
        Team team = new Team(this, name);
        teams.put(name, team);
        return team;
    }

    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        for (Map.Entry<String, Map<Objective, Integer>> e : scores.entrySet()) {
            if (!e.getValue().isEmpty()) {
                entries.add(e.getKey());
            }
        }
        return entries;
    }

    void removeObjective(Objective objective) {
        objectives.remove(objective.getName());
        slots.values().removeIf(o -> o == objective);
        for (Map<Objective, Integer> map : scores.values()) {
            map.remove(objective);
        }
    }

    void removeTeam(Team team) {
        teams.remove(team.getName());
    }

    void setSlot(Objective objective, DisplaySlot slot) {
        slots.values().removeIf(o -> o == objective);
        if (slot != null) {
            slots.put(slot, objective);
        }
    }

    void setScoreValue(Objective objective, String entry, int value) {
        scores.computeIfAbsent(entry, e -> new LinkedHashMap<>()).put(objective, value);
    }

    /** Removes the entry from every team of this board but the given one (an entry is in one team at most). */
    void leaveOtherTeams(String entry, Team keep) {
        for (Team team : teams.values()) {
            if (team != keep) {
                team.entries().remove(entry);
            }
        }
    }
}
