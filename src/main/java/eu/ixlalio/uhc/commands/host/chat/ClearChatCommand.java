/*
 * Handles /clearchat: for a player holding the permission, it broadcasts 100 empty lines to every
 * player so that earlier chat scrolls out of view, then confirms only to the sender.
 */
package eu.ixlalio.uhc.commands.host.chat;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ClearChatCommand {

    @Command(name = "clearchat", description = "Clear messages", usage = "Usage: /clearchat")
    public void onCommand(CommandArgs args) {
        if(!(args.getSender() instanceof Player)) return;
        Player p = args.getPlayer();
        if(!Permissions.CLEARCHAT_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }
        // The confirmation is sent after the blank lines so that it stays visible to the sender.
        for(int i=0; i < 100; i++) {
            Bukkit.broadcastMessage("");
        }
        MEnum.CLEAR_CHAT.sendTo(p);
    }
}
