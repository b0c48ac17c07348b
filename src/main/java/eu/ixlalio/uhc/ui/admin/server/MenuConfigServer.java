/*
 * Builds the admin menu for server-type settings: two glass rows frame it, slot 0 returns to
 * MenuAdmin and slot 8 closes it. Each server category places its own item, then every config file
 * of that category adds an action item, with the menu handed to each so they place themselves.
 * Slots 5 and 6 open the host command menu and the limits menu.
 */
package eu.ixlalio.uhc.ui.admin.server;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigCategorie;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.admin.MenuAdmin;
import eu.ixlalio.uhc.ui.admin.server.limits.MenuConfigLimits;
import eu.ixlalio.uhc.ui.host.MenuCommands;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;

public class MenuConfigServer extends CustomInventory {
	
	public MenuConfigServer(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_ADMIN_CONFIG_SERVER.getText(sp), 3, 1);
	}


	@Override
	public void setupMenu() {
		
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 2);
		
		addReturnItem(0, new MenuAdmin(player), MEnum.RETURN_MENU.getText(player));
		
		for(ConfigCategorie cat : ConfigCategorie.getServerType()) {
			
			cat.addCategorieItem(this);
			
			// The index restarts at 18, the first slot of the third row, for every category; only
			// the category value passed along tells the categories' items apart.
			int slot = 18;
			for(ConfigFile config : ConfigFile.getConfigs(cat)) {
				config.addActionItem(this, cat.getCategorie(), slot);
				slot ++;
			}
			
		}
		
		addMenuItem(5, new MenuCommands(player), Material.ARMOR_STAND, MEnum.COMMANDS_ITEM_NAME.getText(player), MEnum.COMMANDS_ITEM_LORE.getText(player));
		addMenuItem(6, new MenuConfigLimits(player), Material.COMMAND_MINECART, MEnum.MANAGE_LIMITS.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));
		
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
		
	}

}
