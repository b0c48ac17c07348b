/*
 * Handles /butcher, which removes entities from the sender's world and confirms with a message.
 * Players, armor stands, item frames and dropped items are spared. So is any entity carrying the
 * spawn-limit bypass metadata.
 */
package eu.ixlalio.uhc.commands.host.world.entity;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;

/**
 * Commande qui permet de killall entities
 */
public class ButcherCommand {

    @Command(
            name = "butcher",
            description = "Kill all entities",
            usage = "Usage: /butcher")
    public void onCommand(CommandArgs args){
        if (!(args.getSender() instanceof Player))
            return;
        Player player = args.getPlayer();

        if (!Permissions.BUTCHER_CMD.hasPerm(player)) {
            MEnum.NO_PERMISSION.sendTo(player);
            return;
        }

        // Only the world the sender is in is scanned, so entities in other worlds are left in
        // place.
        for (Entity entity : player.getWorld().getEntities()) {
            if (entity == null) continue;
            if (entity instanceof Player || entity instanceof ArmorStand || entity instanceof ItemFrame || entity instanceof Item)
                continue;
            // Entities tagged through Metadata.BYPASS_SPAWNLIMIT are kept even when their type is
            // not in the exclusion list above.
            if (Metadata.BYPASS_SPAWNLIMIT.has(entity))
                continue;
            entity.remove();
        }

        MEnum.BUTCHER_EXECUTE.sendTo(player);
    }

}
