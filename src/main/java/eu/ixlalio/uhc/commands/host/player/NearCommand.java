/*
 * Lists players near a chosen player to a player sender. With no argument the centre is the
 * sender; with one argument it is a named online player. onCommand checks the sender type, the
 * permission and the argument count, then resolves the centre and passes both to sendNearPlayers.
 * sendNearPlayers queries PlayerUtil with the configured near value and sends one header plus one
 * line per nearby player.
 */
package eu.ixlalio.uhc.commands.host.player;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.player.PlayerUtil;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class NearCommand
{

    @Command(
            name = "near",
            usage = "Usage: /near <Player>",
            description = "See players around a player")
    public void onCommand(CommandArgs args)
    {
        if (!(args.getSender() instanceof Player))
        {
            return;
        }

        final Player p = args.getPlayer();
        final UHCPlayer up = UHCPlayerManager.getPlayer(p);

        // The UHCPlayer lookup runs before this check, but a sender without permission gets only
        // the no-permission message.
        if (!(Permissions.NEAR_CMD.hasPerm(p)))
        {
            MEnum.NO_PERMISSION.sendTo(p);
            return;

        }

        if (args.getArgs().length > 1)
        {
            MEnum.NEAR_USE.sendTo(p);
            return;
        }

        // With no argument, the sender's own UHCPlayer is used as the centre.
        if (args.getArgs().length == 0)
        {
            sendNearPlayers(p, up);
            return;
        }

        Player target = Bukkit.getPlayer(args.getArgs(0));

        if(target == null || !target.isOnline())
        {
            MEnum.NO_CONNECTED.sendTo(p);
            return;
        }
        sendNearPlayers(p, UHCPlayerManager.getPlayer(target));
    }

    public void sendNearPlayers(final Player sender, final UHCPlayer target)
    {

        // PlayerUtil receives the integer from SPECS_POWER_NEAR and the centre's Bukkit player. An
        // empty result sends NEAR_NONE and no header.
        List<Player> players = PlayerUtil.getNearPlayers(ConfigFile.SPECS_POWER_NEAR.getInteger(), target.getPlayer());
        if (players.isEmpty())
        {
            MEnum.NEAR_NONE.sendTo(sender, target.getName());
            return;
        }

        MEnum.NEAR_PLAYER.sendTo(sender, target.getName());
        players.forEach(proche ->
        {
            // Distance is measured from the centre's current location and rounded half up, so 12.5
            // is shown as 13.
            double distance = target.getPlayer().getLocation().distance(proche.getLocation());
            MEnum.NEAR_SHOW_PLAYER.sendTo(sender, UHCPlayerManager.getPlayer(proche).getName(), Math.round(distance));
        });
    }

}
