/*
 * Toggles damage protection on one online player, for a player sender holding PROTECT_CMD. After
 * the sender, permission, argument and online checks, it flips the NO_DAMAGE metadata on the
 * target and reports which way it went.
 */
package eu.ixlalio.uhc.commands.host.player.effect;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ProtectCommand
{

    @Command(name = "protect",
            usage = "Usage: /protect <Player>",
            description = "Protect a player")
    public void onCommand(CommandArgs args)
    {

        if (!(args.getSender() instanceof Player))
        {
            return;
        }

        Player p = args.getPlayer();
        if (!(Permissions.PROTECT_CMD.hasPerm(p)))
        {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        if (args.getArgs().length != 1)
        {
            MEnum.PROTECT_USE.sendTo(p);
            return;
        }

        Player target = Bukkit.getPlayer(args.getArgs(0));
        if (target == null || !target.isOnline())
        {
            MEnum.NO_CONNECTED.sendTo(p);
            return;
        }

        // Running the command twice on the same player removes the metadata the first run added,
        // so each call reverses the one before. There is no form that applies to all players.
        if (Metadata.NO_DAMAGE.has(target))
        {
            Metadata.NO_DAMAGE.remove(target);
            MEnum.PROTECT_REMOVE_PLAYER.sendTo(p, target.getName());
            return;
        }
        Metadata.NO_DAMAGE.add(target);
        MEnum.PROTECT_ADD_PLAYER.sendTo(p, target.getName());
    }

}
