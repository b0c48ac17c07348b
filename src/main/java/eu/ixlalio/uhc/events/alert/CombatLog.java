/*
 * Tracks which playing players are in combat after one player hits another, and counts each of
 * them down once per second. onDamageEntity puts both players into the shared static inCombat map
 * with the configured number of seconds. It starts a repeating task only for a player not already
 * in the map; later hits just reset the stored value, and the running task keeps decrementing it.
 * The task sends the remaining time each second, and on reaching zero or finding the entry gone it
 * stops, sends the end message and drops the entry.
 */
package eu.ixlalio.uhc.events.alert;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.ChatUtil;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class CombatLog implements Listener {

    /**
     * Maps a player to the seconds left; other code reads it through isInCombat.
     */
    public static HashMap<UHCPlayer, Integer> inCombat = new HashMap<UHCPlayer, Integer>();

    public static boolean isInCombat(UHCPlayer player) {
        return inCombat.containsKey(player);
    }

    private int getInCombat(UHCPlayer player) {
        return inCombat.get(player);
    }

    private void addInCombat(UHCPlayer player, int seconds) {
        inCombat.put(player, seconds);
    }

    private void removeInCombat(UHCPlayer player) {
        if (!isInCombat(player)) return;
        inCombat.remove(player);
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onDamageEntity(EntityDamageByEntityEvent e) {
        if ((e.getEntity() == null) || !(e.getEntity() instanceof Player)) return;
        if ((e.getDamager() == null) || !(e.getDamager() instanceof Player)) return;
        Player victime = (Player) e.getEntity();
        Player killer = (Player) e.getDamager();
        UHCPlayer uv = UHCPlayerManager.getPlayer(victime.getUniqueId());
        UHCPlayer uk = UHCPlayerManager.getPlayer(killer.getUniqueId());
        if ((uv == null) || (uk == null) || !uv.isPlaying() || !uk.isPlaying()) return;
        int seconds = ConfigFile.COMBATLOG_TIME.getInteger();

        // The check must come before addInCombat, so a hit during a running countdown only resets
        // it instead of starting a second timer; staff get a fight alert only when the victim
        // newly enters combat.
        if (!isInCombat(uv)) {
            startCooldownTimer(uv, seconds);
            preventStaff(uv, uk, victime.getLocation());
        }
        addInCombat(uv, seconds);
        if (!isInCombat(uk)) {
            startCooldownTimer(uk, seconds);
        }
        addInCombat(uk, seconds);
    }

    private void startCooldownTimer(final UHCPlayer p, int seconds) {
        addInCombat(p, seconds);
        // The first run comes after 20 ticks and then every 20 ticks. With COMBATLOG_TIME 3, it
        // sends 3, 2 and 1 on successive seconds; the fourth run finds 0, cancels, sends the end
        // message and removes the entry.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (!isInCombat(p) || getInCombat(p) <= 0) {
                    cancel();
                    MEnum.EVENTS_NO_COMBATLOG.send(p);
                    removeInCombat(p);
                } else {
                    int time = getInCombat(p);
                    MEnum.EVENTS_COMBATLOG.send(p, time);
                    addInCombat(p, time-1);
                }
            }
        }.runTaskTimer(UHC.getInstance(), 20, 20L);
    }


    private void preventStaff(UHCPlayer victime, UHCPlayer killer, Location loc) {
        ChatUtil.sendAlert(ChatUtil.getAlert("Fight "+killer.getName(), victime.getName(), loc));
    }

}
