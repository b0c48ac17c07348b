/*
 * Three commands, usable by the console or a player, switch the server whitelist state and log
 * each action with the sender's name to standard output. /forcewl toggles between open with the
 * public whitelist type and closed with the private type. /openwl opens the whitelist and may
 * broadcast a configured announcement through the proxy, and /closewl closes it. Console senders
 * skip every permission check; players without permission get a message and nothing changes.
 */
package eu.ixlalio.uhc.commands.host.player.wl;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.game.whitelist.WhitelistManager;
import eu.ixlalio.uhc.manager.game.whitelist.WhitelistType;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.server.PacketUtil;
import eu.ixlalio.uhc.util.server.whitelist.WhitelistMode;
import eu.ixlalio.uhc.util.server.whitelist.WhitelistStatus;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ForceWhitelistCommand {

    /**
     * Holds the /forcewl toggle for this instance only, and starts false so the first call opens.
     * /openwl and /closewl never touch it, so after /openwl a /forcewl still flips it to true and
     * opens, and only the next /forcewl closes.
     */
    private boolean isForceOpenWhitelist = false;

    @Command(name = "forcewl", description = "Force whitelist", usage = "Usage: /forcewl")
    public void onForceCommand(CommandArgs args) {
        CommandSender sender = args.getSender();

        // Only players are checked here, so the console always reaches the toggle.
        if (sender instanceof Player && !Permissions.FORCE_WHITELIST_CMD.hasPerm((Player) sender)) {
            MEnum.NO_PERMISSION.sendTo((Player)sender);
            return;
        }
        this.isForceOpenWhitelist = !this.isForceOpenWhitelist;
        if (this.isForceOpenWhitelist) {
            WhitelistStatus.setCurrentStatus(WhitelistStatus.OPEN);
            // If no whitelist type is registered for the mode, the status still changes but the
            // current type stays as it was.
            WhitelistType whitelistType = WhitelistManager.getWhitelist(WhitelistMode.PUBLIC);
            if (whitelistType != null)
                WhitelistManager.setCurrentType(whitelistType);
            if (sender instanceof Player)
                MEnum.FORCE_OPEN_WHITELIST.sendTo((Player)sender);
            System.out.println("WHITELIST: FORCE OPEN & PUBLIC by " + sender.getName());
        } else {
            WhitelistStatus.setCurrentStatus(WhitelistStatus.CLOSE);
            WhitelistType whitelistType = WhitelistManager.getWhitelist(WhitelistMode.PRIVATE);
            // The close branch mirrors the open one, using the private mode and the closed status.
            if (whitelistType != null)
                WhitelistManager.setCurrentType(whitelistType);
            if (sender instanceof Player)
                MEnum.FORCE_CLOSE_WHITELIST.sendTo((Player)sender);
            System.out.println("WHITELIST: FORCE CLOSE & STAFF by " + sender.getName());
        }
    }

    @Command(name = "openwl", description = "Open whitelist", usage = "Usage: /openwl")
    public void onOpenCommand(CommandArgs args) {
        CommandSender sender = args.getSender();

        if (sender instanceof Player && !Permissions.CHANGE_WHITELIST_CMD.hasPerm((Player) sender)) {
            MEnum.NO_PERMISSION.sendTo((Player) sender);
            return;
        }

        WhitelistStatus.setCurrentStatus(WhitelistStatus.OPEN);
        // The announcement is converted from config before the emptiness test. It is sent only
        // when the bungee option is enabled, and a console sender passes null as the player.
        String annonce = ChatUtil.convertText(ConfigFile.BUNGEE_ANNONCE_OPEN.getString());

        if (ConfigFile.BUNGEE_ENABLE.getBoolean() && !"".equals(annonce))
            PacketUtil.broadcastMessage(sender instanceof Player ? (Player)sender : null, annonce);


        if (sender instanceof Player)
            MEnum.OPEN_WHITELIST.sendTo((Player)sender);
        System.out.println("WHITELIST: OPEN by " + sender.getName());
    }

    @Command(name = "closewl", description = "Close whitelist", usage = "Usage: /closewl")
    public void onCloseCommand(CommandArgs args) {
        CommandSender sender = args.getSender();

        if (sender instanceof Player && !Permissions.CHANGE_WHITELIST_CMD.hasPerm((Player) sender)) {
            MEnum.NO_PERMISSION.sendTo((Player) sender);
            return;
        }

        // Unlike the forced close, this leaves the current whitelist type alone and sends no
        // announcement.
        WhitelistStatus.setCurrentStatus(WhitelistStatus.CLOSE);

        if (sender instanceof Player)
            MEnum.CLOSE_WHITELIST.sendTo((Player)sender);
        System.out.println("WHITELIST: CLOSE by " + sender.getName());
    }
}
