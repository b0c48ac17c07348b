/*
 * Builds the one-row profile menu for the viewing player: version item at slot 0, statistics
 * button at 2, profile head at 4, settings button at 6 and close at 8. The stats button opens
 * MenuStats with profileStat set to true, so that screen offers a return to this menu. The
 * settings button opens MenuSettings.
 */
package eu.ixlalio.uhc.ui.player.profile;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.item.ItemUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuPlayer extends CustomInventory {

	public MenuPlayer(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_PLAYER_PROFIL.getText(sp), 1, 1);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setupMenu() {

		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_TEAM.getColor(), " ").toItemStack(), 1);
		// The player is looked up once per setup and captured by the stats click, so the stats
		// opened are the viewer's own.
		final UHCPlayer up = UHCPlayerManager.getPlayer(player);

		addItem(new StaticItem(0, ItemUtil.getVersionItem()));

		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

		final Item statistiques = new Item(Material.GOLD_INGOT, MEnum.STATS_ITEM.getText(player));
		addActionItem(new ActionItem(2, statistiques.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				new MenuStats(MenuPlayer.this.player, up, true).openMenu();
			}

		});

		final Item profil = new Item(Material.SKULL_ITEM, 3, ChatColor.AQUA + up.getName());
		final ArrayList<String> lore = new ArrayList<>();
		// The empty first lore line sets the fields apart from the item name.
		lore.add("");
		lore.add(ChatColor.YELLOW + "Pré-whitelist " + ChatUtil.getArrow() + ChatColor.AQUA + up.getInfos().getPreWhitelist());

		// The Twitter line is added only when the stored name starts with "@"; any other value is
		// left out.
		if (up.getInfos().getTwitterName().startsWith("@")) {
			lore.add(ChatColor.YELLOW + "Twitter " + ChatUtil.getArrow() + ChatColor.AQUA + up.getInfos().getTwitterName());
		}
		profil.setLore(lore);
		// toItemStackwithSkull is given the same name that labels the head.
		addItem(new StaticItem(4, profil.toItemStackwithSkull(up.getName())));

		final Item settings = new Item(Material.COMMAND, MEnum.SETTINGS_ITEM.getText(player));
		addActionItem(new ActionItem(6, settings.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				new MenuSettings(MenuPlayer.this.player).openMenu();
			}
		});

	}
}
