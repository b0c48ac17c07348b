/*
 * Handles /drain, which turns water and lava near the sending player into air and then confirms
 * with a message. Only a player holding the drain permission gets past the checks.
 */
package eu.ixlalio.uhc.commands.host.world.block;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.world.WorldUtil;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Commande qui permet de retirer les fluides autour de soi
 */
public class DrainCommand {
    @Command(
            name = "drain",
            description = "Drain fluids around 10 blocks",
            usage = "Usage: /drain")
    public void onCommand(CommandArgs args){
        if (!(args.getSender() instanceof Player))
            return;
        Player p = args.getPlayer();

        if (!Permissions.DRAIN_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        // Every block that WorldUtil.getNearbyBlocks returns for a range of 10 around the player's
        // location is tested, and both the flowing and the still form of each fluid are replaced.
        for (Block b : WorldUtil.getNearbyBlocks(p.getLocation(), 10)) {
            if (b.getType() == Material.WATER || b.getType() == Material.STATIONARY_WATER)
                b.setType(Material.AIR);
            if (b.getType() == Material.LAVA || b.getType() == Material.STATIONARY_LAVA)
                b.setType(Material.AIR);
        }

        MEnum.DRAIN.sendTo(p);
    }
}
