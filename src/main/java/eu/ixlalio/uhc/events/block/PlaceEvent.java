/*
 * Decides whether a player may place a block, and stops tall pillars when the dimension's tower
 * setting is off. onPlace refuses placements before the game starts unless the player is in bypass
 * mode. It also refuses banners while mystery teams are on, and any placement by a player marked
 * CANT_PLACED_BLOCKS; the rest go to checkTowers. With towers off, checkTowers marks each block it
 * lets through with PLACED_BLOCKS. It refuses a topmost block at or above sea level once ten
 * marked blocks stand directly under it.
 */
package eu.ixlalio.uhc.events.block;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.WorldUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlaceEvent implements Listener {

    /**
     * Number of marked blocks directly below that makes a topmost placement count as a tower.
     */
    private final int MAX = 10;

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        if ((e.getPlayer() == null) || (e.getBlock() == null) || (e.getBlock().getType() == null)) return;
        Status status = Status.getCurrentStatus();
        if (!status.isStart() && !UHCPlayerManager.getPlayer(e.getPlayer()).isBypassMode()) {
            e.setCancelled(true);
            // Resends the inventory so the client again shows the item that the cancelled
            // placement did not use.
            e.getPlayer().updateInventory();
            return;
        }
        if (Values.TEAM_MYSTERY_TEAM.getBoolean()) {
            if ((e.getBlock().getType() == Material.BANNER) || (e.getBlock().getType() == Material.STANDING_BANNER)
            || (e.getBlock().getType() == Material.WALL_BANNER)) {
                e.setCancelled(true);
                e.getPlayer().updateInventory();
                return;
            }
        }
        if (Metadata.CANT_PLACED_BLOCKS.has(e.getPlayer())) {
            e.setCancelled(true);
            e.getPlayer().updateInventory();
            return;
        }
        checkTowers(e);
    }

    private void checkTowers(BlockPlaceEvent e) {
        // Any environment other than overworld or nether reads the END settings.
        World.Environment env = WorldUtil.getEnv(e.getPlayer().getWorld());
        ValueCategorie cat;
        if (env == World.Environment.NORMAL) {
            cat = ValueCategorie.OVERWORLD;
        } else if (env == World.Environment.NETHER) {
            cat = ValueCategorie.NETHER;
        } else {
            cat = ValueCategorie.END;
        }
        // The setting stored under COBBLESTONE in that category is the tower permission; when it
        // is true, nothing below runs and the block is not marked.
        boolean towersAllowed = (Boolean) SettingsManager.getSettings(cat, Material.COBBLESTONE).getValue();
        if (towersAllowed) return;
        Block block = e.getBlock();
        Player player = e.getPlayer();
        Location loc = block.getLocation();
        // getHighestBlockAt gives the air block above the top block, and the placed block itself
        // has no sky light: both are tested on the block above it.
        boolean isSurface = WorldUtil.isSurface(loc.clone().add(0, 1, 0));
        boolean isTop = loc.clone().add(0, 1, 0).equals(loc.getWorld().getHighestBlockAt(loc).getLocation());
        boolean highEnough = loc.getBlockY() >= loc.getWorld().getSeaLevel();
        // If this is the top and sealevel or above, this could be a tower
        if (isTop && highEnough && isSurface) {
            int nb = 0;
            Location below = loc.clone().subtract(0,1,0);
            // On a pillar of ten marked blocks, the loop counts ten and stops at MAX, so the
            // eleventh block is refused. On a pillar of nine, it counts nine, so the block is
            // allowed and marked, making ten. Blocks placed below sea level are marked too, so
            // they count toward the pillar.
            while (Metadata.PLACED_BLOCKS.has(below.getBlock()) && nb < MAX) {
                nb++;
                below.subtract(0, 1, 0);
            }
            if (nb >= MAX) {
                e.setCancelled(true);
                MEnum.EVENTS_NO_TOWERS.sendTo(player);
                return;
            } else {
                Metadata.PLACED_BLOCKS.add(block);
                return;
            }
        } else // If not top level and sealevel, that's not a tower for sure
        {
            Metadata.PLACED_BLOCKS.add(block);
            return;
        }
    }

}
