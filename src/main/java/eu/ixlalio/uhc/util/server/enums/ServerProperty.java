package eu.ixlalio.uhc.util.server.enums;

import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PropertyManager;

/**
 * server.properties keys the plugin changes before the default world is created (resetLobby runs
 * in onLoad).
 */
public enum ServerProperty {
    LEVEL_TYPE("level-type"),
    LEVEL_SETTINGS("generator-settings"),
    LEVEL_NAME("level-name");

    private final String key;

    ServerProperty(String key) {
        this.key = key;
    }

    /**
     * Changes the server's in-memory property and writes server.properties.
     */
    public void setServerProperty(String value) {
        PropertyManager properties = MinecraftServer.getServer().getPropertyManager();
        properties.setProperty(key, value);
        properties.savePropertiesFile();
    }

    public String getStringProperty(String defaultValue) {
        return MinecraftServer.getServer().getPropertyManager().getString(key, defaultValue);
    }
}
