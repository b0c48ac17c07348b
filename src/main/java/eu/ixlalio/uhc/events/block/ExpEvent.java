package eu.ixlalio.uhc.events.block;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Registered only when NETHER_NERF_QUARTZ_XP is on: quartz ore drops half its experience.
 */
public class ExpEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
    public void onQuartzBreak(BlockBreakEvent e) {
        if (e.getBlock() == null || e.getBlock().getType() != Material.QUARTZ_ORE) return;

        // Vanilla drops 2 to 5 points, so this leaves 1 or 2.
        e.setExpToDrop(e.getExpToDrop() / 2);
    }
}
