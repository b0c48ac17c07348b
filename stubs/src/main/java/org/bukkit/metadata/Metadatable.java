// Stand-in for the Bukkit 1.8.8 API type org.bukkit.metadata.Metadatable.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface Metadatable {

    void setMetadata(String metadataKey, MetadataValue newMetadataValue);

    boolean hasMetadata(String metadataKey);

    void removeMetadata(String metadataKey, Plugin owningPlugin);
}
