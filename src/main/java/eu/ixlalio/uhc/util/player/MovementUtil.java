/*
 * Freezes and unfreezes players with potion effects and walk speed, and makes every online player
 * shown again to every other one.
 */
package eu.ixlalio.uhc.util.player;

import eu.ixlalio.uhc.UHC;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class MovementUtil {

    public static void freeze(Player p) {
        if (p == null) return;

        // Blindness and jump at level 250 and slowness at level 10, each for 50000 seconds,
        // together with a walk speed of zero.
        EffectUtil.giveInfiniteEffect(p, PotionEffectType.BLINDNESS, 250);
        EffectUtil.giveInfiniteEffect(p, PotionEffectType.SLOW, 10);
        EffectUtil.giveInfiniteEffect(p, PotionEffectType.JUMP, 250);
        p.setWalkSpeed(0F);
    }

    public static void unfreeze(Player p) {
        if (p == null) return;

        EffectUtil.removeEffect(p, PotionEffectType.BLINDNESS);
        EffectUtil.removeEffect(p, PotionEffectType.SLOW);
        EffectUtil.removeEffect(p, PotionEffectType.JUMP);
        // 0.2 is the Bukkit default walk speed.
        p.setWalkSpeed(0.2F);
    }

    public static void freezeAll() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            freeze(p);
        }
    }

    public static void unfreezeAll() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            unfreeze(p);
        }
    }

    public static void refreshVisible() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            for (Player pl : Bukkit.getOnlinePlayers()) {
                // Every pair of players is hidden both ways. Then one delayed task per player
                // shows them again 10 ticks later; a task whose player is no longer valid does
                // nothing.
                p.hidePlayer(pl);
                pl.hidePlayer(p);
            }
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (!p.isValid()) return;

                    for (Player pl : Bukkit.getOnlinePlayers()) {
                        p.showPlayer(pl);
                        pl.showPlayer(p);
                    }

                }
            }.runTaskLater(UHC.getInstance(), 10L);
        }
    }

}
