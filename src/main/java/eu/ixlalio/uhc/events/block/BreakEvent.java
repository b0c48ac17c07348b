/*
 * Decides whether a player may break a block, and limits gold and diamond ore per player. onBreak
 * refuses breaks before the game starts unless the player is in bypass mode. After the start it
 * also refuses breaks in the lobby world and on blocks marked NO_BREAKING, and passes the rest to
 * checkBlockLimit. Past a configured limit, that method cancels the break and either drops a
 * smaller reward of the next lower ore or, when the reward is zero, only tells the player the
 * limit.
 */
package eu.ixlalio.uhc.events.block;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BreakEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.LOW)
    public void onBreak(BlockBreakEvent e) {
        if ((e.getPlayer() == null) || (e.getBlock() == null)) return;
        Status status = Status.getCurrentStatus();
        if (!status.isStart() && !UHCPlayerManager.getPlayer(e.getPlayer()).isBypassMode()) {
            e.setCancelled(true);
            return;
        }
        if (status.isStart() && (e.getBlock().getWorld() == LobbyUtil.getLobbyWorld())) {
            e.setCancelled(true);
            return;
        }
        if (Metadata.NO_BREAKING.has(e.getBlock())) {
            e.setCancelled(true);
            return;
        }
        checkBlockLimit(e);
    }

    private void checkBlockLimit(BlockBreakEvent e) {
        // At LOW priority this runs before the HIGHEST loot handling; a break cancelled here is
        // skipped by handlers that ignore cancelled events.
        if ((e.getBlock().getType() != Material.DIAMOND_ORE) && (e.getBlock().getType() != Material.GOLD_ORE)) return;
        // Fake diamond ore never counts against the limit.
        if (Metadata.FAKE_DIAMONDS.has(e.getBlock())) return;
        Block b = e.getBlock();
        UHCPlayer up = UHCPlayerManager.getPlayer(e.getPlayer());
        if ((b.getType() == Material.GOLD_ORE) && Values.BLOCKS_GOLD_LIMITED.getBoolean()) {
            int limit = Values.BLOCKS_GOLD_NUMBER.getInteger();
            // The test is strict: with a limit of 5, a count of 5 still lets the break through and
            // only a count above 5 refuses it.
            if (up.getInfos().getCurrentGolds() > limit) {
                e.setCancelled(true);
                int amount = getQuantitiesLessOre();
                if (amount == 0) {
                    MEnum.EVENTS_ORE_LIMIT.send(up, limit);
                    return;
                }
                // The ore is removed and the reward is dropped in its place; with a zero reward
                // the cancelled block stays as it was.
                e.getBlock().setType(Material.AIR);
                InventoryUtil.dropItem(b.getLocation(), new ItemStack(Material.IRON_ORE, amount));
            }
        } else if ((b.getType() == Material.DIAMOND_ORE) && Values.BLOCKS_DIAMOND_LIMITED.getBoolean()) {
            int limit = Values.BLOCKS_DIAMOND_NUMBER.getInteger();
            if (up.getInfos().getCurrentDiamonds() > limit) {
                e.setCancelled(true);
                int amount = getQuantitiesLessOre();
                if (amount == 0) {
                    MEnum.EVENTS_ORE_LIMIT.send(up, limit);
                    return;
                }
                e.getBlock().setType(Material.AIR);
                // Diamond ore over its limit yields gold ore, just as gold ore over its limit
                // yields iron ore.
                InventoryUtil.dropItem(b.getLocation(), new ItemStack(Material.GOLD_ORE, amount));
            }
        }
    }

    /**
     * 1=random (0 ou 1) | 2=1 | 3=random (1 ou 2) | 4=2 | sinon=rien
     */
    private int getQuantitiesLessOre() {
        // Any setting outside 1 to 4 yields 0, so checkBlockLimit then only cancels the break and
        // sends the limit message.
        int lessore = Values.BLOCKS_GIVE_LESS_ORE_AFTER_LIMIT.getInteger();
        if (lessore == 1) {
            return new Random().nextBoolean() ? 0 : 1;
        } else if (lessore == 2) {
            return 1;
        } else if (lessore == 3) {
            return new Random().nextBoolean() ? 1 : 2;
        } else if (lessore == 4) {
            return 2;
        } else return 0;
    }

}
