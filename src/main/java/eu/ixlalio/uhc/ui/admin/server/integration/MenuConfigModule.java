/*
 * Lists loaded modules for admins: the constructor sizes the menu from ModuleManager before
 * setupMenu runs, then setupMenu adds the frame, a reload button at slot 4, the close button and
 * one bookshelf per module. Clicking a module only sends the coming-soon message.
 */
package eu.ixlalio.uhc.ui.admin.server.integration;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.modules.Module;
import eu.ixlalio.uhc.manager.modules.ModuleManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.admin.MenuAdmin;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;

public class MenuConfigModule extends CustomInventory {

	public MenuConfigModule(ScorpionPlayer sp) {
		// Two rows for the frame plus one per module line, capped at six rows; for example 2
		// module lines give 4 rows and 5 lines give 6.
		super(sp, MEnum.MENU_ADMIN_CONFIG_MODULES.getText(sp), Math.min(6, 2 + ModuleManager.getModulesLines()), 1);
	}

	@Override
	public void setupMenu() {

		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 2);

		addReturnItem(0, new MenuAdmin(player), MEnum.RETURN_MENU.getText(player));
		
		Item reloadModule = new Item(Material.ANVIL, MEnum.RELOAD_MODULES.getText(player));
		addActionItem(new ActionItem(1, 4, reloadModule.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				ModuleManager.reloadModules();
			}
		});
		
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

		// Module items start at slot 18, the third row just below the two framed rows, one slot
		// each in the order getModules returns them.
		int id = 18;
		for (Module module : ModuleManager.getModules()) {

			Item stack = new Item(Material.BOOKSHELF, ChatColor.AQUA + module.getName());
			stack.setLore("", MEnum.MODIFY_MODULE.getText(player));

			// Hides potion-effect lines in the tooltip so only the name and lore set above show.
			addActionItem(new ActionItem(1, id, stack.toItemStackwithItemFlag(ItemFlag.HIDE_POTION_EFFECTS)) {

				@Override
				public void onClick(InventoryClickEvent e) {
					MEnum.COMING_SOON.sendTo(player);
				}
			});
			id++;
		}

	}

}
