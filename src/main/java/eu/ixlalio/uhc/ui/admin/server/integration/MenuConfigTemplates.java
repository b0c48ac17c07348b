/*
 * Lets admins pick or delete settings templates. The current default is read once when the menu is
 * built; a book at slot 3 loads its settings and closes the inventory, and each other template
 * shows as paper from slot 18. A left click moves the default flag from the stored default to the
 * clicked template, any other click deletes the clicked template, and both reopen this menu.
 */
package eu.ixlalio.uhc.ui.admin.server.integration;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.templates.Template;
import eu.ixlalio.uhc.manager.settings.templates.TemplateManager;
import eu.ixlalio.uhc.ui.admin.MenuAdmin;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuConfigTemplates extends CustomInventory {

	public MenuConfigTemplates(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_TEMPLATES.getText(sp), 6, 1);
	}

	@Override
	public void setupMenu() {

		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack(), 1);
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack(), 2);

		addReturnItem(0, new MenuAdmin(player), MEnum.RETURN_MENU.getText(player));
		
		// Captured once per build; the click handlers below all use this value, so the menu has to
		// be built again after the default changes for them to see the new one.
		Template defaultTemplate = TemplateManager.getDefaultTemplate();
		
		Item defaultItem = new Item(Material.BOOK, MEnum.SET_DEFAULT_TEMPLATE_NAME.getText(player));
		defaultItem.setLore("", MEnum.SET_DEFAULT_TEMPLATE_LORE.getText(player, defaultTemplate.getName()));
		
		addActionItem(new ActionItem(3, defaultItem.toItemStack()) {
			
			@Override
			public void onClick(InventoryClickEvent e) {
				
				defaultTemplate.loadSettings();
				MEnum.SEND_DEFAULT_TEMPLATE.sendTo(player, defaultTemplate.getName());
				player.getPlayer().closeInventory();
				
			}
		});
		
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

		int slot = 18;
		// Copying into a new list means the removal below only affects this menu, not the
		// collection TemplateManager returned.
		ArrayList<Template> templates = new ArrayList<>(TemplateManager.getTemplates());
		templates.remove(defaultTemplate);
		
		for (Template template : templates) {

			Item item = new Item(Material.PAPER, ChatColor.AQUA + template.getName());
			item.setLore("", MEnum.LEFT_CLICK.getText(player) + MEnum.SET_DEFAULT.getText(player), MEnum.RIGHT_CLICK.getText(player) + MEnum.REMOVE_SETTINGS.getText(player));

			addActionItem(new ActionItem(slot, item.toItemStack()) {

				@Override
				public void onClick(InventoryClickEvent e) {

					if(e.isLeftClick()) { //Left Click : set default template
						
						// Flipping both flags moves the default: the old default loses it and the
						// clicked template gains it, which keeps one default as long as only the
						// stored default had the flag.
						defaultTemplate.inverseDefault();
						template.inverseDefault();
						
						MEnum.CHANGE_DEFAULT_TEMPLATE.sendTo(player, template.getName());
						openMenu();
						
					} else { //Right Click : remove template

						// Reached by every click that is not a left click, such as middle or
						// number-key clicks, not only a right click.
						template.removeTemplate();
						
						MEnum.DELETE_TEMPLATE.sendTo(player, template.getName());
						openMenu();
						
					}
				}
				
			});
			slot++;
		}

	}
}
