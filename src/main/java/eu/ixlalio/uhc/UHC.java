package eu.ixlalio.uhc;

import eu.ixlalio.API;
import eu.ixlalio.uhc.commands.CommandRegister;
import eu.ixlalio.uhc.events.EventRegister;
import eu.ixlalio.uhc.manager.GameManager;
import eu.ixlalio.uhc.manager.modules.ModuleManager;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.manager.teams.UHCTeamManager;
import eu.ixlalio.uhc.scoreboard.UHCScoreboard;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point; the static getters give the rest of the plugin the running instance, the
 * scoreboard and team lookups.
 */
public class UHC extends JavaPlugin {

    private static UHC instance;

    private static UHCScoreboard scoreboard;

    /**
     * onLoad runs before onEnable, so the lobby is reset before any command, listener or
     * scoreboard exists.
     */
    public void onLoad() {
        /*
            Reset le lobby
         */
        LobbyUtil.resetLobby(this);
    }

    public void onEnable() {
        // Set before the setup calls below; getInstance() returns null until this line has run.
        instance = this;

        /*
            Checker la licence
         */
        API.getLicenceManager().loadPlugin(this);

        /*
            Register commands
         */
        CommandRegister.setupCommands(this);

        /*
            Register events
         */
        EventRegister.registerStartEvents(this);

        /*
            Setup host
         */
        GameManager.setupHost();

        /*
            Scoreboard
         */
        scoreboard = new UHCScoreboard();
        // The scoreboard exists only from onEnable on; getScoreboard() returns null before that.
        scoreboard.uptadeAllTime();
        scoreboard.setupClassement();

        /*
            Message de demarrage
         */
        API.getInstance().sendConsole("Demarrage du plugin SupUHC.");
    }

    public void onDisable() {
        // The game is reset before the stop message is sent.
        GameManager.resetGame();

        /*
            Message d'arret
         */
        API.getInstance().sendConsole("Arret du plugin SupUHC.");
    }

    /*
        Getters
     */
    public static UHC getInstance() {
        return instance;
    }

    public static UHCScoreboard getScoreboard() {
        return scoreboard;
    }

    public static UHCTeamManager getTeamManager() {
        return UHCTeamManager.getInstance();
    }

    public static List<UHCTeam> getTeams() {
        return getTeamManager().getTeams();
    }

    public static List<UHCTeam> getConnectedTeams() {
        return getTeamManager().getConnectedTeams();
    }

    public static List<UHCTeam> getAliveTeams() {
        return getTeamManager().getAliveTeams();
    }

    /**
     * Every getTeam overload resolves the UHCPlayer through UHCPlayerManager and then asks the
     * team manager.
     */
    public static UHCTeam getTeam(UHCPlayer up) {
        return getTeamManager().getTeam(up);
    }

    public static UHCTeam getTeam(ScorpionPlayer sp) {
        return getTeam(UHCPlayerManager.getPlayer(sp));
    }

    public static UHCTeam getTeam(Player p) {
        return getTeam(UHCPlayerManager.getPlayer(p));
    }

    public static UHCTeam getTeam(UUID uuid) {
        return getTeam(UHCPlayerManager.getPlayer(uuid));
    }

    public static boolean isSameTeam(Player player, Player target) {
        UHCTeam playerTeam = getTeam(player);
        UHCTeam targetTeam = getTeam(target);
        // Two players with no team are never the same team; teams are compared by identity, not by
        // equals.
        return playerTeam != null && targetTeam != null && playerTeam == targetTeam;
    }

    /**
     * True only when ModuleManager holds the module with this exact name.
     */
    public boolean isPRO() {
        return ModuleManager.containsModule("Module-UHCPro");
    }


    /*
        Main
     */
    public static void main(String[] args) {
        // Empty Main
    }
}
