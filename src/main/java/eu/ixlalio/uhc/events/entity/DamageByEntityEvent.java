/*
 * Turns Bukkit entity-on-entity damage into the plugin's PlayerAttackEvent when both attacker and
 * victim are players, passing the original damage event along so listeners of the custom event can
 * act on it.
 */
package eu.ixlalio.uhc.events.entity;

import eu.ixlalio.uhc.events.custom.player.combat.PlayerAttackEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Event de dégâts avec une entité
 */
public class DamageByEntityEvent implements Listener {

    @EventHandler
    public void onAttack(EntityDamageByEntityEvent e) {
        if (e.getEntity() == null || e.getDamager() == null) {
            return;
        }

        if ((e.getEntity() instanceof Player) && (e.getDamager() instanceof Player)) {
            Bukkit.getPluginManager().callEvent(new PlayerAttackEvent(e, ((Player) e.getDamager()), ((Player) e.getEntity())));
            return;
        }
    }
}
