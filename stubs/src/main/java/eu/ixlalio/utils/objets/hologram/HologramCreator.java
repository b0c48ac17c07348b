// Replaces the maker's library (eu.ixlalio.utils.objets.hologram.HologramCreator): text lines shown by invisible armour stands.
package eu.ixlalio.utils.objets.hologram;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

/**
 * One invisible, gravity-less armour stand per line, its custom name being the line; the first
 * line is at the location and each next one 0.25 block lower.
 */
public class HologramCreator {

    private static final double LINE_SPACING = 0.25;

    private Location location;
    private List<String> messages;
    private final List<ArmorStand> stands = new ArrayList<>();

    public HologramCreator(Location location, List<String> messages) {
        this.location = location.clone();
        this.messages = new ArrayList<>(messages);
        spawn();
    }

    public void setLocation(Location location) {
        this.location = location.clone();
        if (location.getWorld() == null || stands.isEmpty()
                || stands.get(0).getWorld() != location.getWorld()) {
            remove();
            spawn();
            return;
        }
        for (int i = 0; i < stands.size(); i++) {
            stands.get(i).teleport(lineLocation(i));
        }
    }

    public void setMessages(List<String> messages) {
        this.messages = new ArrayList<>(messages);
        // Stands removed from the world meanwhile (e.g. cleared around the spot) are spawned again.
        if (stands.size() != messages.size() || stands.stream().anyMatch(stand -> !stand.isValid())) {
            remove();
            spawn();
            return;
        }
        for (int i = 0; i < stands.size(); i++) {
            name(stands.get(i), messages.get(i));
        }
    }

    /** Removes the armour stands from the world. */
    public void remove() {
        for (ArmorStand stand : stands) {
            stand.remove();
        }
        stands.clear();
    }

    private void spawn() {
        if (location.getWorld() == null) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            ArmorStand stand = (ArmorStand) location.getWorld().spawnEntity(lineLocation(i), EntityType.ARMOR_STAND);
            stand.setVisible(false);
            stand.setGravity(false);
            name(stand, messages.get(i));
            stands.add(stand);
        }
    }

    private static void name(ArmorStand stand, String text) {
        boolean shown = text != null && !text.isEmpty();
        stand.setCustomName(shown ? text : null);
        stand.setCustomNameVisible(shown);
    }

    private Location lineLocation(int line) {
        return location.clone().add(0, -LINE_SPACING * line, 0);
    }
}
