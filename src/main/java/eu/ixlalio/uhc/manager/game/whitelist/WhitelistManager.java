/*
 * Keeps the static registry of whitelist types, their backing WhitelistTypeFile and the type
 * currently in force. loadWhitelists builds the list from the "types" section, seeds three
 * built-in types when none were loaded, and selects the first type marked default. setCurrentType
 * switches the type and notifies listeners. saveWhitelists writes each type back and flushes the
 * file.
 */
package eu.ixlalio.uhc.manager.game.whitelist;

import eu.ixlalio.uhc.events.custom.server.WhitelistTypeChangeEvent;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.server.ServerUtil;
import eu.ixlalio.uhc.util.server.whitelist.WhitelistMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;

public class WhitelistManager {

    private static WhitelistType currentWhitelist;
    private static List<WhitelistType> whitelistsType;
    private static WhitelistTypeFile whitelistTypeFile;

    public static WhitelistType getCurrentWhitelist() {
        return currentWhitelist;
    }

    public static void setCurrentType(WhitelistType type) {
        // The field is assigned before the notifications, so ServerUtil and the listeners already
        // see the new type; the WhitelistTypeChangeEvent carries it through Bukkit's plugin
        // manager.
        currentWhitelist = type;
        ServerUtil.sendStatutChangeEvent();
        Bukkit.getPluginManager().callEvent(new WhitelistTypeChangeEvent(type));
    }

    public static void loadWhitelists() {
        whitelistsType = new ArrayList<>();
        whitelistTypeFile = new WhitelistTypeFile();

        if(whitelistTypeFile.getConfigFile().isConfigurationSection("types")) {
            whitelistTypeFile.getConfigFile().getConfigurationSection("types").getKeys(false).forEach(s -> {
                // WhitelistType constructors add themselves to the list, so only loadAll is needed
                // here to fill in the stored fields.
                WhitelistType whitelist = new WhitelistType(s);
                whitelist.loadAll();
            });
        }

        // Seeding runs only when nothing was loaded; the three types register through their
        // constructors and stay in memory until saveWhitelists writes them. Only "publique" is
        // flagged default, so it becomes current.
        if(whitelistsType.isEmpty()) {

            WhitelistType prive = new WhitelistType("private");
            prive.setMaterial(Material.REDSTONE_BLOCK);
            prive.setName("&cPrivée");
            prive.setSlot(20);
            prive.setMode(WhitelistMode.PRIVATE);

            WhitelistType pvgames = new WhitelistType("pvgames");
            pvgames.setMaterial(Material.GOLD_BLOCK);
            pvgames.setName("&dPVGames");
            pvgames.setSlot(22);
            pvgames.setMode(WhitelistMode.PERMISSION);
            pvgames.setPermissionToJoin(Permissions.JOIN_PVGAMES.getPerm());

            WhitelistType publique = new WhitelistType("publique");
            publique.setDefault(true);
            publique.setMaterial(Material.SLIME_BLOCK);
            publique.setName("&aPublique");
            publique.setSlot(24);
            publique.setMode(WhitelistMode.PUBLIC);

        }

        // If the loaded types have none flagged default, the current whitelist becomes null.
        currentWhitelist = getDefaultWhitelist();
    }

    public static void saveWhitelists() {
        for(Iterator<WhitelistType> i = whitelistsType.iterator(); i.hasNext();) {
            WhitelistType whitelist = i.next();
            whitelist.saveAll();
            // The list ends empty after saving, so loadWhitelists must run again before the
            // registry is used.
            i.remove();
        }
        whitelistTypeFile.saveFile();
    }

    public static List<WhitelistType> getWhitelists() {
        return whitelistsType;
    }

    public static int getWhitelistsLines() {
        // At least one row is returned even with no types: 0 types give max(1, 0) = 1, and 10
        // types give 2.
        return Math.max(1, (int) Math.ceil(WhitelistManager.getWhitelists().size() / 9.0));
    }
    
    public static WhitelistTypeFile getFile() {
        return whitelistTypeFile;
    }

    public static WhitelistType getDefaultWhitelist() {
        // With several defaults, the first in list order wins; both getWhitelist lookups also
        // return the first match, or null when nothing matches.
        return whitelistsType.stream().filter(WhitelistType::isDefault).findFirst().orElse(null);
    }

    public static WhitelistType getWhitelist(String key) {
        return whitelistsType.stream().filter(whitelist -> whitelist.getKey().equals(key)).findFirst().orElse(null);
    }

    public static WhitelistType getWhitelist(WhitelistMode mode) {
        return whitelistsType.stream().filter(whitelist -> whitelist.getMode().equals(mode)).findFirst().orElse(null);
    }

}
