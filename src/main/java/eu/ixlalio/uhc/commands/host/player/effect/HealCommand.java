/*
 * Heals one online player, or every player through EffectUtil.healAll when the argument is all,
 * for a player sender holding HEAL_CMD. Any argument count other than one shows HEAL_USE.
 */
package eu.ixlalio.uhc.commands.host.player.effect;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.player.EffectUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class HealCommand
{

    @Command(
            name = "heal",
            usage = "Usage: /heal <Player>|all",
            description = "Heal a player")
    public void onCommand(CommandArgs args)
    {

        if (!(args.getSender() instanceof Player))
        {
            return;
        }
        final Player p = args.getPlayer();

        if (!(Permissions.HEAL_CMD.hasPerm(p)))
        {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        if (args.getArgs().length != 1)
        {
            MEnum.HEAL_USE.sendTo(p);
            return;
        }

        String arg1 = args.getArgs(0);
        // all is compared without regard to case, so All works too. It is checked before any name
        // lookup, so a player named all cannot be healed on their own.
        if (arg1.equalsIgnoreCase("all"))
        {
            EffectUtil.healAll();
            MEnum.HEAL_ALL.sendTo(p);
            return;
        }

        Player target = Bukkit.getPlayer(arg1);
        if (target == null || !target.isOnline())
        {
            MEnum.NO_CONNECTED.sendTo(p);
            return;
        }
        EffectUtil.heal(target);
        MEnum.HEAL_PLAYER.sendTo(p, target.getName());
    }

}
