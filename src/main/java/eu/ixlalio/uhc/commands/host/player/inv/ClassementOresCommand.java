/*
 * Handles /cores, which opens the ores classification menu for a permitted player once the game
 * has started.
 */
package eu.ixlalio.uhc.commands.host.player.inv;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.ui.host.game.MenuClassementOres;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.entity.Player;

public class ClassementOresCommand {

    @Command(name="cores",
            description = "Classification of player's ores",
            usage = "Usage: /cores")
    public void onCommand(CommandArgs args){
        // The wrong phase or a console sender ends the command silently; only the permission check
        // answers with a message.
        if (!Status.getCurrentStatus().isStart())
            return;

        if (!args.isPlayer())
            return;

        Player p = args.getPlayer();

        if (!Permissions.CLASSEMENTS_ORES_CMD.hasPerm(p)){
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        // Each call builds a new menu instance from the sender's ScorpionPlayer.
        new MenuClassementOres(ScorpionPlayer.getScorpionPlayer(p)).openMenu();
    }
}
