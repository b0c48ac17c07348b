/*
 * Lets a player pick a team across several pages. The top row has an info skull showing the team
 * type, previous and next page arrows, a random-team button and a close button. Rows 1 and 2 are
 * filled with team-colored glass. Each team from the team manager is shown as its banner, with a
 * member count, the member names and a join or leave hint. Clicking a banner toggles the viewer's
 * membership in that team.
 */
package eu.ixlalio.uhc.ui.player;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.manager.teams.UHCTeamManager;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;

public class MenuChooseTeams extends CustomInventory {

	public MenuChooseTeams(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_PLAYER_TEAM.getText(sp), 6, UHC.getTeamManager().getPageTeams());
	}

	@Override
	public void setupMenu() {
		this.remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_TEAM.getColor(), " ").toItemStack(), 1);
		this.remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_TEAM.getColor(), " ").toItemStack(), 2);

		UHCTeamManager manager = UHC.getTeamManager();
		// The viewer's UHCPlayer is looked up once here. The lore hints and the banner click
		// handlers all use this same reference.
		UHCPlayer up = UHCPlayerManager.getPlayer(this.player);

		// 0
		Item infos = new Item(Material.SKULL_ITEM, 3, ChatColor.GOLD + "" + ChatColor.UNDERLINE + "Informations");
		infos.setLore("", ChatColor.YELLOW + "Type " + ChatUtil.getArrow() + ChatColor.AQUA + manager.getTeamName());
		infos.setTexture("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDI5NWE5MjkyMzZjMTc3OWVhYjhmNTcyNTdhODYwNzE0OThhNDg3MDE5Njk0MWY0YmZlMTk1MWU4YzZlZTIxYSJ9fX0=");
		this.addItem(new StaticItem(0, infos.toItemStack()));

		// 2
		Item leftArrow = new Item(Material.SKULL_ITEM, 3, MEnum.PAGE_PREVIOUS.getText(this.player));
		leftArrow.setLore("", MEnum.PREVIOUS_PAGE.getText(this.player));
		leftArrow.setTexture(
				"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2RjOWU0ZGNmYTQyMjFhMWZhZGMxYjViMmIxMWQ4YmVlYjU3ODc5YWYxYzQyMzYyMTQyYmFlMWVkZDUifX19");
		this.addActionItem(new ActionItem(2, leftArrow.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				// The arrows only change which page (categorie) is current and then call openMenu.
				// Team changes instead refresh through openMenuAll.
				setActualCategorie(getPreviousCategorie());
				openMenu();
			}
		});

		// 4
		Item random = new Item(Material.SKULL_ITEM, 3, MEnum.RANDOM.getText(this.player));
		random.setLore("", MEnum.RANDOM_TEAM.getText(this.player));
		random.setTexture(
				"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWNmYWRhZWM3NzZlZWRlNDlhNDMzZTA5OTdmZTA0NDJmNzY1OTk4OTI0MTliYWFiODNkMjhlOGJhN2YxZjMifX19");
		this.addActionItem(new ActionItem(4, random.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				// The viewer is looked up again at click time and handed to the manager, which
				// picks the team.
				manager.joinRandomTeam(UHCPlayerManager.getPlayer(MenuChooseTeams.this.player));
				MenuChooseTeams.this.openMenuAll();
			}
		});

		// 6
		Item rightArrow = new Item(Material.SKULL_ITEM, 3, MEnum.PAGE_NEXT.getText(this.player));
		rightArrow.setLore("", MEnum.NEXT_PAGE.getText(this.player));
		rightArrow.setTexture(
				"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTU2YTM2MTg0NTllNDNiMjg3YjIyYjdlMjM1ZWM2OTk1OTQ1NDZjNmZjZDZkYzg0YmZjYTRjZjMwYWI5MzExIn19fQ==");
		this.addActionItem(new ActionItem(6, rightArrow.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				setActualCategorie(getNextCategorie());
				openMenu();
			}
		});

		this.addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

		// Team banners fill slots 18 to 53, which gives 36 per page, and start on page 1.
		int id = 18;
		int categorie = 1;
		for (UHCTeam team : manager.getTeams()) {
			// The count shows current members against the manager's team size, for example "
			// (2/4)" for two players in a four-slot team.
			String number = ChatColor.GRAY + " (" + ChatColor.LIGHT_PURPLE + team.getPlayers().size() + ChatColor.GRAY + "/"
					+ ChatColor.DARK_PURPLE + manager.getTeamSlots() + ChatColor.GRAY + ")";
			// The wrap is checked before the banner is placed. After 36 teams the id has reached
			// 54, so the 37th team goes to slot 18 of page 2.
			if (id > 53) {
				id = 18;
				categorie++;
			}

			Item item = new Item(team.getPrefix().getBanner());
			item.setName(ChatColor.GRAY + "Team " + team.getPrefix().getTextName() + number);

			ArrayList<String> lore = new ArrayList<String>();
			// The "players" header and the name list are added only for teams that have members.
			// An empty team shows just a blank line and the hint.
			if (!team.getPlayers().isEmpty()) {
				lore.add("");
				lore.add(MEnum.PLAYERS.getText(this.player));
				team.getPlayers().forEach(pl -> {
					lore.add(ChatColor.DARK_GRAY + " - " + ChatColor.AQUA + pl.getName());
				});
			}
			lore.add("");
			if (!team.hasPlayer(up)) {
				lore.add(MEnum.CHOOSE_TEAM.getText(player));
			} else {
				lore.add(MEnum.LORE_LEAVE_TEAM.getText(player));
			}
			item.setLore(lore);

			// In Bukkit, HIDE_POTION_EFFECTS also hides a banner's pattern lines, so the tooltip
			// shows only the name and the lore built above.
			this.addActionItem(new ActionItem(categorie, id, item.toItemStackwithItemFlag(ItemFlag.HIDE_POTION_EFFECTS)) {

				@Override
				public void onClick(InventoryClickEvent e) {
					// A click leaves the team if the viewer is already in it, and otherwise adds
					// them. The same button therefore joins or leaves, matching the hint in the
					// lore.
					if (team.hasPlayer(up)) {
						team.leave(up);
					} else {
						team.add(up);
					}
					openMenuAll();
				}
			});
			id++;
		}

	}

}
