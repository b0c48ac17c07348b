/*
 * Turns vanilla deaths and respawns into the plugin's own events, at lowest priority, so it runs
 * before other handlers of the vanilla events. On a death, it adds the configured bonus drops and
 * strips any item on the no-drop list. It saves the inventory and fires the death event. It then
 * forces a quick respawn and, if a player landed the kill, fires the kill event. The death event
 * therefore sees the final drops and runs before the kill event.
 */
package eu.ixlalio.uhc.events.player.death;

import eu.ixlalio.uhc.events.custom.player.GameDeathEvent;
import eu.ixlalio.uhc.events.custom.player.GameKillEvent;
import eu.ixlalio.uhc.events.custom.player.GameRespawnEvent;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.item.ItemUtil;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.uhc.util.server.PacketUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class TriggerDeathEvent implements Listener {

	/***********
	 * Methods *
	 ***********/

	@EventHandler(priority = EventPriority.LOWEST)
	public void onTriggerDeathEvent(PlayerDeathEvent e) {
		// Check if there is a player
		if(e.getEntity() == null || !(e.getEntity() instanceof Player)) return;

		// Informations
		final Player player = e.getEntity();

		// Add regular drops
		e.getDrops().addAll(Values.INVENTORY_DEATH.getListItemStack());

		// Add special items
		if(Values.RULES_GOLDEN_APPLE.getBoolean())	e.getDrops().add(new ItemStack(Material.GOLDEN_APPLE));
		// Bonus items are added before the no-drop filter, so a listed golden apple or head is
		// removed again.
		if(Values.RULES_GOLDEN_HEAD.getBoolean())	e.getDrops().add(ItemUtil.getGoldenHead());
		if(Values.RULES_HEAD.getBoolean()) e.getDrops().add(ItemUtil.getHead(player.getName()));

		// Without drops
		final List<ItemStack> noDrops = Values.INVENTORY_NO_DROP.getListItemStack();
		// Each drop is compared as a copy with amount 1, so a stack of 64 matches a no-drop entry
		// of a single item. The loop walks a copy of the list so that removals do not disturb it.
		if(!noDrops.isEmpty())
			for(Object raw : new ArrayList<>(e.getDrops())) {
				if(!(raw instanceof ItemStack)) continue;
				final ItemStack drop = (ItemStack) raw;
				final ItemStack copy = drop.clone();
				copy.setAmount(1);

				// No drops
				if(noDrops.contains(copy)) e.getDrops().remove(drop);
				
				// If it's a banner/fireworks
				else if(drop.getType() == Material.BANNER || drop.getType() == Material.FIREWORK) {
					// Banners and fireworks match by type alone, so their patterns or effects are
					// ignored.
					final ItemStack compare = new ItemStack(drop.getType());
					if(noDrops.contains(compare)) e.getDrops().remove(drop);
					
				// Else
				} else {
					// Damageable items have their durability reset to 0 before the second check,
					// so a worn tool matches an unworn no-drop entry.
					if (ItemUtil.isDamageable(copy.getType())) {
						copy.setDurability((short) 0);
	
						if (noDrops.contains(copy)) e.getDrops().remove(drop);
					}
				}
			}

		// Save the player's stuffs
		InventoryUtil.saveStuff(player);

		// Event
		Bukkit.getPluginManager().callEvent(new GameDeathEvent(player, e));

		// Respawn fast
		PacketUtil.sendRespawn(player);

		// Win EXP
		final Player killer = player.getKiller();
		// The kill event is fired only when the vanilla killer is a player, and after the respawn
		// has been sent.
		if(killer != null) Bukkit.getPluginManager().callEvent(new GameKillEvent(player, killer, e));
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void onTriggerRespawnEvent(PlayerRespawnEvent e) {
		// The respawn is forwarded unchanged, and the lobby or spectator placement is left to the
		// respawn handler.
		if(e.getPlayer() == null) return;

		// Event
		Bukkit.getPluginManager().callEvent(new GameRespawnEvent(e.getPlayer(), e));
	}
}
