/*
 * Handles /say, which joins all arguments into one message and broadcasts it to everyone with the
 * sender's name, after checking that the sender is a player with the permission.
 */
package eu.ixlalio.uhc.commands.host.chat;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;

import org.bukkit.entity.Player;

public class SayCommand {

    @Command(name = "say", description = "Send global message", usage = "Usage: /say <Message>")
    public void onCommand(CommandArgs args) {
        if(!(args.getSender() instanceof Player)) return;
        Player p = args.getPlayer();
        UHCPlayer up = UHCPlayerManager.getPlayer(p.getUniqueId());
        if(!Permissions.SAY_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }
        // With no words, the usage text goes to the sender and nothing is broadcast.
        if (args.getArgs().length == 0) {
            MEnum.SAY_USE.send(up);
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Each word is followed by a space, so /say hi all yields the text "hi all " with a
        // trailing space.
        for(int i = 0; i < args.length(); i++) {
            sb.append(args.getArgs(i));
            sb.append(" ");
        }
        String sayMessage = sb.toString();
        MEnum.SAY_SEND.sendAll(sayMessage, up.getName());
    }
}
