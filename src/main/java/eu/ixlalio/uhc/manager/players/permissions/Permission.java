/*
 * Holds one permission node together with the conditions under which a player gets it: an optional
 * Bukkit permission check, host, co-host and spectator role flags, and a flag that refuses players
 * who are currently playing. Building an instance reads any saved flags from the shared
 * PermissionFile and then registers the instance in PermissionManager's list, so
 * PermissionManager.loadPermissions must have run first. saveConfig writes the flags back under
 * the same path. hasPerm evaluates the flags for a player, and getItemStack renders the node as a
 * menu item with a localized name and a wrapped description.
 */
package eu.ixlalio.uhc.manager.players.permissions;

import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class Permission {

    /**
     * Node checked with Bukkit's hasPermission; it also forms the config path and both message
     * keys.
     */
    private String permission;
    private boolean hasNeededPermission;
    private boolean hasHost;
    private boolean hasCoHost;
    private boolean hasSpec;
    /**
     * When true, a player whose UHCPlayer reports isPlaying is refused.
     */
    private boolean hasNotPlaying;
    private UHCMessage nameMessage;
    private UHCMessage descriptionMessage;

    public Permission(String permission, boolean hasNeededPermission, boolean hasHost, boolean hasCoHost, boolean hasSpec, boolean hasNotPlaying)
    {
        this.permission = permission;
        this.hasNeededPermission = hasNeededPermission;
        this.hasHost = hasHost;
        this.hasCoHost = hasCoHost;
        this.hasSpec = hasSpec;
        this.hasNotPlaying = hasNotPlaying;
        this.nameMessage = new UHCMessage("permissions.name." + permission);
        this.descriptionMessage = new UHCMessage("permissions.description." + permission);
        // Runs before registration, so the registered instance already carries any values saved in
        // permissions.yml in place of the defaults passed in.
        loadConfig();
        PermissionManager.getPermissions().add(this);
    }

    public Permission(String permission)
    {
        // Defaults: the permission node is required, hosts are allowed, co-hosts and spectators
        // are not, and players currently playing are refused.
        this(permission, true, true, false, false, true);
    }

    public void loadConfig()
    {
        PermissionFile file = PermissionManager.getPermissionFile();
        // Only this key decides whether a saved entry exists; if it is present but another flag is
        // missing, PermissionFile.getBoolean yields false for that flag.
        if(!file.contains(getPath() + ".hasNeededPermission"))
            return;
        this.hasNeededPermission = file.getBoolean(getPath() + ".hasNeededPermission");
        this.hasHost = file.getBoolean(getPath() + ".hasHost");
        this.hasCoHost = file.getBoolean(getPath() + ".hasCoHost");
        this.hasSpec = file.getBoolean(getPath() + ".hasSpec");
        this.hasNotPlaying = file.getBoolean(getPath() + ".hasNotPlaying");
    }

    public void saveConfig()
    {
        PermissionFile file = PermissionManager.getPermissionFile();
        file.setValue(getPath() + ".hasNeededPermission", this.hasNeededPermission);
        file.setValue(getPath() + ".hasHost", this.hasHost);
        file.setValue(getPath() + ".hasCoHost", this.hasCoHost);
        file.setValue(getPath() + ".hasSpec", this.hasSpec);
        file.setValue(getPath() + ".hasNotPlaying", this.hasNotPlaying);
    }

    public String getPath()
    {
        return "permissions." + permission;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isHasNeededPermission() {
        return hasNeededPermission;
    }

    public void setHasNeededPermission(boolean hasNeededPermission) {
        this.hasNeededPermission = hasNeededPermission;
    }

    public boolean isHasHost() {
        return hasHost;
    }

    public void setHasHost(boolean hasHost) {
        this.hasHost = hasHost;
    }

    public boolean isHasCoHost() {
        return hasCoHost;
    }

    public void setHasCoHost(boolean hasCoHost) {
        this.hasCoHost = hasCoHost;
    }

    public boolean isHasSpec() {
        return hasSpec;
    }

    public void setHasSpec(boolean hasSpec) {
        this.hasSpec = hasSpec;
    }

    public boolean isHasNotPlaying() {
        return hasNotPlaying;
    }

    public void setHasNotPlaying(boolean hasNotPlaying) {
        this.hasNotPlaying = hasNotPlaying;
    }

    /**
     * True when no role grants access, so only the node check and the playing check remain.
     */
    public boolean isPlayerPerm()
    {
        return (!hasCoHost && !hasSpec && !hasHost);
    }

    public boolean isNoConditionPerm()
    {
        return isPlayerPerm() && !hasNotPlaying;
    }

    public boolean hasPerm(UHCPlayer uhcPlayer)
    {
        return hasPerm(uhcPlayer.getPlayer());
    }

    public boolean hasPerm(Player player)
    {
        // Ops and holders of the wildcard node pass this gate just like holders of the exact node;
        // when hasNeededPermission is false the gate is skipped entirely.
        if(hasNeededPermission)
            if(!player.hasPermission(permission) && !player.isOp() && !player.hasPermission("supuhc.*"))
                return false;
        if(isNoConditionPerm())
            return true;
        UHCPlayer uhcPlayer = UHCPlayerManager.getPlayer(player);
        // A player unknown to UHCPlayerManager is let through once the node check has passed,
        // because the playing and role checks need a UHCPlayer.
        if(uhcPlayer == null)
            return true;
        if(hasNotPlaying && uhcPlayer.isPlaying())
            return false;
        if(isPlayerPerm())
            return true;
        // Reached only when at least one role flag is set; any one matching role is enough, e.g.
        // hasHost true with hasCoHost false admits a host but refuses a co-host.
        return (hasHost && uhcPlayer.isHost()) ||
                (hasCoHost && uhcPlayer.isCoHost()) ||
                (hasSpec && uhcPlayer.isSpec());
    }

    public UHCMessage getNameMessage() {
        return nameMessage;
    }

    public UHCMessage getDescriptionMessage() {
        return descriptionMessage;
    }

    public ItemStack getItemStack(ScorpionPlayer sp, Material material)
    {
        Item item = new Item(material, nameMessage.getText(sp));
        ArrayList<String> lore = new ArrayList<>();
        String newmsg = ChatColor.GRAY + "";
        int i = 0;
        // Wrap the description into several lore lines
        for(String bout : descriptionMessage.getText(sp).split(" "))
        {
            newmsg = newmsg + bout + " ";
            // After the first word i is 1; after a flush it is reset to 0 and then incremented to
            // 1. So the first line holds nine words and each later line eight, and 20 words give
            // lines of 9, 8 and 3, each with a trailing space.
            if(i == 8){
                lore.add(newmsg);
                newmsg = ChatColor.GRAY + "";
                i = 0;
            }
            i++;
        }
        // Adds the leftover words only if some were appended after the last flush, so a word count
        // ending exactly on a flush adds no extra line.
        if(!newmsg.equals(ChatColor.GRAY + ""))
        {
            lore.add(newmsg);
        }
        // Blank separator line before the line showing the node.
        lore.add("");
        lore.add(ChatColor.GRAY + "Permission: " + ChatColor.AQUA + permission);
        item.setLore(lore);
        return item.toItemStackwithItemFlag(ItemFlag.values());
    }
}
