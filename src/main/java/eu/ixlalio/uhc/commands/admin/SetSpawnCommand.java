package eu.ixlalio.uhc.commands.admin;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * /setspawn moves the spawn of the sender's current world to the sender's block position.
 */
public class SetSpawnCommand {

    /*
        Commande :
        /setspawn
     */
    @Command(name = "setspawn", description = "Set spawn of world",
            usage = "Usage: /setspawn")
    public void onCommand(CommandArgs args){
        /*
            Verifier que c'est un joueur
         */
        if(!(args.getSender() instanceof Player)) return;
        Player p = args.getPlayer();

        /*
            Verifier permission
         */
        if(!Permissions.SETSPAWN_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        /*
            Set spawn
         */
        Location loc = p.getLocation();
        // Block coordinates floor the position and drop the facing: standing at 10.7, 64.0, -3.2
        // gives a spawn at 10, 64, -4.
        int x = loc.getBlockX(); int y = loc.getBlockY(); int z = loc.getBlockZ();
        p.getWorld().setSpawnLocation(x, y, z);
        MEnum.SET_SPAWN.sendTo(p, x, y, z);
    }
}
