/*
 * Removes diamonds from mining. Enabling the scenario adds two diamonds to the death-inventory
 * setting. Once the game starts, diamond ore that is broken or caught in an explosion turns to air
 * without dropping anything, and the breaker gets a message.
 */
package eu.ixlalio.uhc.events.scenario.minage;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.Iterator;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;

public class DiamondLess extends Scenario implements Listener {

    private UHCMessage breakMessage;

    public DiamondLess() {
        super("DiamondLess", ScenarioCategorie.MINAGE, new ItemStack(Material.DIAMOND));

        breakMessage = new UHCMessage("scenario.diamondless.breakMessage");
    }

    @Override
    public void onEnable(ScorpionPlayer sp) {
        // Two diamonds are added through the INVENTORY_DEATH setting, passing sp.
        Values.INVENTORY_DEATH.getSettings().addItemStack(sp, new ItemStack(Material.DIAMOND, 2));
    }

    @Override
    public void onStart() {
        EventManager.registerEvent(this, UHC.getInstance());
    }

    @EventHandler(ignoreCancelled = true)
    public void onBreak(BlockBreakEvent e) {
        if (e.getBlock() == null || e.getBlock().getType() != Material.DIAMOND_ORE) return;

        // Cancelling stops the normal drop, so the block is set to air by hand to make the ore
        // still disappear.
        e.setCancelled(true);
        e.getBlock().setType(Material.AIR);

        breakMessage.sendTo(e.getPlayer());

    }


    @EventHandler
    public void onEntityExplode(EntityExplodeEvent e) {
        // Removal goes through the iterator to avoid ConcurrentModificationException. Removed ore
        // blocks are not handled by the explosion, so they drop nothing and are cleared to air
        // directly.
        Iterator<Block> iter = e.blockList().iterator();
        while (iter.hasNext()) {
            Block b = iter.next();
            if (b.getType() == Material.DIAMOND_ORE) {
                iter.remove();
                b.setType(Material.AIR);
            }
        }
    }

}
