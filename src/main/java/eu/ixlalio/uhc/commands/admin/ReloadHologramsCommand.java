package eu.ixlalio.uhc.commands.admin;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.game.holograms.HologramManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;

import org.bukkit.entity.Player;

/**
 * /reloadholograms refreshes the holograms through HologramManager and confirms to the sender;
 * players only.
 */
public class ReloadHologramsCommand {

    /*
        Commande :
        /reloadholograms
     */
    @Command(name = "reloadholograms", description = "Reload holograms",
            usage = "Usage: /reloadholograms")
    public void onCommand(CommandArgs args){
        /*
            Verifier que c'est un joueur
         */
        if(!(args.getSender() instanceof Player)) return;
        Player p = args.getPlayer();

        /*
            Verifier permission
         */
        if(!Permissions.RELOAD_HOLOGRAMS.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        /*
            Refresh holograms
         */
        HologramManager.refreshHolograms();
        // Sent only after refreshHolograms has returned.
        MEnum.REFRESH_HOLOGRAMS.sendTo(p);
    }
}
