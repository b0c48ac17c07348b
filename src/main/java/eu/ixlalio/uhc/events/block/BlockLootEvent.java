/*
 * Replaces normal block handling for blocks that BlockUtil.checkBlock accepts, across leaf decay,
 * player breaks and explosions. Each handler sets an accepted block to air itself and then cancels
 * the event or takes the block out of the explosion list, so the server does not also break it.
 * Player breaks also remove fake diamond ore before any loot check. Tool wear is applied by hand,
 * because a cancelled break does not apply it.
 */
package eu.ixlalio.uhc.events.block;

import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.BlockUtil;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;

public class BlockLootEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onDepop(LeavesDecayEvent e) {
        if ((e.getBlock() == null)) return;
        boolean isLootable = BlockUtil.checkBlock(e.getBlock(), null);
        if (!isLootable) return;
        e.setCancelled(true);
        e.getBlock().setType(Material.AIR);
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onBreak(BlockBreakEvent e) {
        if ((e.getBlock() == null) || (e.getBlock().getType() == Material.AIR) || (e.getPlayer() == null)) return;
        if (e.getBlock().getType() == Material.DIAMOND_ORE) {
            // Fake ore is cleared to air, its marker is removed, and the handler stops here,
            // leaving the event uncancelled.
            if (Metadata.FAKE_DIAMONDS.has(e.getBlock())) {
                e.getBlock().setType(Material.AIR);
                Metadata.FAKE_DIAMONDS.remove(e.getBlock());
                return;
            }
        }
        Block b = e.getBlock();
        Player p = e.getPlayer();
        boolean isLootable = BlockUtil.checkBlock(b, e);
        if (!isLootable) return;
        e.setCancelled(true);
        b.setType(Material.AIR);
        ItemStack item = p.getItemInHand();
        // Only items with a durability take wear, and an unbreakable flag in the item meta exempts
        // them.
        if ((item != null) && (item.getType() != Material.AIR) && (item.getType().getMaxDurability() > 0)) {
            if (!item.hasItemMeta() || (item.hasItemMeta() && !item.getItemMeta().spigot().isUnbreakable())) {
                // For example, max 250 and durability 250 gives 251 > 250, so the tool is removed
                // with the break sound.
                if ((item.getDurability()+1) > item.getType().getMaxDurability()) {
                    e.getPlayer().getInventory().removeItem(new ItemStack[]{item});
                    e.getPlayer().updateInventory();
                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ITEM_BREAK, 1.0f, 1.0f);
                } else {
                    item.setDurability((short) (item.getDurability()+1));
                }
            }
        }
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onExplode(EntityExplodeEvent e) {
        // Before the game has started every explosion is cancelled, so no blocks are lost.
        if (!Status.getCurrentStatus().isStart()) {
            e.setCancelled(true);
            return;
        }
        // Iterates over a copy because the loop removes entries from the event's own list.
        for (Block block : new ArrayList<Block>(e.blockList())) {
            boolean isLootable = BlockUtil.checkBlock(block, null);
            if (!isLootable) continue;
            e.blockList().remove(block);
            block.setType(Material.AIR);
        }
    }

}
