/*
 * Builds a paged admin menu that browses message keys under a dot-separated path. The top row
 * holds return, page, reload and close controls. From slot 18 it lists the sub-files of the path
 * as chests, then its messages as paper, and both share one slot and page counter. Clicking a
 * chest opens a new menu for that sub-path, and the return item climbs one level, so the player
 * walks the path tree up and down.
 */
package eu.ixlalio.uhc.ui.admin.affichage.message;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessageManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.admin.MenuAdmin;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuConfigMessages extends CustomInventory {

	/**
	 * Dot-separated position in the message tree; it sets the page count, picks the listed files
	 * and messages, and is stripped from the shown message names.
	 */
	private String path;
	
	public MenuConfigMessages(ScorpionPlayer player, String path) {
		super(player, MEnum.MENU_ADMIN_CONFIG_MESSAGES.getText(player), 6, UHCMessageManager.getNumberCategories(path));
		this.path = path;
	}


	@Override
	public void setupMenu() {
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 2);
		
		// Parent path; "realreturn" means going back to the admin menu
		String lastPath = "realreturn";
		if (path != "") {
			if (!path.contains(".")) {
				lastPath = "";
			} else {
				// The parent is the path minus its last segment and the dot before it: for
				// "menu.admin.title" the last segment "title" has 5 chars, so 16 - 5 - 1 = 10
				// chars are kept, giving "menu.admin".
				String[] split = path.split("\\.");
				lastPath = path.substring(0, path.length() - split[split.length-1].length() - 1);
			}
		}
		
		// The return item leads to the admin menu only while lastPath still holds its initial
		// value; otherwise it reopens this menu one level up.
		this.addReturnItem(0, (lastPath == "realreturn") ? new MenuAdmin(player) : new MenuConfigMessages(player, lastPath), MEnum.RETURN_MENU.getText(player));
		this.addPageItem(4, MEnum.NEXT_PAGE.getText(player), MEnum.PREVIOUS_PAGE.getText(player));
		Item reloadMessage = new Item(Material.BOOK, MEnum.RELOAD_MESSAGES.getText(player));
		this.addActionItem(new ActionItem(6, reloadMessage.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				// Reloads the messages without rebuilding this menu, so items already shown keep
				// their old text until the menu is opened again.
				UHCMessageManager.reloadMessages();
			}
			
		});
		this.addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

		
		// Files and messages share these counters. Slots 18 to 53 give 36 entries per page, then
		// the slot wraps to 18 on the next page, so a 40th entry lands on page 2, slot 21.
		int categorie = 1;
		int slot = 18;
		
		for (String files : UHCMessageManager.getFiles(path)) {
			Item file = new Item(Material.CHEST, ChatColor.AQUA+"File: "+files);
			
			this.addActionItem(new ActionItem(categorie, slot, file.toItemStack()) {

				@Override
				public void onClick(InventoryClickEvent e) {
					new MenuConfigMessages(player, files).openMenu();
				}
				
			});
			
			slot++;
			if (slot >= 54){

				slot = 18;
				categorie++;
			}
		}
		
		
		for (UHCMessage message : UHCMessageManager.getFinalMessages(path)) {
			// Shows the key without its path prefix, so key "menu.title" under path "menu" reads
			// "title".
			Item item = new Item(Material.PAPER, ChatColor.AQUA+"Message: "+message.getKey().replace(path+".",""));
			// Keys that name a lore or a description show their text for this player as lore, one
			// lore line per part split on "\n".
			if (message.getKey().contains("lore") || message.getKey().contains("Lore") || message.getKey().contains("description") || message.getKey().contains("Description")) {
				String lore = message.getText(player);
				ArrayList<String> list = new ArrayList<>();
				for (String line : lore.split("\n")) {
					list.add(line);
				}
				item.setLore(list);
			}
			this.addActionItem(new ActionItem(categorie, slot, item.toItemStack()) {

				@Override
				public void onClick(InventoryClickEvent e) {
					// Clicking a message sends it to the viewing player.
					message.sendTo(player);
				}
				
			});
			
			slot++;
			if (slot >= 54){

				slot = 18;
				categorie++;
			}
		}
		
	}

}
