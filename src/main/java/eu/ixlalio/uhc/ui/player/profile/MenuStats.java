/*
 * Shows one player's global statistics in a single row, and that player need not be the viewer.
 * Win data goes at slot 2, kills at 3, mining at 4, mob kills at 5 and best longshot at 6, each
 * text built by getStatLine. Slot 0 depends on where the menu was opened from, and close is always
 * at 8.
 */
package eu.ixlalio.uhc.ui.player.profile;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.world.MathUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;

public class MenuStats extends CustomInventory {
	/**
	 * This is the player whose stats are shown and whose name is in the title, while texts are
	 * resolved for the viewer.
	 */
	private UHCPlayer playerStat;
	/**
	 * True when opened from MenuPlayer, which puts a return button at slot 0; otherwise slot 0
	 * shows the viewed player's head.
	 */
	private boolean profileStat;

	public MenuStats(ScorpionPlayer sp, UHCPlayer playerStat, boolean profileStat) {
		super(sp, MEnum.MENU_PLAYER_STATS.getText(sp, playerStat.getName()), 1, 1);
		this.playerStat = playerStat;
		this.profileStat = profileStat;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setupMenu() {

		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_TEAM.getColor(), " ").toItemStack(), 1);
		final PlayerInfos infos = playerStat.getInfos();
		Item profil;
		if (profileStat) {
			addReturnItem(0, new MenuPlayer(player), MEnum.RETURN_MENU.getText(player));
		} else {
			profil = new Item(Material.SKULL_ITEM, 3, ChatColor.AQUA + playerStat.getName());
			addItem(new StaticItem(0, profil.toItemStackwithSkull(playerStat.getName())));
		}

		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

		// Hosted games and spec time appear only when above zero. A blank spacer comes before them
		// only if at least one appears, so a player with neither sees just games and wins.
		final boolean haveHostGame = infos.getGlobalHostGames() > 0;
		final boolean haveSpecTime = infos.getGlobalSpecTime() > 0;

		final ArrayList<String> winsLore = new ArrayList<>();
		winsLore.add("");
		winsLore.add(getStatLine("Played Games", infos.getGlobalGames() + "", ""));
		winsLore.add(getStatLine("Wins", infos.getGlobalWins() + "", ""));
		if (haveHostGame || haveSpecTime) {
			winsLore.add("");
			if (haveHostGame) {
				winsLore.add(getStatLine("Hosted Games", infos.getGlobalHostGames() + "", ""));
			}
			if (haveSpecTime) {
				winsLore.add(getStatLine("Spec Time", ChatUtil.getTime(player, infos.getGlobalSpecTime()), ""));
			}
		}

		// The win rate and K/D texts come preformatted from PlayerInfos and serve as item names,
		// with the raw counts in the lore.
		final Item wins = new Item(Material.DIAMOND, getStatLine("Win Rate", infos.getWinRatioText(), ""));
		wins.setLore(winsLore);
		addItem(new StaticItem(2, wins.toItemStack()));

		final Item kills = new Item(Material.IRON_SWORD, getStatLine("K/D Ratio", infos.getKillRatioText(), ""));
		kills.setLore(new String[] { "", getStatLine("Kills", infos.getGlobalKills() + "", ""), getStatLine("Deaths", infos.getGlobalDeaths() + "", ""), "", getStatLine("Best KillStreak", infos.getGlobalBestKillstreak() + "", "") });
		addItem(new StaticItem(3, kills.toItemStackwithItemFlag(ItemFlag.values())));

		final Item mining = new Item(Material.GOLD_PICKAXE, getStatLine("Cave Time", ChatUtil.getTime(player, infos.getGlobalCaveTime()), ""));
		mining.setLore(new String[] { "", getStatLine("Mining Diamonds", infos.getGlobalDiamonds() + "", ""), getStatLine("Mining Golds", infos.getGlobalGolds() + "", ""), getStatLine("Mining Irons", infos.getGlobalIrons() + "", "") });
		addItem(new StaticItem(4, mining.toItemStackwithItemFlag(ItemFlag.values())));

		final Item monsters = new Item(Material.ROTTEN_FLESH, getStatLine("Killed Monsters", infos.getGlobalMonsters() + "", ""));
		monsters.setLore(new String[] { "", getStatLine("Killed Animals", infos.getGlobalAnimals() + "", "") });
		addItem(new StaticItem(5, monsters.toItemStack()));

		// The longshot distance goes through MathUtil.convertDouble and is the only stat given a
		// unit, "blocks".
		final Item longshot = new Item(Material.BOW, getStatLine("Best Longshot", MathUtil.convertDouble(infos.getGlobalBestLongshot()) + "", "blocks"));
		addItem(new StaticItem(6, longshot.toItemStack()));

	}

	/**
	 * Formats one stat as a yellow name, the arrow, and the value in aqua, then a gray unit after
	 * a space when a unit is given. For example, ("Wins", "5", "") yields yellow "Wins " plus the
	 * arrow and an aqua "5", with nothing after.
	 */
	private String getStatLine(String name, String value, String valueType) {
		final String valueTypeText = valueType == "" ? "" : ChatColor.GRAY + " " + valueType;
		return ChatColor.YELLOW + name + " " + ChatUtil.getArrow() + ChatColor.AQUA + value + valueTypeText;
	}

}
