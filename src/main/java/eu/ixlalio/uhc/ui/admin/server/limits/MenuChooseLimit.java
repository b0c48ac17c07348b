/*
 * Lists each setting that has no limit yet and is not list-valued, so an admin can pick one to
 * limit. Items are spread over pages by a counter passed to each action item, and picking one
 * builds a Limits for that setting and opens a new limits menu.
 */
package eu.ixlalio.uhc.ui.admin.server.limits;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.limits.Limits;
import eu.ixlalio.uhc.manager.settings.limits.LimitsManager;
import eu.ixlalio.uhc.util.entity.EntityItem;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.variable.list.VariableList;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;

public class MenuChooseLimit extends CustomInventory {

	public MenuChooseLimit(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_ADMIN_CONFIG_LIMITS.getText(sp), 6, SettingsManager.getCategories());
	}

	@Override
	public void setupMenu() {
		
		// Fills the whole inventory, so each slot not given an item stays glass.
		remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack());
		addReturnItem(0, new MenuConfigLimits(player), MEnum.RETURN_MENU.getText(player));
		
		addPageItem(4, MEnum.NEXT_PAGE.getText(player), MEnum.PREVIOUS_PAGE.getText(player));
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
		
		// Items start at slot 9, the second row, because the first row holds the return, page and
		// close buttons.
		int slot = 9;
		int categorie = 1;
		for (Settings param : SettingsManager.getSettings()) {
			
			// Settings already limited, and list variables, are skipped and use no slot.
			if(LimitsManager.getLimit(param) == null && !(param.getVariable() instanceof VariableList)) {
				
				// Cloned so the name and lore set here do not change the variable's own stack.
				Item item = new Item(param.getVariable().getItemStack().clone());
				item.setName(param.getName(player) + " " + param.getCategorie().getCategorieName());
				
				item.setLore("", MEnum.STATE.getText(player) + param.getTextValue(player));
				
				if(EntityItem.isEntityValue(param.getPath())) { //Set the right entity head with the right configuration
					item.setDurabilite((short) 3);
					item.setTexture(EntityItem.getEntityValue(param.getPath()).getTexture());
				}
				
				// ItemFlag.values() hides every flag so the tooltip shows only the name and lore
				// set above.
				addActionItem(new ActionItem(categorie, slot, item.toItemStackwithItemFlag(ItemFlag.values())) {
					
					@Override
					public void onClick(InventoryClickEvent e) {
						new Limits(param);
						// A new instance is opened so its size is computed again from the limits
						// now registered.
						new MenuConfigLimits(player).openMenu();
					}
				});
				// Slot 53 is the last of six rows; after it the counter moves to the next page and
				// slot becomes 8, then 9 after the increment, so each page holds slots 9 to 53, 45
				// settings.
				if(slot == 53) {
					categorie ++;
					slot = 8;
				}
				
				
				slot ++ ;
			}
			
		}
	}
	
}
