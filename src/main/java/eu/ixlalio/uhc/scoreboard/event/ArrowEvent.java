package eu.ixlalio.uhc.scoreboard.event;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.scoreboard.ScoreboardLife;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Registered by ScoreboardLife.setup, so only while the life display is on: a player whose arrow
 * hits another player is told the victim's health.
 */
public class ArrowEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
    public void onArrowHit(EntityDamageByEntityEvent e) {
        if (!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Arrow)) return;
        Arrow arrow = (Arrow) e.getDamager();
        if (!(arrow.getShooter() instanceof Player)) return;

        Player shooter = (Player) arrow.getShooter();
        Player victim = (Player) e.getEntity();
        if (shooter == victim) return;

        // The damage is not applied yet, so the health left is worked out from the final damage.
        // It is given as a percentage like the life display (20 HP = 100).
        int percent = (int) (Math.max(0D, victim.getHealth() - e.getFinalDamage()) * 5);
        MEnum.EVENTS_SHOT_HEALTH.sendTo(shooter, victim.getName(), percent);

        ScoreboardLife.updateHealth(victim);
    }
}
