// Stand-in for the Bukkit 1.8.8 API type org.bukkit.metadata.MetadataValue.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {

    Plugin getOwningPlugin();
}
