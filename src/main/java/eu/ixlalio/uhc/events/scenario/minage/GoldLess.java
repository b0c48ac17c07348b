/*
 * Makes gold ore vanish without yielding anything, whether mined or blown up. When enabled for a
 * player, it also adds an 8-ingot gold stack through the INVENTORY_DEATH setting. Neither block
 * handler fires until onStart has registered this object as a listener.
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

public class GoldLess extends Scenario implements Listener {
	
	private UHCMessage breakMessage = new UHCMessage("scenario.goldless.breakMessage");

	public GoldLess() {
		super("GoldLess", ScenarioCategorie.MINAGE, new ItemStack(Material.GOLD_INGOT));
	}
	
	@Override
	public void onEnable(ScorpionPlayer sp) {
		Values.INVENTORY_DEATH.getSettings().addItemStack(sp, new ItemStack(Material.GOLD_INGOT, 8));
	}
	
	@Override
	public void onStart() {
		EventManager.registerEvent(this, UHC.getInstance());
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onBreak(BlockBreakEvent e) {
		if(e.getBlock() == null || e.getBlock().getType() != Material.GOLD_ORE) return;
		
		// Cancelling stops the normal break and its drops. Setting AIR afterwards still clears the
		// ore, so mining it gives nothing.
		e.setCancelled(true);
		e.getBlock().setType(Material.AIR);
		
		breakMessage.sendTo(e.getPlayer());
	}
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e) {
		for(Iterator<Block> iter = e.blockList().iterator(); iter.hasNext();) {
			Block b = iter.next();
			if(b.getType() != Material.GOLD_ORE) continue;
			
			// Taking the ore out of the explosion's list keeps the blast from breaking and
			// dropping it, and setting AIR removes it anyway. Removing through the iterator avoids
			// a ConcurrentModificationException during the loop.
			iter.remove();
			b.setType(Material.AIR);
		}
	}

}
