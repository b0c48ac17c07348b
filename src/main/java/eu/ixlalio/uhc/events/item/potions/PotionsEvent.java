/*
 * Removes brewing results whose item type is switched off in the POTION settings. A click on raw
 * slot 3 of a brewing stand, the ingredient slot, is checked one tick later against that slot's
 * new content. Shift-clicks elsewhere are checked against the clicked item. A match calls
 * blockPotion, which empties slot 3 and sends the player a message.
 */
package eu.ixlalio.uhc.events.item.potions;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.BrewerInventory;
import org.bukkit.inventory.ItemStack;

public class PotionsEvent implements Listener {
	@EventHandler
	public void onBrew(final InventoryClickEvent e) {
		if (!(e.getWhoClicked() instanceof Player) || !(e.getInventory() instanceof BrewerInventory)) return;
		int slot = e.getRawSlot();
		
		if (slot == 3) {
			// A delay of 0 runs on the next tick, after the click has moved the item into the
			// slot.
			Bukkit.getScheduler().scheduleSyncDelayedTask(UHC.getInstance(), () -> {
				if (e.getInventory().getItem(3) == null)
					return;
				ItemStack result = e.getInventory().getItem(3);
				// A setting whose value is false marks its item type as disabled.
				for (Settings sectionSettings : SettingsManager.getSettings(ValueCategorie.POTION))
					if ((boolean) sectionSettings.getValue() == false && sectionSettings.getVariable().getItemStack().getType() == result.getType())
						blockPotion(e);
			}, 0);
			
			return;
		}
		
		// Outside slot 3, only shift-clicks are checked, and they use the clicked item rather than
		// slot 3.
		if (e.getClick() != ClickType.SHIFT_LEFT && e.getClick() != ClickType.SHIFT_RIGHT) return;
		
		for (Settings sectionSettings : SettingsManager.getSettings(ValueCategorie.POTION))
			if ((boolean) sectionSettings.getValue() == false && sectionSettings.getVariable().getItemStack().getType() == e.getCurrentItem().getType())
				Bukkit.getScheduler().scheduleSyncDelayedTask(UHC.getInstance(), () -> blockPotion(e), 0);
	
	}
	
	public void blockPotion(InventoryClickEvent e) {
		e.getInventory().removeItem(e.getInventory().getItem(3));
		e.setCancelled(true);
		MEnum.EVENTS_BLOCK_POTION.sendTo((Player) e.getWhoClicked());
	}
}
