// Replaces the maker's library (eu.ixlalio.licence.LicenceManager): the licence check, which the server stand-in always refuses.
package eu.ixlalio.licence;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class LicenceManager {

    /**
     * Asks the licence server for this plugin. On a refusal (always, here) the refusal is logged
     * and the plugin is disabled through the plugin manager.
     */
    public void loadPlugin(Plugin plugin) {
        if (Web.checkLicence(plugin.getName())) {
            return;
        }
        Bukkit.getConsoleSender().sendMessage("[Licence] " + plugin.getName() + ": licence refused by the licence server, the plugin is disabled.");
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    /** Module names the licence allows for that key; none. */
    public List<String> getAuthorizedModules(String key) {
        return Web.getAuthorizedModules(key);
    }
}
