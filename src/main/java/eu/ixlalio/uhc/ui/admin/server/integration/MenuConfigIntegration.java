/*
 * Builds the admin menu for integration-type settings with the same layout as the server menu:
 * glass rows, return to MenuAdmin at slot 0, close at slot 8, and per-category config items from
 * slot 18 on. Slot 6 holds a button that calls DatabaseManager.resetDatabase.
 */
package eu.ixlalio.uhc.ui.admin.server.integration;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigCategorie;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.database.DatabaseManager;
import eu.ixlalio.uhc.ui.admin.MenuAdmin;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuConfigIntegration extends CustomInventory{

	public MenuConfigIntegration(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_ADMIN_CONFIG_INTEGRATION.getText(sp), 3, 1);
	}

	
	@Override
	public void setupMenu() {
		
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 2);
		
		addReturnItem(0, new MenuAdmin(player), MEnum.RETURN_MENU.getText(player));
		
		for(ConfigCategorie cat : ConfigCategorie.getIntegrationType()) {
			
			cat.addCategorieItem(this);
			
			// Restarts at 18 for each category, as in the server menu; only the category value
			// given to addActionItem separates the categories.
			int slot = 18;
			for(ConfigFile config : ConfigFile.getConfigs(cat)) {
				config.addActionItem(this, cat.getCategorie(), slot);
				slot ++;
			}
			
		}
		
		Item reloadDatabase = new Item(Material.BLAZE_ROD, MEnum.RELOAD_DATABASE.getText(player));
		
		addActionItem(new ActionItem(6, reloadDatabase.toItemStack()) {
			
			@Override
			public void onClick(InventoryClickEvent e) {
				// The click does nothing else: the menu stays open and no message is sent from
				// here.
				DatabaseManager.resetDatabase();
			}
		});
		
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
	}

}
