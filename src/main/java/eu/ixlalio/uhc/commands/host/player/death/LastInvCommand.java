/*
 * Opens a menu showing the stored inventory of a named UHC player to a permitted player sender.
 * The checks run in this order: started game status, player sender, permission, exactly one
 * argument, and a name that resolves through UHCPlayerManager. The first two fail silently; the
 * others send a message.
 */
package eu.ixlalio.uhc.commands.host.player.death;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.ui.host.game.MenuPlayerInventory;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.entity.Player;

public class LastInvCommand
{

    @Command(
            name = "lastinv",
            usage = "Usage: /lastinv <Player>",
            description = "Give last inventory of player")
    public void onCommand(CommandArgs args)
    {

        if (!(Status.getCurrentStatus().isStart()))
        {
            return;
        }

        if (!args.isPlayer())
        {
            return;
        }

        final Player p = args.getPlayer();
        if (!(Permissions.LASTINV_CMD.hasPerm(p)))
        {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        if (args.getArgs().length != 1)
        {
            MEnum.LASTINV_USE.sendTo(p);
            return;
        }

        String arg1 = args.getArgs(0);
        if (UHCPlayerManager.getPlayer(arg1) == null)
        {
            MEnum.NO_EXISTED.sendTo(p);
            return;
        }
        // The viewer is wrapped as a ScorpionPlayer and the target UHCPlayer is looked up again by
        // the same name. The menu is built with the flag true and opened at once.
        new MenuPlayerInventory(ScorpionPlayer.getScorpionPlayer(p), UHCPlayerManager.getPlayer(arg1), true).openMenu();

    }
}
