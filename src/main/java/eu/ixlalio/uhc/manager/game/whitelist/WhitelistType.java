/*
 * Describes one whitelist type stored under "types.<key>": its menu slot, default flag,
 * colour-coded name, material, WhitelistMode and two optional permissions. Each new instance
 * registers itself in WhitelistManager's list, which must already exist. Constructor values act as
 * defaults until loadAll overwrites them from the file, and saveAll writes the same fields back.
 * Permission checks treat a null or empty permission as open to everyone; otherwise a staff or
 * admin permission also admits the player.
 */
package eu.ixlalio.uhc.manager.game.whitelist;

import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.server.whitelist.WhitelistMode;
import eu.ixlalio.utils.item.Item;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class WhitelistType {

    private String key;

    private int slot;
    private boolean isDefault;
    private String name;
    private Material material;

    private WhitelistMode mode;
    private String permissionToJoin;
    private String permissionToSwitch;

    public WhitelistType(String key) {
        this.key = key;

        // Defaults for a new type: slot 22, not default, name equal to the key, public mode and no
        // permissions.
        this.slot = 22;
        this.isDefault = false;
        this.name = key;
        this.material = Material.BIRCH_DOOR_ITEM;

        this.mode = WhitelistMode.PUBLIC;
        this.permissionToJoin = "";
        this.permissionToSwitch = "";

        // Registration happens on construction; building two types with the same key adds both,
        // and key lookups then return the first.
        WhitelistManager.getWhitelists().add(this);
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return "types." + key;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getRawName() {
        return name;
    }

    public String getDisplayName(){
        // The stored name keeps its '&' codes; only this display form converts them to Bukkit
        // colour codes.
        return ChatColor.translateAlternateColorCodes('&', name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public ItemStack getItemStack() {
        // Builds the icon from the material and the translated name, passing every ItemFlag
        // constant.
        return new Item(this.material, this.getDisplayName()).toItemStackwithItemFlag(ItemFlag.values());
    }

    public WhitelistMode getMode() {
        return mode;
    }

    public void setMode(WhitelistMode mode) {
        this.mode = mode;
    }

    public String getPermissionToJoin() {
        return permissionToJoin;
    }

    public boolean hasPermissionToJoin(Player player) {
        // With no join permission set, anyone may join.
        if (permissionToJoin == null || permissionToJoin.equals("") || permissionToJoin.isEmpty()) return true;
        // A player lacking the type's own permission can still join while holding
        // Permissions.JOIN_STAFF.
        return player.hasPermission(permissionToJoin) || Permissions.JOIN_STAFF.hasPerm(player);
    }

    public void setPermissionToJoin(String permissionToJoin) {
        this.permissionToJoin = permissionToJoin;
    }

    public String getPermissionToSwitch() {
        return permissionToSwitch;
    }

    public boolean hasPermissionToSwitch(Player player) {
        if (permissionToSwitch == null || permissionToSwitch.equals("") || permissionToSwitch.isEmpty()) return true;
        // Switching follows the same rule as joining, with Permissions.ADMIN_ACCESS as the
        // override.
        return player.hasPermission(permissionToSwitch) || Permissions.ADMIN_ACCESS.hasPerm(player);
    }

    public void setPermissionToSwitch(String permissionToSwitch) {
        this.permissionToSwitch = permissionToSwitch;
    }

    public void removeWhitelist() {
        // Removal unsets the section in memory only; it reaches disk with the next
        // WhitelistTypeFile.saveFile.
        WhitelistManager.getFile().getConfigFile().set(this.getPath(), null);
        WhitelistManager.getWhitelists().remove(this);
    }

    // Serialization

    public void loadAll() {
        WhitelistTypeFile file = WhitelistManager.getFile();
        // A missing slot entry reads as 0 through getInteger.
        this.slot = file.getInteger(this.getPath() + ".slot");
        this.isDefault = (Boolean) file.getObject(this.getPath() + ".isDefault");
        this.name = file.getString(this.getPath() + ".name");
        this.material = Material.valueOf(file.getString(this.getPath() + ".material"));

        this.mode = WhitelistMode.getMode(file.getString(this.getPath() + ".mode"));
        this.permissionToJoin = file.getString(this.getPath() + ".permissionToJoin");
        this.permissionToSwitch = file.getString(this.getPath() + ".permissionToSwitch");
    }

    public void saveAll() {
        WhitelistTypeFile file = WhitelistManager.getFile();
        file.setValue(this.getPath() + ".slot", this.slot);
        file.setValue(this.getPath() + ".isDefault", this.isDefault);
        file.setValue(this.getPath() + ".name", this.name);
        // Material is stored by enum name and mode by its key, the forms that loadAll reads back.
        file.setValue(this.getPath() + ".material", this.material.name());

        file.setValue(this.getPath() + ".mode", this.mode.getKey());
        file.setValue(this.getPath() + ".permissionToJoin", this.permissionToJoin);
        file.setValue(this.getPath() + ".permissionToSwitch", this.permissionToSwitch);
    }

}
