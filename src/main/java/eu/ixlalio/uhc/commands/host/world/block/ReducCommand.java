/*
 * Handles /reduc (alias resize), which starts a border resize to a given size over a given time
 * and announces it to all players. It acts only once the current status reports a started game,
 * and only for a player with the reduc permission.
 */
package eu.ixlalio.uhc.commands.host.world.block;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.MathUtil;
import eu.ixlalio.uhc.util.world.border.BorderEntry;

import org.bukkit.entity.Player;

/**
 * Commande qui permet de définir un réduc
 */
public class ReducCommand {

    @Command(
            name = "reduc",
            description = "Resize border",
            usage = "Usage: /reduc <Size> <Time>",
            aliases = "resize")
    public void onReducCommand(CommandArgs args) {
        // Before the game has started the command does nothing and sends no message, even to a
        // player who has the permission.
        if (!Status.getCurrentStatus().isStart())
            return;

        if (!(args.getSender() instanceof Player))
            return;
        Player p = args.getPlayer();

        if (!Permissions.REDUC_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        // Exactly two arguments are required. For example, /reduc 500 300 gives size 500 and time
        // 300, each parsed only after MathUtil.isInt accepts it.
        if (args.getArgs().length != 2) {
            MEnum.REDUC_USE.sendTo(p);
            return;
        }

        String arg1 = args.getArgs(0);
        if (!MathUtil.isInt(arg1)){
            MEnum.NOT_NUMBER.sendTo(p);
            return;
        }
        int size = Integer.parseInt(arg1);

        String arg2 = args.getArgs(1);
        if (!MathUtil.isInt(arg2)){
            MEnum.NOT_NUMBER.sendTo(p);
            return;
        }
        int time = Integer.parseInt(arg2);

        new BorderEntry(size, time).start();

        // The time text is built once with the sender passed to ChatUtil.getTime, and that same
        // text goes out through sendAll.
        MEnum.REDUC_SHOW.sendAll(size, ChatUtil.getTime(p, time));
    }
}
