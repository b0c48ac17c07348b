/*
 * Changes a player's health, maximum health, absorption, food and potion effects. Every method
 * that changes health calls ScoreboardLife.updateHealth afterwards, so the health display follows
 * each change made here. Health amounts are in health points, while the int overloads of the
 * max-health methods take whole hearts and double them. Two methods start once-a-second timers on
 * the plugin that find the player again by UUID, so they carry on across a reconnect.
 */
package eu.ixlalio.uhc.util.player;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.scoreboard.ScoreboardLife;
import eu.ixlalio.uhc.util.server.PacketUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class EffectUtil {

    // -----------------------------------
    // vie
    // -----------------------------------
    public static void setHealth(Player player, double amount) {
        if (player == null) return;

        // Amounts above the maximum are clamped to it; no lower bound is applied here.
        if (amount > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        } else {
            player.setHealth(amount);
        }
        ScoreboardLife.updateHealth(player);
    }

    public static void addHealth(Player player, double amount) {
        if (player == null) return;

        // Example: health 18, max 20 and amount 5 give 23, which is clamped to 20.
        double newHealth = player.getHealth() + amount;
        if ((newHealth >= player.getMaxHealth())) {
            newHealth = player.getMaxHealth();
        }
        player.setHealth(newHealth);
        ScoreboardLife.updateHealth(player);
    }

    public static void removeHealth(Player player, double amount, boolean notKill) {
        if (player == null) return;
        double newAmount = player.getHealth() - amount;

        // A result of exactly 0 goes to setHealth unless notKill is set. Only a negative result, or
        // 0 with notKill, either leaves the player on 1 health or kills them. A negative amount can
        // raise health, which is why the maximum clamp follows.
        if (newAmount < 0 || (notKill && newAmount <= 0)) {
            if (notKill)
                player.setHealth(1);
            else
                kill(player);
        } else if (newAmount >= player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        } else {
            player.setHealth(newAmount);
        }
        ScoreboardLife.updateHealth(player);
    }

    public static void removeHealth(Player player, double amount) {
        removeHealth(player, amount, false);
    }

    public static void addMaxHealth(Player player, int coeurs, boolean filled) {
        // Whole hearts become health points, so 3 hearts become 6.0; the double overload adds its
        // value unchanged.
        addMaxHealth(player, coeurs * 2.0, filled);
    }

    public static void addMaxHealth(Player player, double coeurs, boolean filled) {
        if (player == null) return;

        player.setMaxHealth(player.getMaxHealth() + coeurs);
        // With filled, current health rises by the same amount, so 20/20 plus 4 becomes 24/24;
        // otherwise it becomes 20/24.
        if (filled) player.setHealth(player.getHealth() + coeurs);
        ScoreboardLife.updateHealth(player);
    }

    public static void removeMaxHealth(Player player, int coeurs) {
        removeMaxHealth(player, coeurs * 2.0);
    }

    public static void removeMaxHealth(Player player, double coeurs) {
        if (player == null) return;

        // Current health is lowered before the maximum so it never sits above the new maximum. At
        // 20/20 minus 4, health goes to 16 and then the max to 16; at 10/20 minus 4, health stays
        // 10.
        if (player.getHealth() >= player.getMaxHealth() - coeurs) {
            player.setHealth(player.getMaxHealth() - coeurs);
        }
        player.setMaxHealth(player.getMaxHealth() - coeurs);
        ScoreboardLife.updateHealth(player);
    }

    public static void removeMaxHealthCooldown(Player player, int coeurs, int time) {
        removeMaxHealth(player, coeurs);

        // Runs every 20 ticks after a 20-tick delay and counts down once per run. With time 3 it
        // counts 3, 2 and 1, then restores on the fourth run, about four seconds after the
        // removal.
        new BukkitRunnable() {
            private int cooldown = time;
            private UUID uuid = player.getUniqueId();

            @Override
            public void run() {
                if (cooldown <= 0) {
                    Player newPlayer = Bukkit.getPlayer(uuid);

                    // While the player is offline the countdown stays at zero and the task keeps
                    // running, so the hearts come back on the first run after they reconnect.
                    if (newPlayer == null || !newPlayer.isOnline()) return;

                    cancel();
                    addMaxHealth(newPlayer, coeurs, false);
                    return;
                }
                cooldown--;
            }
        }.runTaskTimer(UHC.getInstance(), 20, 20);
    }

    public static void damage(Player player, double amount) {
        if (player == null) return;
        player.damage(amount);
        ScoreboardLife.updateHealth(player);
    }

    public static void kill(Player p) {
        // Deals a large amount through damage rather than setting health to zero, so the kill goes
        // through the normal damage call.
        damage(p, 9999D);
    }

    public static void heal(Player player) {
        if (player == null) return;
        player.setHealth(player.getMaxHealth());
        ScoreboardLife.updateHealth(player);
    }

    public static void healAll() {
        Bukkit.getOnlinePlayers().forEach(pl -> heal(pl));
    }

    public static void feed(Player player) {
        if (player == null) return;
        player.setFoodLevel(20);
    }

    public static void feedAll() {
        Bukkit.getOnlinePlayers().forEach(pl -> feed(pl));
    }

    /**
     * Absorption is set on the server-side handle of the CraftBukkit v1_8_R3 player, so the player
     * must be a CraftPlayer or the cast throws.
     */
    public static void setAbsoHearths(Player player, int coeur) {
        if (player == null) return;

        ((CraftPlayer) player).getHandle().setAbsorptionHearts(coeur);
    }

    public static double getAbsoHearths(Player player) {
        if (player == null) return 0d;

        return ((CraftPlayer) player).getHandle().getAbsorptionHearts();
    }

    public static void slow(Player player) {
        // Slowness at level 1 for 60 seconds.
        giveEffect(player, PotionEffectType.SLOW, 60, 1);
    }

    public static void slowAll() {
        Bukkit.getOnlinePlayers().forEach(pl -> slow(pl));
    }

    // -----------------------------------
    // effects
    // -----------------------------------
    public static void removeEffect(Player player, PotionEffectType type) {
        if (player == null) return;

        if (player.hasPotionEffect(type)) {
            player.removePotionEffect(type);
        }
    }

    public static void resetEffect(Player player) {
        // Removes each active effect by type, then clears the NO_FALL metadata; it expects a
        // non-null player.
        if (player.getActivePotionEffects() != null)
            for (PotionEffect potion : player.getActivePotionEffects()) {
                player.removePotionEffect(potion.getType());
            }
        Metadata.NO_FALL.remove(player);
    }

    public static void giveEffectTicks(Player player, PotionEffectType type, int ticks, int level, boolean particles) {
        // Any active effect of the same type is removed first, so the new duration and level take
        // its place. Levels are one-based: level 1 becomes amplifier 0.
        removeEffect(player, type);
        if (player == null) return;

        player.addPotionEffect(new PotionEffect(type, ticks, (level - 1), particles, particles));
    }

    public static void giveEffect(Player player, PotionEffectType type, int seconds, int level, boolean particles) {
        removeEffect(player, type);
        if (player == null) return;

        // Seconds become ticks at 20 per second, so 10 seconds at level 2 give 200 ticks with
        // amplifier 1. The particles flag is passed as both the ambient and the particles
        // argument.
        player.addPotionEffect(new PotionEffect(type, 20 * seconds, (level - 1), particles, particles));
    }

    public static void giveEffect(Player player, PotionEffectType type, int seconds, int level) {
        giveEffect(player, type, seconds, level, false);
    }

    public static void giveInfiniteEffect(Player player, PotionEffectType type, int level, boolean particles) {
        // 50000 seconds, which is one million ticks.
        giveEffect(player, type, 50000, level, particles);
    }

    public static void giveInfiniteEffect(Player player, PotionEffectType type, int level) {
        giveEffect(player, type, 50000, level, false);
    }

    public static void giveInvisibleArmor(Player player, int secondes) {
        final UUID uuid = player.getUniqueId();
        EffectUtil.setInvisibleArmor(player);

        // On each run, while the player is offline or still marked with INVISIBLE_ARMOR, the armor
        // is hidden again and the countdown drops. Once the countdown is at or below zero with the
        // player online, the mark is cleared and the armor shown. If the mark was removed
        // elsewhere while the player is online, the task stops and shows the armor at once.
        new BukkitRunnable() {
            int cooldown = secondes;

            @Override
            public void run() {
                Player connected = Bukkit.getPlayer(uuid);

                if ((connected == null || !connected.isOnline()) || Metadata.INVISIBLE_ARMOR.has(connected)) {
                    if (cooldown <= 0 && connected != null && connected.isOnline()) {
                        this.cancel();
                        EffectUtil.unsetInvisibleArmor(connected);
                        return;
                    }
                    if (connected != null && connected.isOnline()) PacketUtil.hideArmor(connected);
                    cooldown--;
                } else {
                    this.cancel();
                    PacketUtil.showArmor(connected);
                }
            }
        }.runTaskTimer(UHC.getInstance(), 20, 20);
    }

    public static void setInvisibleArmor(Player player) {
        Metadata.INVISIBLE_ARMOR.add(player);
        PacketUtil.hideArmor(player);
    }

    public static void unsetInvisibleArmor(Player player) {
        Metadata.INVISIBLE_ARMOR.remove(player);
        PacketUtil.showArmor(player);
    }

    public static void freezeEffect(Player player, int seconds) {
        // Marks NO_FALL for the same number of seconds, then adds slowness at level 11 and jump
        // boost at level -10, which becomes amplifier -11.
        Metadata.NO_FALL.addCooldown(player, seconds);
        giveEffect(player, PotionEffectType.SLOW, seconds, 11);
        giveEffect(player, PotionEffectType.JUMP, seconds, -10);
    }

    public static void stunPlayer(Player player, int seconds) {
        // Like freezeEffect, but it marks NO_JUMP instead of NO_FALL and gives no jump effect.
        Metadata.NO_JUMP.addCooldown(player, seconds);
        giveEffect(player, PotionEffectType.SLOW, seconds, 11);
    }
}
