/*
 * Lists saved setting templates and lets a player apply, inspect or create them. Slot 3 applies
 * the default template and slot 5 opens an anvil prompt that saves the current settings under a
 * typed name. Every other template appears as paper from slot 18 onward. Left click applies a
 * template, while any other click opens MenuShowTemplates for it.
 */
package eu.ixlalio.uhc.ui.config.templates;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.templates.Template;
import eu.ixlalio.uhc.manager.settings.templates.TemplateManager;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.utils.inventory.AnvilGUI;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuTemplates extends CustomInventory {

	public MenuTemplates(ScorpionPlayer sp) {
		// Six rows on a single page, so only the 36 slots from 18 to 53 are free for templates.
		super(sp, MEnum.MENU_TEMPLATES.getText(sp), 6, 1);
	}

	@Override
	public void setupMenu() {
		// Glass covers rows 1 and 2, slots 0 to 17, and the buttons placed afterwards overwrite
		// it.
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack(), 1);
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack(), 2);
		
		// Return item
		addReturnItem(0, new MenuPrincipal(player), MEnum.RETURN_MENU.getText(player));
		
		// DEFAULT TEMPLATE
		final Template defaultTemplate = TemplateManager.getDefaultTemplate();
		// The lore names the current default template so the player knows what the button will
		// load.
		Item defaultItem = new Item(Material.BOOK, MEnum.SET_DEFAULT_TEMPLATE_NAME.getText(player));
		defaultItem.setLore(new String[] {"", MEnum.SET_DEFAULT_TEMPLATE_LORE.getText(player, defaultTemplate.getName())});
		addActionItem(new ActionItem(3, defaultItem.toItemStack()) {
			@Override
			public void onClick(InventoryClickEvent e) {
				// The default template's values are loaded, the player is told which one, and the
				// menu closes.
				defaultTemplate.loadSettings();
				MEnum.SEND_DEFAULT_TEMPLATE.sendTo(player, defaultTemplate.getName());
				player.getPlayer().closeInventory();
			}
		});
		
		// ACTUAL PARAMETERS
		addActionItem(new ActionItem(5, new Item(Material.COMMAND, MEnum.ADD_ACTUAL_CONFIG.getText(player)).toItemStack()) {
			
			@Override
			public void onClick(InventoryClickEvent e) {
				// Only a click on the output slot creates a template. The typed name becomes the
				// template's name, and the current settings are saved into it.
				AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler() {
					
					public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
						if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
							// The anvil is destroyed rather than closed, and openMenu() then shows
							// this menu again in its place.
							event.setWillClose(false);
							event.setWillDestroy(true);
							
							// New template
							Template newTemplate = new Template(event.getName());
							newTemplate.saveSettings();
							
							openMenu();
						}else{
							// Clicks on the input slots keep the anvil open and intact so the
							// player can keep typing.
							event.setWillClose(false);
							event.setWillDestroy(false);
						}
					}
				});
				
				// The named command block in the left slot gives the anvil its starting text,
				// which the player edits into the template name.
				gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new Item(Material.COMMAND, "Template Name").toItemStack());
				
				gui.open();
			}
		});
		// CLOSE ITEM
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
		
		// TEMPLATES
		int slot = 18;
		// Copying the list keeps the remove below from touching TemplateManager's collection. The
		// default template is dropped because slot 3 already covers it.
		ArrayList<Template> templates = new ArrayList<>(TemplateManager.getTemplates());
		templates.remove(defaultTemplate);
		for (final Template template : templates) {
			Item item = new Item(Material.PAPER, ChatColor.AQUA + template.getName());
			item.setLore(new String[] {"",
					MEnum.LEFT_CLICK.getText(player) + MEnum.LOAD_SETTINGS.getText(player),
					MEnum.RIGHT_CLICK.getText(player) + MEnum.SHOW_SETTINGS.getText(player)
			});
			addActionItem(new ActionItem(slot, item.toItemStack()) {
				@Override
				public void onClick(InventoryClickEvent e) {
					// isLeftClick also covers shift-left. Every other click type, such as right or
					// middle, falls through to the read-only view.
					if (e.isLeftClick()) {
						template.loadSettings();
						MEnum.LOAD_TEMPLATE.sendTo(player, template.getName());
						player.getPlayer().closeInventory();
					} else {
						new MenuShowTemplates(player, template).openMenu();
					}
				}
			});
			slot++;
		}
		
		
	}
	
	

}
