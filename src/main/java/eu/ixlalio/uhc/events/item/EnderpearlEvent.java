/*
 * Applies the two ender pearl settings. While pearl damage is off, a pearl teleport is cancelled
 * and redone by hand. While the cooldown is on, a pearl use is refused as long as that player's
 * countdown is running.
 */
package eu.ixlalio.uhc.events.item;

import eu.ixlalio.API;
import eu.ixlalio.uhc.events.custom.item.GameInteractEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.utils.task.Countdown;

import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class EnderpearlEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onEnderpearlDamage(PlayerTeleportEvent e) {
        if(e.getCause() == null || e.getCause() != PlayerTeleportEvent.TeleportCause.ENDER_PEARL)
            return;

        if(Values.ITEM_ENDERPEARL_DAMAGE.getBoolean())
            return;

        // Cancelling drops the pearl's own teleport and its landing damage; one no-damage tick is
        // set before the player is moved to the same destination.
        final Player p = e.getPlayer();
        e.setCancelled(true);
        p.setNoDamageTicks(1);
        p.teleport(e.getTo());
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onEnderpearlCooldown(GameInteractEvent e) {
        // This handler is registered without ignoreCancelled, so cancelled events are skipped here
        // instead.
        if(e.isCancelled())
            return;

        if(e.getItem() == null || e.getItem().getType() == null || e.getItem().getType() != Material.ENDER_PEARL)
            return;

        if(!Values.ITEM_ENDERPEARL_COOLDOWN.getBoolean())
            return;

        Player p = e.getUHCPlayer().getPlayer();
        UUID uuid = p.getUniqueId();
        String key = "enderpearl_countdown";

        if(API.getInstance().haveCountdownByKey(key, uuid)) {
            e.setCancelled(true);
            Countdown c = API.getInstance().getCountdownByKey(key, uuid);
            MEnum.EVENTS_ENDERPEARL_COOLDOWN.sendTo(p, c.getTime());
            return;
        }

        // The first use is allowed and starts a 10-unit countdown under the same key and UUID
        // checked above. Its callbacks are empty because the countdown only marks the cooldown.
        new Countdown(key, "Cooldown EnderPearl", 10 , uuid) {
            @Override
            public void onSec(int i) {}

            @Override
            public void onFinish() {}
        }.start();
    }

}
