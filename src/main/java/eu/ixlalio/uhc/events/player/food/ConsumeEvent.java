/*
 * Handles eating and drinking: milk and golden apples with data value 1 can be refused by
 * settings, and golden apples that pass are announced as a GoldenAppleEatEvent, which onEat in
 * this class answers with absorption and regeneration. After firing that event, onItemConsume may
 * schedule a next-tick task that trims or strips absorption according to NERF_ABSORPTION, then
 * refreshes the health scoreboard.
 */
package eu.ixlalio.uhc.events.player.food;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.food.GoldenAppleEatEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.scoreboard.ScoreboardLife;
import eu.ixlalio.uhc.util.player.EffectUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class ConsumeEvent implements Listener {

	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void onItemConsume(PlayerItemConsumeEvent e) {
		if(e.getItem() == null) return;
		final Player p = e.getPlayer();

		ItemStack item = e.getItem();
		// Cancelling stops the milk from taking effect; removeItem also takes the stack out of the
		// inventory, so the refused item is lost, and updateInventory resyncs what the client
		// shows.
		if(item.getType() == Material.MILK_BUCKET && !Values.ITEM_MILK_BUCKET.getBoolean()) {
			e.setCancelled(true);
			p.getInventory().removeItem(item);
			p.updateInventory();

			MEnum.EVENTS_NO_MILK.sendTo(p);
            
            return;
		}

        if(item.getType() == Material.GOLDEN_APPLE) {
        	// Data value 1 is the variant gated by CRAFT_GOLDEN_NOTCH; any other value skips this
        	// check.
        	if(item.getDurability() == 1) {
        		if(!Values.CRAFT_GOLDEN_NOTCH.getBoolean()) {
					e.setCancelled(true);
					p.getInventory().removeItem(item);
					p.updateInventory();

					MEnum.EVENTS_NO_GOLDEN_NOTCH.sendTo(p);
					
					return;
	        	}
        	}

            if(item.getItemMeta() != null && item.getItemMeta().hasLore()) {
            	// Golden Head
            	Bukkit.getPluginManager().callEvent(new GoldenAppleEatEvent(p, true));
            } else {
            	// Normal golden apple
            	Bukkit.getPluginManager().callEvent(new GoldenAppleEatEvent(p, false));
            }

			// A value of 2 leaves absorption as given, 1 passes 2 to EffectUtil.setAbsoHearths,
			// and any other value removes the effect outright.
			int nerf_abso = Values.NERF_ABSORPTION.getInteger();
            if(nerf_abso != 2) {
	            if(nerf_abso == 1) {
	            	reduceAbso(p);
	            } else  {
	            	removeAbso(p);
	            }
            }

            ScoreboardLife.updateHealth(p);
        }
	}
	
	public void reduceAbso(Player player) {
		// A delay of 0 runs the task on the next server tick, after onEat (run synchronously
		// through callEvent above) and the consumption itself have applied their effects, so the
		// change acts on the final absorption.
		Bukkit.getScheduler().scheduleSyncDelayedTask(UHC.getInstance(), new Runnable() {
			@Override
			public void run() {
				EffectUtil.setAbsoHearths(player, 2);
			}
		}, 0);
	}

	public void removeAbso(Player player) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(UHC.getInstance(), new Runnable() {
			@Override
			public void run() {
				player.removePotionEffect(PotionEffectType.ABSORPTION);
			}
		}, 0);
	}

	/**
	 * There is no ignoreCancelled here, so cancellation is checked by hand; a listener that
	 * cancels GoldenAppleEatEvent at a lower priority suppresses every effect below.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onEat(GoldenAppleEatEvent e) {
		if(e.isCancelled()) {
			return;
		}
		final Player p = e.getPlayer();
        // Both kinds of apple get the same absorption; only the regeneration length differs, 10
        // for golden heads against 5 for normal apples, with the same level argument of 2.
        EffectUtil.giveEffect(p, PotionEffectType.ABSORPTION, 120, 1, true);
        if(e.isGoldenHead()) {
           EffectUtil.giveEffect(p, PotionEffectType.REGENERATION, 10, 2, true);
        } else {
            EffectUtil.giveEffect(p, PotionEffectType.REGENERATION, 5, 2, true);
        }
	}
}
