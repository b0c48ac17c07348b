/*
 * Handles /setgroup, which checks for one positive integer argument, passes it to ChatUtil as the
 * new group number, confirms to the sender and announces it to all players.
 */
package eu.ixlalio.uhc.commands.host.chat;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.world.MathUtil;

import org.bukkit.entity.Player;

public class SetGroupeCommand {

    @Command(name = "setgroup", description = "Set group of players", usage = "Usage: /setgroup <Number>")
    public void onCommand(CommandArgs args) {
        if(!args.isPlayer()) return;
        Player player = args.getPlayer();
        if(!Permissions.SETGROUP_CMD.hasPerm(player)) {
            MEnum.NO_PERMISSION.sendTo(player);
            return;
        }
        if(args.getArgs().length != 1){
            MEnum.SETGROUP_USE.sendTo(player);
            return;
        }
        String arg = args.getArgs(0);
        // Text that MathUtil does not accept as an integer is rejected before Integer.parseInt is
        // reached.
        if (!MathUtil.isInt(arg)) {
            MEnum.NOT_NUMBER.sendTo(player);
            return;
        }
        int number = Integer.parseInt(arg);
        // Zero and negatives stop here: /setgroup 0 gets the positive-number message and ChatUtil
        // is not called.
        if (number <= 0){
            MEnum.NUMBER_POSITIVE.sendTo(player);
            return;
        }
        ChatUtil.changeGroupes(number);
        MEnum.SETGROUP_CHANGE.sendTo(player, number);
        MEnum.SETGROUP_SEND_INFOS_TO_ALL.sendAll(number);
    }

}
