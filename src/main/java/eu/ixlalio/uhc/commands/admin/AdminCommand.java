package eu.ixlalio.uhc.commands.admin;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.ui.admin.MenuAdmin;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.entity.Player;

/**
 * /adminuhc opens the admin menu for players with ADMIN_ACCESS; console senders are ignored with
 * no reply.
 */
public class AdminCommand {

    /*
        Commande :
        /adminuhc
     */
    @Command(name = "adminuhc", description = "Administrate UHC",
            usage = "Usage: /adminuhc")
    public void onCommand(CommandArgs args){
        /*
            Verifier que c'est un joueur
         */
        if(!args.isPlayer()) return;

        Player p = args.getPlayer();

        /*
            Verifier permission
         */
        if(!Permissions.ADMIN_ACCESS.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        /*
            Ouvrir le menu
         */
        new MenuAdmin(ScorpionPlayer.getScorpionPlayer(p), true).openMenu();
    }
}
