/*
 * Handles players' item and entity interactions for the UHC game. Armor-stand interactions in the
 * lobby world are cancelled; they arrive through three entity-interaction handlers that share one
 * check. Each item interaction is wrapped as a GameInteractEvent at the lowest priority and fired
 * again, so onGameInteract and other listeners work on the wrapper. Before the game starts,
 * onGameInteract turns configured lobby items into menus or a hub return. Once the game has
 * started, it enforces the per-world item settings through checkWorldLimits and cantUse, and
 * regroups potions through stackPotions.
 */
package eu.ixlalio.uhc.events.item;

import eu.ixlalio.uhc.events.custom.item.GameInteractEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.uhc.ui.player.MenuChooseTeams;
import eu.ixlalio.uhc.ui.player.profile.MenuPlayer;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.uhc.util.player.PlayerUtil;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.ui.ConfirmAction;
import eu.ixlalio.uhc.util.world.WorldUtil;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class InteractEvent implements Listener {
	
	public InteractEvent() {
		
	}
	
	/**
	 * Routed through onInteract, so right-clicks at an entity get the same lobby armor-stand
	 * check.
	 */
	@EventHandler
	public void onInteractAt(PlayerInteractAtEntityEvent e) {
		onInteract(e);
	}
	
	/**
	 * Armor-stand manipulation also goes through onInteract, which cancels it in the lobby world.
	 */
	@EventHandler
	public void onManipulate(PlayerArmorStandManipulateEvent e) {
		onInteract(e);
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		if(e.getPlayer() == null) return;
		if(e.getRightClicked() == null) return;
		
		// Only armor stands are protected, and only while the clicking player is in the lobby
		// world; other entities pass untouched.
		if(e.getRightClicked() instanceof ArmorStand){
			
			if(e.getPlayer().getWorld() != null) {
				if(e.getPlayer().getWorld() == LobbyUtil.getLobbyWorld()) {
					e.setCancelled(true);
					return;
				}
			}			
		}
	}
	
	/**
	 * Runs first, so the GameInteractEvent is fired before other item handlers see the raw event;
	 * clicks with an empty hand or with air never produce one.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onEventInteract(PlayerInteractEvent e) {
		if(e.getItem() == null) return;
		if(e.getItem().getType() == null) return;
		if(e.getItem().getType() == Material.AIR) return;
		if(e.getAction() == null) return;
		if(e.getPlayer() == null) return;
		
		// The wrapper keeps the raw event, which later handlers reach through getInteractEvent().
		Bukkit.getPluginManager().callEvent(new GameInteractEvent(e.getPlayer(), e));
		
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onGameInteract(GameInteractEvent e) {
		// Skips wrappers already cancelled by a handler of lower priority.
		if(e.isCancelled()) return;
		
		if(!Status.getCurrentStatus().isStart()) {
			
			Material material = e.getItem().getType();
			short data = e.getItem().getDurability();
			
			UHCPlayer up = e.getUHCPlayer();
			ScorpionPlayer sp = up.getScorpionPlayer();
			
			// Players in bypass mode keep normal use of their items before the start. For everyone
			// else every interaction is cancelled, and a match with a configured lobby item opens
			// that item's menu.
			if(!up.isBypassMode()) {	
				e.setCancelled(true);
				
				// Banners are matched on material alone when the teams item is a banner; every
				// other item must match both material and durability data.
				if((material == Material.BANNER && ConfigFile.ITEMS_TEAMS.isSameMaterial(material))
						|| ConfigFile.ITEMS_TEAMS.isSameMaterialData(material, data)) {
					
					// The teams and config menus open only in the WAITING status; in other
					// pre-start statuses the click is simply swallowed.
					if(Status.getCurrentStatus() != Status.WAITING) return;
					new MenuChooseTeams(sp).openMenu();
					
				}else if(ConfigFile.ITEMS_CONFIG.isSameMaterialData(material, data)) {
					
					if(Status.getCurrentStatus() != Status.WAITING) return;
					new MenuPrincipal(sp).openMenu();
					
				}else if(ConfigFile.ITEMS_PROFILE.isSameMaterialData(material, data)) {
					
					new MenuPlayer(sp).openMenu();
					
				}else if(ConfigFile.ITEMS_HUB.isSameMaterialData(material, data)) {
					
					// With confirmation on, a ConfirmAction created with 5 sends the prompt on
					// start and calls returnHub only on confirm; with it off the player is sent at
					// once.
					if (ConfigFile.ITEMS_CONFIRM_TO_LEAVE.getBoolean()) {
						
						new ConfirmAction(sp, 5) {
							
							@Override
							public void onStart() {
								MEnum.CONFIRM_TO_LEAVE.send(up);
							}
		
							@Override
							public void onConfirm() {
								MEnum.CONFIRM_LEAVE_SUCCESS.send(up);
								PlayerUtil.returnHub(up);
								
							}
		
							@Override
							public void onCancel() {
								MEnum.CONFIRM_LEAVE_CANCEL.send(up);
							}
							
						};
						
					} else PlayerUtil.returnHub(up);
					
				}

			}
		}else {
			
			// Once the game has started, only right-clicks on an actual block are checked against
			// the world limits.
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getInteractEvent().getClickedBlock() != null) {
				checkWorldLimits(e);
			}
			
			// A setting of 0 turns potion stacking off. Otherwise stacking runs only when hand use
			// of a glass bottle or potion is still allowed.
			if(Values.ITEM_BOTTLE_STACK.getInteger() != 0) {
				if(e.getInteractEvent().useItemInHand() == Event.Result.ALLOW && (e.getItem().getType() == Material.GLASS_BOTTLE || e.getItem().getType() == Material.POTION)) {		
					stackPotions(e.getInteractEvent().getPlayer());
				}	
			}
			
		}
	}
	
	/**
	 * The checks run in order and the first blocked item ends the method; each cantUse call
	 * returns true only for the material actually held.
	 */
	private void checkWorldLimits(GameInteractEvent e) {
		ItemStack stack = e.getItem();
		Block b = e.getInteractEvent().getClickedBlock();
		Player player = e.getUHCPlayer().getPlayer();
		
		// Flint and steel used on obsidian skips the check, so it stays allowed whatever the
		// setting.
		if(!(b.getType() == Material.OBSIDIAN)) {
			
			if(cantUse(player, stack, Material.FLINT_AND_STEEL)){
				blockUse(player, e);
				return;
			}
			
		}
		
		if(cantUse(player, stack, Material.BED)){
			blockUse(player, e);
			return;
		}
		
		//check for enemies
		if(cantUse(player, stack, Material.LAVA_BUCKET)){
			// A lava bucket that cantUse rejects is still let through when no enemy is within 15
			// blocks; the 5-block PvP test inside cantUse lies within that range.
			if(PlayerUtil.getNearEnnemies(15.0, player).isEmpty()) return;
			blockUse(player, e);
			return;
		}
		
	}
	
	/**
	 * Cancels the wrapper and also denies the block interaction on the raw event. Then it tells
	 * the player and resends the inventory to the client.
	 */
	private void blockUse(Player player, GameInteractEvent e) {
		e.setCancelled(true);
		e.getInteractEvent().setUseInteractedBlock(Event.Result.DENY);
		MEnum.EVENTS_BLOCK_INTERACT.sendTo(player);
		player.updateInventory();
	}
	
	/**
	 * True when the held item is the given material and either the setting for that material in
	 * the player's world category is false, or a PvP timer exists and an enemy is within 5 blocks.
	 */
	private boolean cantUse(Player player, ItemStack stack, Material material) {
		
		World.Environment env = WorldUtil.getEnv(player.getWorld());
		// NORMAL maps to OVERWORLD and NETHER to NETHER; any other environment falls back to END.
		ValueCategorie cat = env.equals(World.Environment.NORMAL) ? ValueCategorie.OVERWORLD : env.equals(World.Environment.NETHER) ?
				ValueCategorie.NETHER : ValueCategorie.END;
				
		// The setting must hold a Boolean for this cast and unboxing to succeed.
		boolean value = (Boolean) SettingsManager.getSettings(cat, material).getValue();
		boolean isIPVP = TimerManager.hasTimerPVP() && !PlayerUtil.getNearEnnemies(5.0, player).isEmpty();
		
		return stack.getType() == material && (!value || isIPVP);
	}
	
	/**
	 * Gathers every potion in the inventory, clears their slots, and hands the potions back in
	 * stacks of at most 2^(1 + ITEM_BOTTLE_STACK).
	 */
	private void stackPotions(Player player) {
		// For example, a setting of 1 gives stacks of 4 and a setting of 2 gives stacks of 8.
		int numberValue = (int) Math.pow(2, 1 + Values.ITEM_BOTTLE_STACK.getInteger());
		LinkedHashMap<ItemStack, Integer> potionMap = new LinkedHashMap<>();
		
		for(int i = 0; i < player.getInventory().getSize(); i++) {
			ItemStack item = player.getInventory().getItem(i);
			
			if(item == null || item.getType() == null) continue;	
			if(item.getType() != Material.POTION) continue;
			
			// Keys are copies with amount 1, so potions that differ only in amount share one key
			// while different potions stay apart.
			ItemStack copy = item.clone();
			copy.setAmount(1);
			
			if(potionMap.containsKey(copy)) {
				potionMap.put(copy, potionMap.get(copy) + item.getAmount());
			}else potionMap.put(copy, item.getAmount());
			
			// Each potion slot is emptied as it is counted, so the re-added stacks are the only
			// potions left.
			player.getInventory().clear(i);
		}
		
		for(Map.Entry<ItemStack, Integer> entry : potionMap.entrySet()) {
			ItemStack stack = entry.getKey();
			
			int amount = 0;
			
			// Counts through the total one by one and flushes a full stack each time the counter
			// reaches the maximum. With 10 potions and a maximum of 4, this adds 4, then 4, and
			// the remaining 2 after the loop.
			for(int i = 0; i < entry.getValue(); i++) {
				
				if(amount == numberValue) {
					stack.setAmount(numberValue);
					InventoryUtil.addItem(player, stack.clone());
					amount = 0;
				}
				
				amount++;
				
			}
			
			if(amount <= 0) continue;
			// The key stack is resized and cloned for each add, so it serves as the template for
			// every stack of that potion.
			stack.setAmount(amount);
			InventoryUtil.addItem(player, stack.clone());
			
		}
		
		player.updateInventory();
	}
}
