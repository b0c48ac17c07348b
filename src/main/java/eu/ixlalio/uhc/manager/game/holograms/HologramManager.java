/*
 * Keeps the static list of live holograms and their shared HologramFile. loadHolograms must run
 * first, because it creates the list and the file, and the Hologram constructor adds itself to
 * that list.
 */
package eu.ixlalio.uhc.manager.game.holograms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class HologramManager {

    private static List<Hologram> holograms;
    private static HologramFile hologramFile;

    public static void loadHolograms() {
        holograms = new ArrayList<>();
        hologramFile = new HologramFile();

        if (!hologramFile.getConfigFile().isConfigurationSection("holograms")) return;
        // Each key under holograms is a UUID; a Hologram built with a null player loads itself
        // from the file and registers itself.
        hologramFile.getConfigFile().getConfigurationSection("holograms").getKeys(false).forEach(s -> new Hologram(UUID.fromString(s), null));
    }

    public static void refreshHolograms() {
        holograms.forEach(hologram -> {
            // Removes every armor stand within 2 blocks on each axis of the hologram before its
            // lines are set again.
            for (Entity entity : hologram.getLocation().getWorld().getNearbyEntities(hologram.getLocation(), 2, 2, 2)) {
                if (entity == null) continue;
                if (entity instanceof ArmorStand) {
                    entity.remove();
                }
            }

            hologram.spawnHologram();
        });
    }

    public static void saveHolograms() {
        Iterator<Hologram> i = holograms.iterator();
        while (i.hasNext()) {
            Hologram hologram = i.next();
            hologram.saveAll();
            hologram.getHologram().remove();
            // Removing through the iterator empties the list while looping without a
            // ConcurrentModificationException; the file is saved once, after every entry is
            // written.
            i.remove();
        }

        hologramFile.saveFile();
    }

    public static List<Hologram> getHolograms() {
        return holograms;
    }

    public static int getHologramLines() {
        // Rounds up: 10 holograms / 9 gives 2, and getHologramCategories does the same with 36, so
        // 37 holograms give 2.
        return (int) Math.ceil((double) getHolograms().size() / 9);
    }

    public static int getHologramCategories() {
        return (int) Math.ceil((double) getHolograms().size() / 36);
    }

    public static HologramFile getFile() {
        return hologramFile;
    }
}
