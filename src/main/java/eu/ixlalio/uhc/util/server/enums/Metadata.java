/*
 * Names flags stored as Bukkit metadata on players, blocks and entities. Each value is owned by
 * the UHC plugin instance and holds the key itself, so only presence matters. Players can also
 * carry a temporary variant under "temp_" plus the key, which addCooldown sets and a repeating
 * task removes. has(Player) is true for either variant, while block and entity checks look only at
 * the plain key.
 */
package eu.ixlalio.uhc.util.server.enums;

import eu.ixlalio.uhc.UHC;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public enum Metadata {
    BYPASS_SPAWNLIMIT("bypass_spawnlimit"),
    PLACED_BLOCKS("placed_blocks"),
    FAKE_DIAMONDS("fake_diamonds"),
    NO_BREAKING("no_breaking"),
    NO_PHYSICS("no_physics"),
    CHECKED_BLOCKS("checked_blocks"),

    HIDE_GOLD("hide_golds"),
    HIDE_DIAMOND("hide_diamond"),
    HIDE_EMERALD("hide_emerald"),

    //Content
    INVISIBLE_ARMOR("invisible_armor"),

    //Items
    DOUBLE_JUMP("double_jump"),
    CANT_PLACED_BLOCKS("cant_placed_blocks"),
    CANT_DROP("cant_drop"),

    NO_JUMP("no_jump"),
    NO_DAMAGE("no_damage"),
    NO_FALL("no_fall"),
    NO_EXPLOSION("no_explosion"),
    NO_FIRE("no_fire"),
    NO_POISON("no_poison"),
    NO_LIGHTNING("no_lightning"),
    FIRST_DAMAGE("first_damage"),
    FIRST_FALL("first_fall"),
    FIRST_EXPLOSION("first_explosion"),
    FIRST_FIRE("first_fire"),
    FIRST_POISON("first_poison"),
    FIRST_LIGHTNING("first_lightning"),
    KILLED_BY_BAT("killed_by_bat"),

    /** Metadata pour valider des actions qui ont besoin d'être confirmé. */
    CONFIRM_ACTION("confirm_action");

    private String key;

    Metadata(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
    /**
     * For example, NO_FALL gives "temp_no_fall".
     */
    public String getTempKey() { return "temp_" + key; }

    public boolean has(Player player) {
        return player.hasMetadata(getTempKey()) || player.hasMetadata(key);
    }
    public void add(Player player) {
        // Setting the key again replaces this plugin's previous value, so repeated adds leave a
        // single entry.
        player.setMetadata(key, new FixedMetadataValue(UHC.getInstance(), key));
    }
    public void addCooldown(Player player, int time) {
        player.setMetadata(getTempKey(), new FixedMetadataValue(UHC.getInstance(), getTempKey()));
        // Runs every 20 ticks after a 20-tick delay and counts down once per run. With time 3, the
        // count reaches 0 on the third run, and the key is removed on the fourth, about 80 ticks
        // after the call, if the player is online.
        new BukkitRunnable() {

            // The UUID is kept instead of the Player, so the player is looked up again by id on
            // each run.
            private UUID uuid = player.getUniqueId();
            private int cooldown = time;

            @Override
            public void run() {
                if (cooldown <= 0) {
                    // Keeps waiting until the player is online to remove the temporary key
                    Player newPlayer = Bukkit.getPlayer(uuid);
                    if (newPlayer != null && newPlayer.isOnline()) {
                        this.cancel();
                        // The task is cancelled before this check, so it ends even if the
                        // temporary key is already gone.
                        if (!newPlayer.hasMetadata(getTempKey())) return;
                        newPlayer.removeMetadata(getTempKey(), UHC.getInstance());
                    }
                    return;
                }
                cooldown--;
            }
        }.runTaskTimer(UHC.getInstance(), 20L, 20L);
    }
    /**
     * Only the plain key is removed; a temp_ key set by addCooldown stays until its task clears
     * it, so has(Player) can still return true.
     */
    public void remove(Player player) {
        if (!player.hasMetadata(key)) return;
        player.removeMetadata(key, UHC.getInstance());
    }

    public void addAll() {
        // Covers only players online at the time of the call.
        Bukkit.getOnlinePlayers().forEach(player -> add(player));
    }
    public void removeAll() {
        Bukkit.getOnlinePlayers().forEach(player -> remove(player));
    }

    public boolean has(Block block) {
        return block.hasMetadata(key);
    }
    public void add(Block block) {
        block.setMetadata(key, new FixedMetadataValue(UHC.getInstance(), key));
    }
    public void remove(Block block) {
        if (!has(block)) return;
        block.removeMetadata(key, UHC.getInstance());
    }

    public boolean has(Entity entity) {
        return entity.hasMetadata(key);
    }
    public void add(Entity entity) {
        entity.setMetadata(key, new FixedMetadataValue(UHC.getInstance(), key));
    }
    public void remove(Entity entity) {
        if (!has(entity)) return;
        entity.removeMetadata(key, UHC.getInstance());
    }
}
