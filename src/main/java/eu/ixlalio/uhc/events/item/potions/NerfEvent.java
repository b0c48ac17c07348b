/*
 * Rescales combat damage from the configured nerf percentages. onNerfStrength rebuilds the damage
 * of a player hitting a living entity from the held item's attack damage, the damager's strength
 * level and the item's enchant damage. A second handler randomly spares armor durability while
 * strength is active and nerfed, and onNerfResistance scales the resistance damage modifier. Each
 * handler reads its percentage from Values when the event fires, so a changed setting applies from
 * the next event on.
 */
package eu.ixlalio.uhc.events.item.potions;

import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.item.ItemUtil;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class NerfEvent implements Listener {
	/**
	 * Armor types whose durability loss may be cancelled; any other damaged item is left alone.
	 */
	private final Material[] armors = new Material[] { Material.GOLD_HELMET, Material.GOLD_CHESTPLATE,
			Material.GOLD_LEGGINGS, Material.GOLD_BOOTS, Material.LEATHER_HELMET, Material.LEATHER_CHESTPLATE,
			Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS, Material.CHAINMAIL_HELMET, Material.CHAINMAIL_CHESTPLATE,
			Material.CHAINMAIL_LEGGINGS, Material.CHAINMAIL_BOOTS, Material.DIAMOND_HELMET,
			Material.DIAMOND_CHESTPLATE, Material.DIAMOND_LEGGINGS, Material.DIAMOND_BOOTS };
	
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
	public void onNerfStrength(EntityDamageByEntityEvent e) {
		if (e.getDamager() == null || !(e.getDamager() instanceof Player) || e.getEntity() == null || !(e.getEntity() instanceof LivingEntity)) return;
		Player damager = (Player) e.getDamager();
		
		boolean hasStrength = damager.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE);
		// The critical check is skipped for zero-damage hits, which stay non-critical.
		boolean isCritical = e.getDamage() > 0 ? ItemUtil.isCriticalDamage(damager) : false;
		
		if (!hasStrength && !isCritical) return;
		
		int nerfStrength = Values.NERF_STRENGTH.getInteger();
		int nerfCritic = Values.NERF_CRITIC.getInteger();
		
		// With both settings at 100, the event damage stays as the server computed it.
		if (nerfStrength == 100 && nerfCritic == 100) return;
		
		double percentStrength = (1D * nerfStrength) / 100D;
		double percentCritic = (1D * nerfCritic) / 100D;
		
		double levelStrength = ItemUtil.getEnchantEffect(damager);
		double itemDamage = ItemUtil.getAttackDamageItem(damager.getItemInHand());
		double enchantDamage = ItemUtil.getEnchantDamageItem(damager.getItemInHand());
		
		
		// Example: strength level 1 with NERF_STRENGTH 50 gives 1 + 1.3 × 1 × 0.5 = 1.65, and
		// NERF_CRITIC 50 gives a critical factor of 1 + 0.5 × 0.5 = 1.25.
		double strengthDamage = (hasStrength ? 1 + (1.3 * levelStrength * percentStrength) : 1);
		double criticDamage = (isCritical ? 1 + (0.5 * percentCritic) : 1);
		double vanillaOnlyCritic = itemDamage * (1 + (1.3 * levelStrength)) * 0.5;
		
		// When half of the strength-scaled item damage roughly equals the event damage, the ratio
		// rounds to 1 and the first branch is taken: item damage 7 at level 1 gives 7 × 2.3 × 0.5
		// = 8.05, and an event damage of 8 rounds to 1.
		int coeffOnlyCritic = (int) Math.round(vanillaOnlyCritic / e.getDamage());
		
		if (isCritical && coeffOnlyCritic == 1) {
			// This branch keeps only the scaled critical part and leaves enchant damage out.
			double total = itemDamage * strengthDamage * (0.5 * percentCritic);
			double damagePercent = total / e.getDamage();
			changeDamageEvent(e, total, damagePercent);
			
		} else {
			double total = (itemDamage * strengthDamage * criticDamage) + enchantDamage;
			double damagePercent = total / e.getDamage();
			changeDamageEvent(e, total, damagePercent);
		}
	}
	
	private void changeDamageEvent(EntityDamageByEntityEvent event, double total, double coeff) {
		event.setDamage(total);
	}
	
	
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
	public void onNerfStrength(PlayerItemDamageEvent e) {
		if (e.getPlayer() == null || e.getItem() == null) return;
		// Runs only while the player has strength and NERF_STRENGTH is below 100.
		if (!e.getPlayer().hasPotionEffect(PotionEffectType.INCREASE_DAMAGE) || Values.NERF_STRENGTH.getInteger() >= 100) return;		
		ItemStack item = e.getItem();
		
		for (Material material : this.armors) {
			int random = new Random().nextInt(2);			
			
			// Armor durability loss is cancelled half of the time
			if (item.getType() == material)
				if (random != 0)
					e.setCancelled(true);
		}
	}
	
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void onNerfResistance(EntityDamageEvent e) {
		if (e.getEntity() == null || !(e.getEntity() instanceof Player)) return;
		Player p = (Player) e.getEntity();
		
		if (!p.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE)) return;
		
		double percent = (1D * Values.NERF_RESISTANCE.getInteger()) / 100D ;
		
		// The resistance modifier is multiplied by NERF_RESISTANCE / 100, so 50 halves the amount
		// resistance takes off and 100 leaves it as is.
		e.setDamage(DamageModifier.RESISTANCE, e.getDamage(DamageModifier.RESISTANCE) * percent);
	}
}
