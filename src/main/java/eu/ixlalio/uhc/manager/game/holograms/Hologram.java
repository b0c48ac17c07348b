/*
 * Holds one configurable lobby hologram: an id, a type, a title, coordinates, and the
 * HologramCreator that shows its lines. A new instance either takes a player's position and starts
 * as NONE, or, when the player is null, restores its fields from the shared HologramFile under
 * getPath(). Every instance adds itself to HologramManager's list when built and leaves it in
 * removeHologram. saveAll writes the keys loadAll reads, and spawnHologram shows the type's lines
 * with the custom title on top.
 */
package eu.ixlalio.uhc.manager.game.holograms;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.objets.hologram.HologramCreator;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class Hologram {

    private UUID uuid;
    private String title;
    private HologramType type;
    private double x, y, z;
    private HologramCreator hologram;

    /**
     * A null player means restore from file, and loadAll needs the uuid set first. Otherwise only
     * the player's x, y and z are kept; getLocation always places them in the lobby world.
     */
    public Hologram(UUID uuid, Player player) {
        this.uuid = uuid;
        this.type = HologramType.NONE;
        this.title = type.getDefaultTitle();

        if (player == null) {
            loadAll();
            HologramManager.getHolograms().add(this);
            return;
        }

        this.x = player.getLocation().getX();
        this.y = player.getLocation().getY();
        this.z = player.getLocation().getZ();

        this.hologram = new HologramCreator(getLocation(), this.type.getMessages());
        HologramManager.getHolograms().add(this);
    }

    public UUID getUUID() {
        return this.uuid;
    }

    /**
     * Key shared by loadAll, saveAll and removeHologram, such as holograms. followed by the UUID
     * string.
     */
    public String getPath() {
        return "holograms." + this.uuid.toString();
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HologramType getType() {
        return this.type;
    }

    /**
     * Resets the title to the new type's default; the shown lines change only on the next
     * spawnHologram.
     */
    public void setType(HologramType type) {
        this.type = type;
        this.title = type.getDefaultTitle();
    }

    public Location getLocation() {
        return new Location(LobbyUtil.getLobbyWorld(), this.x, this.y, this.z);
    }

    public double getX() {
        return this.x;
    }

    /**
     * Moves the HologramCreator at once, as setY and setZ also do.
     */
    public void setX(double x) {
        this.x = x;
        this.hologram.setLocation(getLocation());
    }

    public double getY() {
        return this.y;
    }

    public void setY(double y) {
        this.y = y;
        this.hologram.setLocation(getLocation());
    }

    public double getZ() {
        return this.z;
    }

    public void setZ(double z) {
        this.z = z;
        this.hologram.setLocation(getLocation());
    }

    public HologramCreator getHologram() {
        return this.hologram;
    }

    public void setHologram(HologramCreator hologram) {
        this.hologram = hologram;
    }

    public ItemStack getItemStack(ScorpionPlayer sp) {
        Item stack = new Item(this.type.getMaterial(), ChatColor.AQUA + this.type.getName());
        stack.setLore(new String[] {"", MEnum.CONFIG_CATEGORIE.getText(sp)});
        return stack.toItemStackwithItemFlag(ItemFlag.values());
    }

    /**
     * getMessages builds a new list on every call, so replacing index 0 with the title, with &
     * turned into § color codes, leaves the type untouched.
     */
    public void spawnHologram() {
        List<String> messages = this.type.getMessages();
        messages.set(0, this.title.replace('&', '§'));
        this.hologram.setMessages(messages);
    }

    /**
     * The entry is cleared by setting its key to null, but saveFile is not called here; the change
     * is written out only when the file is next saved, as saveHolograms does.
     */
    public void removeHologram() {
        this.hologram.remove();
        HologramManager.getFile().getConfigFile().set(getPath(), null);
        HologramManager.getHolograms().remove(this);
    }

    public void resetHologram() {
        spawnHologram();
    }

    public void loadAll() {
        HologramFile file = HologramManager.getFile();
        this.title = file.getString(getPath() + ".title");
        // valueOf throws if the stored name is missing or not a constant; saveAll stores the
        // constant's name, which valueOf accepts.
        this.type = HologramType.valueOf(file.getString(getPath() + ".type"));
        this.x = file.getConfigFile().getDouble(getPath() + ".x");
        this.y = file.getConfigFile().getDouble(getPath() + ".y");
        this.z = file.getConfigFile().getDouble(getPath() + ".z");

        // The creator starts with the type's default title; the stored title replaces it once
        // spawnHologram runs.
        this.hologram = new HologramCreator(getLocation(), this.type.getMessages());
    }

    public void saveAll() {
        HologramFile file = HologramManager.getFile();
        file.setValue(getPath() + ".title", this.title);
        file.setValue(getPath() + ".type", this.type.toString());
        file.setValue(getPath() + ".x", this.x);
        file.setValue(getPath() + ".y", this.y);
        file.setValue(getPath() + ".z", this.z);
    }
}
