/*
 * Maintains two health objectives on the main scoreboard: an optional one in the player list and
 * one below player names. Both show the player's health plus absorption, scaled so that full
 * health reads 100. setup must run before setHealth, because setHealth writes to healthBelow
 * without checking it.
 */
package eu.ixlalio.uhc.scoreboard;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.scoreboard.event.ArrowEvent;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardLife {

    private static Objective health = null;
    private static Objective healthBelow = null;

    public static void setup() {
        // When chat life is off nothing is registered, and setHealth and updateHealth return early
        // as well.
        if (!Values.CHAT_LIFE.getBoolean()) return;
        // Bukkit rejects registering an objective whose name already exists, so any objectives
        // from an earlier call are removed first.
        unregister();

        Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

        health = null;
        // health stays null when the tab display is disabled, and setHealth skips it in that case.
        if (ConfigFile.CHAT_LIFE_IN_TAB.getBoolean()) {
            health = scoreboard.registerNewObjective("health", "dummy");
            health.setDisplaySlot(DisplaySlot.PLAYER_LIST);
        }

        healthBelow = scoreboard.registerNewObjective("healthBelow", "dummy");
        // The "%" display name is shown next to each player's below-name score.
        healthBelow.setDisplayName("%");
        healthBelow.setDisplaySlot(DisplaySlot.BELOW_NAME);

        // A new ArrowEvent listener is registered on every call to setup.
        EventManager.registerEvent(new ArrowEvent(), UHC.getInstance());
    }

    public static void unregister() {
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

        if (scoreboard.getObjective("health") != null) scoreboard.getObjective("health").unregister();
        if (scoreboard.getObjective("healthBelow") != null) scoreboard.getObjective("healthBelow").unregister();
    }

    public static void setHealth(Player player) {
        if (!Values.CHAT_LIFE.getBoolean()) return;
        double absoHearths = 0;
        absoHearths = ScorpionPlayer.getScorpionPlayer(player).getPlayerUtils().getAbsorptionHearths();
        // Health plus absorption as a percentage (20 HP = 100)
        int percent = (int) (player.getHealth() * 5 + absoHearths * 5);

        if (health != null) health.getScore(player.getName()).setScore(percent);
        healthBelow.getScore(player.getName()).setScore(percent);
    }

    public static void updateHealth(Player player) {
        if (!Values.CHAT_LIFE.getBoolean()) return;
        // The health is read 2 ticks later rather than at call time, so it picks up changes
        // applied after the event that triggered the call.
        Bukkit.getScheduler().runTaskLater(UHC.getInstance(), () -> setHealth(player), 2);
    }
}
