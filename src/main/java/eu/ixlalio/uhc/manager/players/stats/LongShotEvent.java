package eu.ixlalio.uhc.manager.players.stats;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.MathUtil;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Measures each bow hit between players. StatsManager.startStats registers it when SERVER_LONGSHOT
 * is on, and unregisterEvents removes it.
 */
public class LongShotEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
    public void onLongShot(EntityDamageByEntityEvent e) {
        if (Status.getCurrentStatus().isFinish()) return;
        if (!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Arrow)) return;
        Arrow arrow = (Arrow) e.getDamager();
        if (!(arrow.getShooter() instanceof Player)) return;

        Player shooter = (Player) arrow.getShooter();
        Player victim = (Player) e.getEntity();
        // Distance needs both players in one world, and shooting oneself is no shot.
        if (shooter == victim || shooter.getWorld() != victim.getWorld()) return;

        UHCPlayer up = UHCPlayerManager.getPlayer(shooter);
        if (up == null || !up.isPlaying()) return;

        double distance = shooter.getLocation().distance(victim.getLocation());
        MEnum.EVENTS_LONGSHOT.sendAll(shooter.getName(), victim.getName(), MathUtil.convertDouble(distance));

        // The stat keeps the larger of its global and current values, so only a shot longer than
        // both is stored.
        PlayerInfos infos = up.getInfos();
        if (distance > infos.getGlobalBestLongshot() && distance > infos.getStat("bestLongshot").getCurrentDouble()) infos.setBestLongshot(distance);
    }
}
