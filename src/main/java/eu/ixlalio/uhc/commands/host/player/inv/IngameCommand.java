/*
 * Handles /ingame, which opens the in-game server management menu for a permitted player during
 * the started phase.
 */
package eu.ixlalio.uhc.commands.host.player.inv;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.ui.host.ingame.MenuIngame;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.entity.Player;

public class IngameCommand {

    @Command(name="ingame",
            description = "Manage server in game",
            usage = "Usage: /ingame")
    public void onCommand(CommandArgs args){
        // No feedback is sent when the game has not started or when the sender is the console.
        if (!Status.getCurrentStatus().isStart())
            return;

        if (!args.isPlayer())
            return;

        Player p = args.getPlayer();

        if (!Permissions.INGAME_CMD.hasPerm(p)){
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        // Each call opens a fresh menu for the sender's ScorpionPlayer.
        new MenuIngame(ScorpionPlayer.getScorpionPlayer(p)).openMenu();
    }
}
