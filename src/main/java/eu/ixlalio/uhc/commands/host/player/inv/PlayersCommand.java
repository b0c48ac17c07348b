/*
 * Handles /players, which opens the player management menu for a player holding the permission.
 */
package eu.ixlalio.uhc.commands.host.player.inv;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.ui.host.players.MenuPlayers;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.entity.Player;

public class PlayersCommand {

    @Command(name="players",
            description = "Manage players in game",
            usage = "Usage: /players")
    public void onCommand(CommandArgs args){
        // There is no game-status check here, so the menu opens in any phase; console senders are
        // ignored silently.
        if (!args.isPlayer())
            return;

        Player p = args.getPlayer();

        if (!Permissions.PLAYERS_CMD.hasPerm(p)){
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        // The menu is built from the sender's ScorpionPlayer.
        new MenuPlayers(ScorpionPlayer.getScorpionPlayer(p)).openMenu();
    }
}
