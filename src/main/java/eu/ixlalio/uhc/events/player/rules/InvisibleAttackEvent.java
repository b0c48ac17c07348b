/*
 * Strips invisibility from the event's player when a PlayerAttackEvent fires, running at HIGH and
 * only if no earlier listener cancelled it. The INVISIBLE_ARMOR metadata is removed alongside, so
 * the effect and the metadata go together.
 */
package eu.ixlalio.uhc.events.player.rules;

import eu.ixlalio.uhc.events.custom.player.combat.PlayerAttackEvent;
import eu.ixlalio.uhc.util.player.EffectUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffectType;

/**
 * Listener : InvisibleAttackEvent
 * Classe qui gère la visibilité du joueur lors d'une attaque d'un autre joueur
 */
public class InvisibleAttackEvent implements Listener {

	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
	public void onAttack(PlayerAttackEvent e) {
		Player player = e.getPlayer().getPlayer();

		// Players without the effect return early, and their metadata is left untouched.
		if(!player.hasPotionEffect(PotionEffectType.INVISIBILITY)) return;

		EffectUtil.removeEffect(player, PotionEffectType.INVISIBILITY);
		Metadata.INVISIBLE_ARMOR.remove(player);
	}
}
