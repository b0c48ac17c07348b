/*
 * Decides whether damage to a player goes through during a UHC game. Damage is possible only once
 * the status reports a start, for a player outside adventure mode who is not marked dead; anything
 * else is cancelled. Past that gate, metadata flags, the obsidian-trap rule, the damage timer and
 * the border rule are tried in order. A FIRST_ flag blocks one hit and is then removed, while the
 * matching NO_ flag blocks every hit while set.
 */
package eu.ixlalio.uhc.events.entity;

import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.scoreboard.ScoreboardLife;
import eu.ixlalio.uhc.tasks.Timer;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.border.BorderUtil;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Event de dégâts
 */
public class DamageEvent implements Listener {

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        if (e.getEntity() == null) {
            return;
        }

        if (!(e.getEntity() instanceof Player)) {
            return;
        }

        Player player = ((Player) e.getEntity());

        // The gate: a player in adventure mode, or anyone before the game starts, falls to the
        // else branch and takes no damage.
        if (Status.getCurrentStatus().isStart() && player.getGameMode() != GameMode.ADVENTURE && !UHCPlayerManager.getPlayer(player.getUniqueId()).isDead()) {
            // Checked before any cause test, so these flags block every kind of damage; with both
            // NO_DAMAGE and FIRST_DAMAGE set, the one-shot flag is still consumed by the first
            // hit.
            if (Metadata.NO_DAMAGE.has(player) || Metadata.FIRST_DAMAGE.has(player)) {
                e.setCancelled(true);
                if (Metadata.FIRST_DAMAGE.has(player)) {
                    Metadata.FIRST_DAMAGE.remove(player);
                }

                return;
            }

            if (e.getCause() == EntityDamageEvent.DamageCause.LIGHTNING && (Metadata.FIRST_LIGHTNING.has(player) || Metadata.NO_LIGHTNING.has(player))) {
                e.setCancelled(true);
                if (Metadata.FIRST_LIGHTNING.has(player)) {
                    Metadata.FIRST_LIGHTNING.remove(player);
                }

                return;
            }

            if (e.getCause() == EntityDamageEvent.DamageCause.POISON && (Metadata.FIRST_POISON.has(player) || Metadata.NO_POISON.has(player))) {
                e.setCancelled(true);
                if (Metadata.FIRST_POISON.has(player)) {
                    Metadata.FIRST_POISON.remove(player);
                }

                return;
            }

            // Trace: a player with FIRST_FALL and no NO_FALL lands twice; the first landing is
            // cancelled and the flag dropped, the second reaches the later checks and can hurt.
            if (e.getCause() == EntityDamageEvent.DamageCause.FALL && (Metadata.FIRST_FALL.has(player) || Metadata.NO_FALL.has(player))) {
                e.setCancelled(true);
                if (Metadata.FIRST_FALL.has(player)) {
                    Metadata.FIRST_FALL.remove(player);
                }

                return;
            }

            if ((e.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION || e.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) && (Metadata.FIRST_EXPLOSION.has(player) || Metadata.NO_EXPLOSION.has(player))) {
                e.setCancelled(true);
                if (Metadata.FIRST_EXPLOSION.has(player)) {
                    Metadata.FIRST_EXPLOSION.remove(player);
                }

                return;
            }

            // Fire, burning ticks and lava share one pair of flags; FIRST_FIRE cancels only the
            // first tick of burning, since each tick is its own damage event.
            if ((e.getCause() == EntityDamageEvent.DamageCause.FIRE || e.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK || e.getCause() == EntityDamageEvent.DamageCause.LAVA) && (Metadata.FIRST_FIRE.has(player) || Metadata.NO_FIRE.has(player))) {
                e.setCancelled(true);
                if (Metadata.FIRST_FIRE.has(player)) {
                    Metadata.FIRST_FIRE.remove(player);
                }

                return;
            }

            // With obsidian in the head block and the obsitrap rule off, that block becomes air so
            // the player can breathe, an alert goes out if configured, and this hit is cancelled.
            if ((e.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION) && hasObsidianInHead(player) && !Values.RULES_OBSITRAP.getBoolean()) {
                Block block = player.getLocation().getBlock().getRelative(BlockFace.UP);
                block.setType(Material.AIR);

                if (ConfigFile.ALERTS_OBSITRAP.getBoolean()) {
                    ChatUtil.sendAlert(ChatUtil.getAlert("ObsiTrap", player.getName(), (player.getPlayer()).getLocation()));
                }

                e.setCancelled(true);
                return;
            }

            // An active damage timer cancels all remaining damage; a null timer is treated as
            // inactive.
            Timer timer = TimerManager.getTimerByKey(Values.TIMERS_DEGATS);
            if (timer != null) {
                if (timer.isActive()) {
                    e.setCancelled(true);
                    return;
                }
            }

            // With border type 1, suffocation outside the border (any non-zero isOutside result)
            // is cancelled and the player moved back inside; there is no return, so the health
            // update still runs.
            if (Values.BORDER_TYPE.getInteger() == 1) {
                if (e.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION && BorderUtil.isOutside(player) != 0) {
                    e.setCancelled(true);
                    BorderUtil.teleportPlayerInBorder(player);
                }
            }

            ScoreboardLife.updateHealth(player);
        } else {
            e.setCancelled(true);
        }
    }

    /**
     * Looks at the block above the feet block, which is the head block; a null along the way
     * yields false.
     */
    private boolean hasObsidianInHead(Player player) {
        if (player.getLocation() == null || player.getLocation().getBlock() == null) {
            return false;
        }

        Block block = player.getLocation().getBlock().getRelative(BlockFace.UP);

        if (block == null || block.getType() == null) {
            return false;
        }

        if (block.getType() == Material.OBSIDIAN) {
            return true;
        }

        return false;
    }
}
