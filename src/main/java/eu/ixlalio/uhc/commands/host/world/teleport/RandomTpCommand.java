/*
 * Handles /randomtp (alias rtp), which picks one player at random from
 * UHCPlayerManager.getPlayingsPlayer and teleports the sender to them. The chosen player's name is
 * sent to the sender first. A player sender with the random-tp permission is required.
 */
package eu.ixlalio.uhc.commands.host.world.teleport;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;

import java.util.List;
import java.util.Random;

import org.bukkit.entity.Player;

/**
 * Commande qui permet d'effectuer un rdmtp
 */
public class RandomTpCommand {

    @Command(
            name = "randomtp",
            description = "Random tp to a player",
            usage = "Usage: /randomtp",
            aliases = "rtp")
    public void onRandomTpCommand(CommandArgs args){
        if (!(args.getSender() instanceof Player))
            return;
        Player p = args.getPlayer();

        if (!Permissions.RANDOMTP_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        List<Player> players = UHCPlayerManager.getPlayingsPlayer();

        // An empty list must stop here, because nextInt(0) below would throw
        // IllegalArgumentException.
        if (players.isEmpty() || players.size() == 0){
            MEnum.NO_PLAYERS.sendTo(p);
            return;
        }

        // Each listed player has the same chance, and the sender can be picked if they are in the
        // list themselves.
        Player randomTP = players.get(new Random().nextInt(players.size()));

        MEnum.RANDOMTP_PLAYER.sendTo(p, UHCPlayerManager.getPlayer(randomTP).getName());
        p.teleport(randomTP.getLocation());

    }
}
