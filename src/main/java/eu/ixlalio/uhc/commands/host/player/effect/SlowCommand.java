/*
 * Applies EffectUtil.slow to one online player, or EffectUtil.slowAll when the argument is all,
 * for a player sender holding SLOW_CMD. The sender gets SLOW_USE unless exactly one argument is
 * given.
 */
package eu.ixlalio.uhc.commands.host.player.effect;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.player.EffectUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SlowCommand
{

    @Command(
            name = "slow",
            usage = "Usage: /slow <Player>|all",
            description = "Slow a player")
    public void onCommand(CommandArgs args)
    {

        if (!(args.getSender() instanceof Player))
        {
            return;
        }

        final Player p = args.getPlayer();

        if (!(Permissions.SLOW_CMD.hasPerm(p)))
        {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        if (args.getArgs().length != 1)
        {
            MEnum.SLOW_USE.sendTo(p);
            return;
        }

        String arg1 = args.getArgs(0);
        // The keyword is matched ignoring case before the name lookup, so a player named all is
        // reached only through the all branch.
        if (arg1.equalsIgnoreCase("all"))
        {
            EffectUtil.slowAll();
            MEnum.SLOW_ALL.sendTo(p);
            return;
        }
        Player target = Bukkit.getPlayer(arg1);
        if (target == null || !target.isOnline())
        {
            MEnum.NO_CONNECTED.sendTo(p);
            return;
        }

        // A null or offline target has already stopped with NO_CONNECTED, so only online players
        // are slowed here.
        EffectUtil.slow(target);
        MEnum.SLOW_PLAYER.sendTo(p, target.getName());
    }

}
