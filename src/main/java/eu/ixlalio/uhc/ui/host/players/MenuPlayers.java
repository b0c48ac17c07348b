/*
 * Builds the host's paged list of players: each entry from UHCPlayerManager.getPlayings() becomes
 * a skull showing that player's name, whether they are in game and whether they are online.
 * Clicking a skull opens MenuPlayersConfig for that player. The top row holds the close and page
 * controls, and the 45 slots below it carry the player skulls for each page.
 */
package eu.ixlalio.uhc.ui.host.players;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuPlayers extends CustomInventory {

	public MenuPlayers(ScorpionPlayer player) {
		// The page count is the player count divided by the 45 skull slots per page, rounded up;
		// for example 46 players gives ceil(46 / 45.0) = 2 pages.
		super(player, MEnum.MENU_HOST_PLAYERS.getText(player), 6, (int) Math.ceil(UHCPlayerManager.getPlayersNumber() / 45.0));
	}

	@Override
	public void setupMenu() {
		this.remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_HOST.getColor(), " ").toItemStack(), 1);
		this.addCloseItem(0, MEnum.CLOSE_MENU.getText(player));
		this.addPageItem(4, MEnum.NEXT_PAGE.getText(player), MEnum.PREVIOUS_PAGE.getText(player));
		this.addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

		int slot = 9;
		int categorie = 1;
		for (UHCPlayer uhcplayer : UHCPlayerManager.getPlayings()) {
			Item profil = new Item(Material.SKULL_ITEM, 3, ChatColor.AQUA + uhcplayer.getName());
			profil.setLore("", ChatColor.GRAY + "In Game " + ChatUtil.getArrow()
					+ ((uhcplayer.isPlaying()) ? ChatColor.GREEN + "Yes" : ChatColor.RED + "No"), ChatColor.GRAY + "Online "
					+ ChatUtil.getArrow() + ((!uhcplayer.isDeconnecting()) ? ChatColor.GREEN + "Yes" : ChatColor.RED + "No"));

			this.addActionItem(new ActionItem(categorie, slot, profil.toItemStackwithSkull(uhcplayer.getName())) {

				@Override
				public void onClick(InventoryClickEvent e) {
					new MenuPlayersConfig(player, uhcplayer).openMenu();
				}
			});

			// Slots 9 to 53 are used for skulls, so after slot 53 the slot resets to 9 and the
			// page (categorie) advances; the 46th player lands on page 2, slot 9.
			if (++slot >= 54) {
				slot = 9;
				categorie++;
			}
		}

	}

}
