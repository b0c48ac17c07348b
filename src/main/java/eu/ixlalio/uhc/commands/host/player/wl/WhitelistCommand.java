/*
 * Handles /whitelist (alias /wl) with the subcommands all, clear, list, add and remove, working on
 * the server's Bukkit whitelist. After the permission check and an argument-count check, the first
 * argument picks the branch, matched case-insensitively. Players receive localized messages, while
 * console senders get plain text or standard-output lines. Bulk changes fire WhitelistAllEvent or
 * WhitelistClearEvent with the whitelisted set; a single add or remove is handed to PlayerUtil
 * along with the sender.
 */
package eu.ixlalio.uhc.commands.host.player.wl;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.events.custom.whitelist.WhitelistAllEvent;
import eu.ixlalio.uhc.events.custom.whitelist.WhitelistClearEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.player.PlayerUtil;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WhitelistCommand {

    @Command(name = "whitelist", description = "Modify whitelist", usage = "Usage: /whitelist all|clear|list|<add|remove> <Player>", aliases = "wl")
    public void onWhitelistCommand(CommandArgs args) {
        // A raw Set that only the list branch fills.
        Set whitelisted;
        CommandSender sender = args.getSender();

        if (sender instanceof Player && !Permissions.WHITELIST_CMD.hasPerm((Player) sender)) {
            MEnum.NO_PERMISSION.sendTo((Player)sender);
            return;
        }
        // Only one or two arguments are accepted; the second is read only by add and remove, so
        // "/wl list extra" still lists.
        if ((args.getArgs()).length == 0 || (args.getArgs()).length > 2) {
            if (sender instanceof Player) {
                MEnum.WHITELIST_USE.sendTo((Player)sender);
            } else {
                sender.sendMessage("Use /whitelist all|clear|list|<add|remove> <Player>");
            }
            return;
        }
        String arg1 = args.getArgs(0);
        if (arg1.equalsIgnoreCase("all")) {
            // Only players online at that moment are added, and the event then receives the whole
            // whitelist, including entries added earlier.
            Bukkit.getOnlinePlayers().forEach(player -> player.setWhitelisted(true));
            Bukkit.getPluginManager().callEvent(new WhitelistAllEvent(Bukkit.getWhitelistedPlayers()));
            if (sender instanceof Player) {
                MEnum.WHITELIST_ALL.sendTo((Player)sender);
            }
            System.out.println("WHITELIST: + ALL PLAYERS");
        } else if (arg1.equalsIgnoreCase("clear")) {
            // The clear event is fired before any entry is removed; after it, every whitelisted
            // player is removed.
            Bukkit.getPluginManager().callEvent(new WhitelistClearEvent(Bukkit.getWhitelistedPlayers()));
            Bukkit.getWhitelistedPlayers().forEach(player -> player.setWhitelisted(false));
            if (sender instanceof Player) {
                MEnum.WHITELIST_CLEAR.sendTo((Player)sender);
            }
            System.out.println("WHITELIST: - CLEAR PLAYERS");
        } else if (arg1.equalsIgnoreCase("list")) {
            whitelisted = Bukkit.getWhitelistedPlayers();
            if (whitelisted.isEmpty()) {
                if (sender instanceof Player) {
                    MEnum.WHITELIST_EMPTY.sendTo((Player)sender);
                } else {
                    // For the console, the empty notice goes to standard output rather than
                    // through sender.sendMessage.
                    System.out.println("The whitelist is empty..");
                }
                return;
            }
            if (sender instanceof Player) {
                // The count is passed boxed, along with the name list that ChatUtil builds from
                // the same set.
                MEnum.WHITELIST_LIST.sendTo((Player)sender, Integer.valueOf(whitelisted.size()), ChatUtil.getOfflinePlayerList(whitelisted));
            } else {
                System.out.println("WHITELIST (" + whitelisted.size() + "): " + ChatUtil.getOfflinePlayerList(whitelisted));
            }
        } else if (arg1.equalsIgnoreCase("add") || arg1.equalsIgnoreCase("remove")) {
            // "/wl add" without a name arrives here with one argument and gets the usage text.
            if ((args.getArgs()).length != 2) {
                if (sender instanceof Player) {
                    MEnum.WHITELIST_USE.sendTo((Player)sender);
                } else {
                    sender.sendMessage("Use /whitelist all|clear|list|<add|remove> <Player>");
                }
                return;
            }
            // Looking up an offline player by name returns an object even for a name that has
            // never joined, so this lookup does not yield null.
            OfflinePlayer offline = Bukkit.getOfflinePlayer(args.getArgs(1));
            if (arg1.equalsIgnoreCase("add")) {
                PlayerUtil.addWhitelist(sender, offline);
            } else if (arg1.equalsIgnoreCase("remove")) {
                PlayerUtil.removeWhitelist(sender, offline);
            }
        } else if (sender instanceof Player) {
            MEnum.WHITELIST_USE.sendTo((Player)sender);
        } else {
            sender.sendMessage("Use /whitelist all|clear|list|<add|remove> <Player>");
        }
    }
}
