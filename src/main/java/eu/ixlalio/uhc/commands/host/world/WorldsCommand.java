/*
 * Handles the /worlds command by opening a worlds menu built for the sender's ScorpionPlayer
 * wrapper. Only a player sender holding the worlds permission gets the menu; others get no reply
 * or the no-permission message.
 */
package eu.ixlalio.uhc.commands.host.world;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.ui.host.MenuWorlds;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.entity.Player;

/**
 * Commande qui permet d'ouvrir le menu des mondes
 */
public class WorldsCommand {

    @Command(
            name = "worlds",
            description = "Change worlds",
            usage = "Usage: /worlds")
    public void onCommand(CommandArgs args){
        // Console senders get no reply at all; the command simply returns.
        if (!args.isPlayer())
            return;
        Player p = args.getPlayer();

        if (!Permissions.WORLDS_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        new MenuWorlds(ScorpionPlayer.getScorpionPlayer(p)).openMenu();
    }

}
