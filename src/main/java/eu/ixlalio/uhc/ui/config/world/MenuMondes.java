/*
 * Builds a three-row world settings screen with one page per world category. Each page shows its
 * category item and lists that category's settings from slot 18 onward. The top corners hold
 * return and close, and slot 26 links to MenuWorlds.
 */
package eu.ixlalio.uhc.ui.config.world;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.uhc.ui.host.MenuWorlds;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;

public class MenuMondes extends CustomInventory {

	public MenuMondes(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_MONDES.getText(sp), 3, 4);
	}

	@Override
	public void setupMenu() {
		remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack());
		
		// Return item
		addReturnItem(0, new MenuPrincipal(player), MEnum.RETURN_MENU.getText(player));
		
		// MONDES
		for (ValueCategorie cat : ValueCategorie.getMondesType()) {
			// The category adds its own item, and its settings restart at slot 18 and place
			// themselves through addItem.
			cat.addCategorieItem(this);
			
			int slot = 18;
			for (final Settings param : SettingsManager.getSettings(cat)) {
				param.addItem(this, slot);
				slot++;
			}
		}
		
		
		// Close item
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
		
		// Slot 26, the bottom-right corner, opens MenuWorlds under an armor stand icon.
		addMenuItem(26, new MenuWorlds(player), Material.ARMOR_STAND, MEnum.WORLDS_ITEM_NAME.getText(player), MEnum.WORLDS_ITEM_LORE.getText(player));
	}

}
