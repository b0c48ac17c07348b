/*
 * Handles /caves (alias /cave), which opens the caves classification menu for a permitted player
 * while the game is started.
 */
package eu.ixlalio.uhc.commands.host.player.inv;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.ui.host.game.MenuCaves;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.entity.Player;

public class CavesCommand {

    @Command(name="caves",
            description = "Classification of players in caves",
            usage = "Usage: /caves",
            aliases = "cave")
    public void onCommand(CommandArgs args){
        // Outside the started phase, and for console senders, the command returns without any
        // message.
        if (!Status.getCurrentStatus().isStart())
            return;

        if (!args.isPlayer())
            return;

        Player p = args.getPlayer();

        if (!Permissions.CAVES_CMD.hasPerm(p)){
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        // The menu is built around the sender's ScorpionPlayer wrapper and opened for them.
        new MenuCaves(ScorpionPlayer.getScorpionPlayer(p)).openMenu();
    }
}
