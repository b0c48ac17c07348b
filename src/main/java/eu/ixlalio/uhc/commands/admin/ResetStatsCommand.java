package eu.ixlalio.uhc.commands.admin;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;

import org.bukkit.entity.Player;

/**
 * /resetstats wipes the stats of every stored player at once, with no target argument and no
 * confirmation step.
 */
public class ResetStatsCommand {

    /*
        Commande :
        /resetstats
     */
    @Command(name = "resetstats", description = "Reset stats",
            usage = "Usage: /resetstats")
    public void onCommand(CommandArgs args){
        /*
            Verifier que c'est un joueur
         */
        if(!(args.getSender() instanceof Player)) return;
        Player p = args.getPlayer();

        /*
            Verifier permission
         */
        if(!Permissions.RESETSTATS_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        /*
            Reset stats
         */
        UHCPlayerManager.getPlayerInfos().forEach(PlayerInfos::resetAll);
        MEnum.RESETSTATS_USE.sendTo(p);
    }
}
