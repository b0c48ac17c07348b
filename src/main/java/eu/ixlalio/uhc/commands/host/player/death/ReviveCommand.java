/*
 * Revives a named online player during a started game, for a permitted player sender. After the
 * status, sender, permission and single-argument checks, it resolves the target through Bukkit and
 * applies the PvP rule. It then confirms to the sender and calls PlayerUtil.revivePlayer.
 */
package eu.ixlalio.uhc.commands.host.player.death;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.util.player.PlayerUtil;
import eu.ixlalio.uhc.util.server.enums.Status;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ReviveCommand
{

    @Command(
            name = "revive",
            usage = "Usage: /revive <Player>",
            description = "Revive a player")
    public void onDrainCommand(CommandArgs args)
    {
        if (!(Status.getCurrentStatus().isStart()))
        {
            return;
        }

        if (!args.isPlayer())
        {
            return;
        }

        Player p = args.getPlayer();
        if (!(Permissions.REVIVE_CMD.hasPerm(p)))
        {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        if (args.getArgs().length != 1)
        {
            MEnum.REVIVE_USE.sendTo(p);
            return;
        }

        Player target = Bukkit.getPlayer(args.getArgs(0));

        if (target == null)
        {
            MEnum.NO_CONNECTED.sendTo(p);
            return;
        }

        // The revive is refused only when TimerManager reports no PvP timer and
        // SPECS_REVIVE_AFTER_PVP is false. If either of them allows it, the revive goes ahead.
        if (!TimerManager.hasTimerPVP() && !ConfigFile.SPECS_REVIVE_AFTER_PVP.getBoolean())
        {
            MEnum.REVIVE_BLOCKED_AFTER_PVP.sendTo(p);
            return;
        }

        // The confirmation is sent before the revive runs.
        MEnum.REVIVE_PLAYER.sendTo(p, target.getName());
        PlayerUtil.revivePlayer(target);
        return;
    }
}
