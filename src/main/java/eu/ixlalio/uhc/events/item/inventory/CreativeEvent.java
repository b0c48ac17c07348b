/*
 * Lets staff pick an item by clicking it in the creative inventory. Other code puts a player's
 * UUID into one of three static maps to start a pending mode. onCreative then consumes the next
 * creative click on a non-air item: it removes the entry, gives the player bypass mode and opens
 * the follow-up menu with that item. removeMode drops any pending mode.
 */
package eu.ixlalio.uhc.events.item.inventory;

import eu.ixlalio.uhc.manager.game.rules.Rules;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.ui.admin.affichage.rules.MenuCreateRules;
import eu.ixlalio.uhc.ui.admin.player.MenuConfigStaff;
import eu.ixlalio.uhc.ui.config.objet.item.MenuAddItem;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.inventory.ItemStack;

public class CreativeEvent implements Listener {

	/**
	 * Pending item pick for a Values entry, handed to MenuAddItem together with the clicked item.
	 */
	private static HashMap<UUID, Values> inventoryMode = new HashMap<>();
	/**
	 * Pending item pick that becomes the value of a lobby-item ConfigFile entry.
	 */
	private static HashMap<UUID, ConfigFile> lobbyItemsMode = new HashMap<>();
	/**
	 * Pending item pick for a rule. A null value, which containsKey still reports, means a new
	 * rule is created.
	 */
	private static HashMap<UUID, Rules> ruleItemsMode = new HashMap<>();
	
	public CreativeEvent() {
		
	}
	
	public static HashMap<UUID, Values> getInventoryMode() {
		return inventoryMode;
	}
	
	public static HashMap<UUID, ConfigFile> getLobbyItemsMode() {
		return lobbyItemsMode;
	}
	
	public static HashMap<UUID, Rules> getRuleItemsMode() {
		return ruleItemsMode;
	}
	
	@EventHandler
	public void onCreative(InventoryCreativeEvent e) {
		if(e.getInventory() == null || e.getClickedInventory() == null || e.getCurrentItem() == null
				|| e.getCurrentItem().getType() == null
				|| e.getCurrentItem().getType() == Material.AIR
				|| e.getWhoClicked() == null
				|| !(e.getWhoClicked() instanceof Player)) return;
		
		Player player = (Player) e.getWhoClicked();
		ItemStack stack = e.getCurrentItem();
		UUID uuid = player.getUniqueId();
		
		// Modes are checked in this order, so a player with several pending entries resolves only
		// the first per click; the rest stay for later clicks.
		if(inventoryMode.containsKey(uuid)) {
			UHCPlayerManager.getPlayer(uuid).giveBypassMode();
			new MenuAddItem(ScorpionPlayer.getScorpionPlayer(player), inventoryMode.get(uuid), stack).openMenu();
			inventoryMode.remove(uuid);
		}else if(lobbyItemsMode.containsKey(uuid)) {
			lobbyItemsMode.get(uuid).setValue(stack);
			lobbyItemsMode.remove(uuid);
			UHCPlayerManager.getPlayer(uuid).giveBypassMode();
			new MenuConfigStaff(ScorpionPlayer.getScorpionPlayer(uuid)).openMenu();
		}else if(ruleItemsMode.containsKey(uuid)) {
			Rules rule = ruleItemsMode.get(uuid);
			// New rules get a random UUID and the clicked item; existing rules just take the new
			// item.
			if(rule == null) rule = new Rules(UUID.randomUUID(), stack);
			else rule.setItem(stack);
			
			ruleItemsMode.remove(uuid);
			UHCPlayerManager.getPlayer(uuid).giveBypassMode();
			new MenuCreateRules(ScorpionPlayer.getScorpionPlayer(uuid), rule).openMenu();
		}
	}
	
	/**
	 * Clears whichever modes the player has pending; a UUID with none leaves the maps unchanged.
	 */
	public static void removeMode(UUID uuid) {
		if(inventoryMode.containsKey(uuid)) inventoryMode.remove(uuid);
		if(lobbyItemsMode.containsKey(uuid)) lobbyItemsMode.remove(uuid);
		if(ruleItemsMode.containsKey(uuid)) ruleItemsMode.remove(uuid);
	}
	
}
