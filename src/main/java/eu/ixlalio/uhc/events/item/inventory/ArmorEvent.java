/*
 * Caps how many diamond armor pieces a player can wear by cancelling ArmorEquipEvents that would
 * add one more, and tells the player the limit. A per-player limit from the player's modifiers
 * takes precedence over the global ITEM_ARMOR_LIMIT value.
 */
package eu.ixlalio.uhc.events.item.inventory;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.utils.item.armor.ArmorEquipEvent;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class ArmorEvent implements Listener {
	
	public ArmorEvent() {
		
	}
	
	/**
	 * Runs last and skips events that are already cancelled.
	 */
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void onArmorEquipEvent(ArmorEquipEvent e) {
		
		Player p = e.getPlayer();
		
		int playerDiamondArmorLimit = UHCPlayerManager.getPlayer(p).getModifiers().getDiamondArmorLimit();
		// A per-player limit of -1 or below means none is set, so the global value applies. When
		// one is set, the method returns and the global value is never read.
		if(playerDiamondArmorLimit > -1) {
			
			// The count is the armor worn before this change. With a limit of 2 and a diamond
			// helmet and chestplate worn, putting on diamond leggings over iron ones is cancelled,
			// while swapping one diamond helmet for another is allowed because the count would not
			// grow. A limit of 0 blocks every diamond piece.
			if (countDiamondArmor(p) >= playerDiamondArmorLimit) {

				if(!isDiamondArmor(e.getOldArmorPiece()) && isDiamondArmor(e.getNewArmorPiece())) {
						e.setCancelled(true);
						MEnum.EVENTS_ARMOR_LIMIT.sendTo(p, playerDiamondArmorLimit);
				}
			}
			
			return;
		}
		
		final int diamondArmorMax = Values.ITEM_ARMOR_LIMIT.getInteger();
		
		if (countDiamondArmor(p) >= diamondArmorMax) {
			
			if(!isDiamondArmor(e.getOldArmorPiece()) && isDiamondArmor(e.getNewArmorPiece())){
					e.setCancelled(true);
					MEnum.EVENTS_ARMOR_LIMIT.sendTo(p, diamondArmorMax);
			}
			
		}
	}
	
	public boolean isDiamondArmor(ItemStack stack) {
		if(stack == null || stack.getType() == null) return false;
		return stack.getType() == Material.DIAMOND_HELMET || stack.getType() == Material.DIAMOND_CHESTPLATE 
				|| stack.getType() == Material.DIAMOND_LEGGINGS || stack.getType() == Material.DIAMOND_BOOTS;
	}
	
	/**
	 * Counts diamond pieces among the worn armor slots, skipping empty ones.
	 */
	public int countDiamondArmor(Player p) {
		int diamondArmor = 0;

		for (ItemStack stack : p.getInventory().getArmorContents()) {
			if (stack != null) {
				
				if(stack.getType() != null) {
					if (stack.getType() == Material.DIAMOND_HELMET 
							|| stack.getType() == Material.DIAMOND_CHESTPLATE 
							|| stack.getType() == Material.DIAMOND_LEGGINGS 
							|| stack.getType() == Material.DIAMOND_BOOTS)
						diamondArmor++;
				}
			}
		}
		return diamondArmor;
	}
	
}
