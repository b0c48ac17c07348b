/*
 * Cancels item drops the game forbids: any drop before the start by players without bypass mode,
 * any drop by players marked CANT_DROP, and drops of items on the INVENTORY_NO_DROP list.
 */
package eu.ixlalio.uhc.events.item.inventory;

import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.item.ItemUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.server.enums.Status;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class DropEvent implements Listener {
	
	public DropEvent() {
		
	}
	
	@EventHandler
	public void onDropItem(PlayerDropItemEvent e){
		if(e.getPlayer() == null) return;
		if(e.getItemDrop() == null || e.getItemDrop().getItemStack() == null || e.getItemDrop().getItemStack().getType() == null) return;
		
		if(!Status.getCurrentStatus().isStart() && !UHCPlayerManager.getPlayer(e.getPlayer()).isBypassMode()) {
			e.setCancelled(true);
			return;
		}
		
		if(Metadata.CANT_DROP.has(e.getPlayer())) {
			e.setCancelled(true);
			return;
		}
		
		ItemStack stack = e.getItemDrop().getItemStack();
		List<ItemStack> noDrops = Values.INVENTORY_NO_DROP.getListItemStack();
		
		if(noDrops.isEmpty()) return;
		
		// List entries are compared with a single-item copy, so the size of the dropped stack does
		// not matter.
		ItemStack copy = stack.clone();
		copy.setAmount(1);
		
	
		if(noDrops.contains(copy)) e.setCancelled(true);
		else {
			
			// Banners and fireworks also match a bare item of that material, so a listed plain
			// banner or firework blocks every variant.
			if(stack.getType() == Material.BANNER || stack.getType() == Material.FIREWORK) {
				
				copy = new ItemStack(stack.getType() == Material.BANNER ? Material.BANNER : Material.FIREWORK);
				if(noDrops.contains(copy)) e.setCancelled(true);
				
			}else {
				// Damageable items match their undamaged form, so a worn copy of a listed tool is
				// blocked too; other items must match exactly.
				if(!ItemUtil.isDamageable(stack.getType())) return;
				copy.setDurability((short) 0);
				if(noDrops.contains(copy)) e.setCancelled(true);
			}
		}
	}
}
