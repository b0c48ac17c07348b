/*
 * Groups the informational commands a player can run. Four of them open a menu (rules, scenarios,
 * start inventory and stats), and the others send chat messages through MEnum entries (ping with
 * TPS, server links, active timers). Each handler first drops a non-player sender silently, since
 * every action is aimed at a Player. The timeleft handler also requires the game status to report
 * started. The handlers share no state, so they can be called in any order.
 */
package eu.ixlalio.uhc.commands.player;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.ui.player.infos.MenuGameInventory;
import eu.ixlalio.uhc.ui.player.infos.MenuGameRules;
import eu.ixlalio.uhc.ui.player.infos.MenuGameScenarios;
import eu.ixlalio.uhc.ui.player.profile.MenuStats;
import eu.ixlalio.uhc.util.player.PlayerUtil;
import eu.ixlalio.uhc.util.server.ServerUtil;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

@SuppressWarnings("WeakerAccess")
public class InfosCommand {

    @Command(name = "rules", description = "Show rules",
            usage = "Usage: /rules", aliases = {"rule", "regle", "regles"})
    public void onRulesCommand(CommandArgs args) {
        if (!(args.getSender() instanceof Player)) {
            return;
        }
        // The rules, scenarios and inventory menus are built from the ScorpionPlayer looked up for
        // the sender, so they need no UHCPlayer lookup.
        new MenuGameRules(ScorpionPlayer.getScorpionPlayer(args.getPlayer())).openMenu();
    }

    @Command(name = "scenarios", description = "Show scenarios",
            usage = "Usage: /scenarios", aliases = {"scenario", "sc", "scs"})
    public void onScenariosCommand(CommandArgs args) {
        if (!(args.getSender() instanceof Player)) {
            return;
        }
        new MenuGameScenarios(ScorpionPlayer.getScorpionPlayer(args.getPlayer())).openMenu();
    }

    @Command(name = "inv", description = "Show start inventory",
            usage = "Usage: /inv", aliases = "inventory")
    public void onInventoryCommand(CommandArgs args) {
        if (!(args.getSender() instanceof Player)) {
            return;
        }
        new MenuGameInventory(ScorpionPlayer.getScorpionPlayer(args.getPlayer())).openMenu();
    }

    @Command(name = "ping", description = "See your connection",
            usage = "Usage: /ping", aliases = {"ms", "lag"})
    public void onPingCommand(CommandArgs args) {
        if (!(args.getSender() instanceof Player)) {
            return;
        }
        // The ping and the formatted TPS string fill the PING_SHOW placeholders in that order.
        MEnum.PING_SHOW.sendTo(args.getPlayer(), PlayerUtil.getPing(args.getPlayer()), ServerUtil.getFormattedTPS());
    }

    @Command(name = "link", description = "Send links of server",
            usage = "Usage: /link", aliases = {"links", "lien", "liens"})
    public void onLinkCommand(CommandArgs args) {
        if (!(args.getSender() instanceof Player)) {
            return;
        }
        MEnum.LINK_SHOW.sendTo(args.getPlayer());
    }

    @Command(name = "timeleft", description = "Show timers information",
            usage = "Usage: /timeleft")
    public void onCommand(CommandArgs args) {
        // Outside a started game the command does nothing, and no message tells the player why.
        if (!Status.getCurrentStatus().isStart()) {
            return;
        }
        if (!(args.getSender() instanceof Player)) {
            return;
        }
        ScorpionPlayer sp = ScorpionPlayer.getScorpionPlayer(args.getPlayer());
        StringBuilder sb = new StringBuilder();
        // Builds one line per active timer. For example, two timers give two lines of the form " -
        // <prefix>: <time>\n", each colored dark gray and then in the configured text color. The
        // prefix is resolved for this viewer through sp. The whole text fills TIME_SHOW's single
        // placeholder, and with no active timers an empty string is sent.
        TimerManager.getTimersActive().forEach(timer ->
                sb.append(ChatColor.DARK_GRAY + " - " + ConfigFile.TEXT_COLOR_TEXT.getString()
                        + timer.getPrefix(sp) + ": " + timer.getDisplayTime()).append("\n"));
        MEnum.TIME_SHOW.sendTo(args.getPlayer(), sb.toString());
    }

    @Command(name = "stats", description = "See player's statistics",
            usage = "Usage: /stats (Player)", aliases = "stat")
    public void onStatsCommand(CommandArgs args) {
        if (!(args.getSender() instanceof Player)) {
            return;
        }
        Player p = args.getPlayer();
        UHCPlayer up = UHCPlayerManager.getPlayer(p);
        // With no argument the menu shows the sender's own UHCPlayer. The false flag is passed the
        // same way in both branches.
        if (args.getArgs().length == 0) {
            new MenuStats(up.getScorpionPlayer(), up, false).openMenu();
            return;
        }
        // Only the first argument is used as the target name, and any extra arguments are ignored.
        // A name the manager does not resolve gets NO_EXISTED instead of a menu.
        UHCPlayer target = UHCPlayerManager.getPlayer(args.getArgs(0));
        if (target == null) {
            MEnum.NO_EXISTED.sendTo(p);
            return;
        }
        // The viewer is the sender's ScorpionPlayer, while the data shown comes from target.
        new MenuStats(up.getScorpionPlayer(), target, false).openMenu();
    }

}
