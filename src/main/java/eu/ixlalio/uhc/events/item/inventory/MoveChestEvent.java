/*
 * Stops players from moving items on the INVENTORY_NO_DROP list from their own inventory into
 * containers, and before the game starts cancels every inventory click from players without bypass
 * mode. Only views pairing a player inventory with a container type from isBlockedInventory are
 * checked. The item tested is either the hotbar item a number key targets or the item clicked in
 * the player's own inventory, matched as in DropEvent: single-item copies, with banners and
 * fireworks also matched by bare material.
 */
package eu.ixlalio.uhc.events.item.inventory;

import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.item.ItemUtil;
import eu.ixlalio.uhc.util.server.enums.Status;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MoveChestEvent implements Listener {
	
	public MoveChestEvent() {
		
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onMoveChest(InventoryClickEvent e) {
		if(e.getWhoClicked() == null) return;
		
		if(!Status.getCurrentStatus().isStart() && !UHCPlayerManager.getPlayer((Player) e.getWhoClicked()).isBypassMode()) {
			e.setCancelled(true);
			return;
		}
		
		List<ItemStack> noDrops = Values.INVENTORY_NO_DROP.getListItemStack();
		if(e.getClickedInventory() == null || e.getView().getTopInventory() == null || e.getView().getBottomInventory() == null
				|| noDrops.isEmpty()) {
			return;
		}
		
		Inventory top = e.getView().getTopInventory();
		Inventory bot = e.getView().getBottomInventory();
		
		if(bot.getType() != InventoryType.PLAYER) return;
		if(!isBlockedInventory(top.getType())) return;
		
		ItemStack stack;
		
		// A number key targets the hotbar slot of that index, which the player inventory keeps in
		// its first nine slots.
		if(e.getClick() == ClickType.NUMBER_KEY) {
			if(bot.getItem(e.getHotbarButton()) == null || bot.getItem(e.getHotbarButton()).getType() == null
					|| bot.getItem(e.getHotbarButton()).getType() == Material.AIR) return;
			stack = bot.getItem(e.getHotbarButton());
		}else {
			// Clicks inside the container itself are ignored; only items clicked in the player's
			// own inventory, such as a shift-click into a chest, are tested.
			if(e.getClickedInventory() != top && e.getCurrentItem() != null
					&& e.getCurrentItem().getType() != null
					&& e.getCurrentItem().getType() != Material.AIR) {
				stack = e.getCurrentItem();
			}else return;
		}
		
		ItemStack copy = stack.clone();
		copy.setAmount(1);
		
		// For damageable items only the durability-0 form is compared, so they are blocked when
		// that form is listed, whatever their wear; any other item is blocked on an exact
		// single-item match.
		if(ItemUtil.isDamageable(copy.getType()) || noDrops .contains(copy)) {
		
			if(ItemUtil.isDamageable(copy.getType())) {
				copy.setDurability((short) 0);
				if(!noDrops.contains(copy)) return;
			}
			
			e.setCancelled(true);	
			return;
		}
		
		// Items that reach here are neither damageable nor listed as they are; banners and
		// fireworks get one more check by bare material.
		if(stack.getType() != Material.BANNER && stack.getType() != Material.FIREWORK) return;
		
		copy = new ItemStack(stack.getType() == Material.BANNER ? Material.BANNER : Material.FIREWORK);
		if(noDrops.contains(copy)) e.setCancelled(true);

	}
	
	/**
	 * Container types whose clicks are checked; any other top inventory, such as the player's own
	 * crafting view, lets items move freely.
	 */
	public boolean isBlockedInventory(InventoryType type) {
		return  type == InventoryType.CHEST || type == InventoryType.ANVIL
				|| type == InventoryType.BREWING || type == InventoryType.DISPENSER
				|| type == InventoryType.DROPPER || type == InventoryType.ENCHANTING
				|| type == InventoryType.FURNACE || type == InventoryType.HOPPER
				|| type == InventoryType.WORKBENCH;
	}

	

}
