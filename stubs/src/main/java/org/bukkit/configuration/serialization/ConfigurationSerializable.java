// Stand-in for the Bukkit 1.8.8 API type org.bukkit.configuration.serialization.ConfigurationSerializable: an object saved in YAML as a map whose "==" key names its class, read back through that class's static deserialize(Map).
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {

    Map<String, Object> serialize();
}
