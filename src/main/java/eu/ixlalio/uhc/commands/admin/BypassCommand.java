package eu.ixlalio.uhc.commands.admin;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;

import org.bukkit.entity.Player;

/**
 * /bypass toggles bypass mode for the sending player; spectators are refused.
 */
public class BypassCommand {

    /*
        Commande :
        /bypass
     */
    @Command(name = "bypass", description = "Bypass protections",
            usage = "Usage: /bypass")
    public void onCommand(CommandArgs args){
        /*
            Verifier que c'est un joueur
         */
        if(!(args.getSender() instanceof Player)) return;
        Player p = args.getPlayer();

        /*
            Verifier permission
         */
        if(!Permissions.BYPASS_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        /*
            Interaction impossible
         */
        UHCPlayer up = UHCPlayerManager.getPlayer(p);
        // Checked before the toggle, so a spectator's bypass state never changes through this
        // command.
        if(up.isSpec()){
            MEnum.BYPASS_CANT_USE_SPEC.sendTo(p);
            return;
        }

        /*
            Toggle bypass
         */
        up.giveBypassMode();
    }
}
