// Stand-in for the Bukkit 1.8.8 API type org.bukkit.WorldType: the level types.
package org.bukkit;

public enum WorldType {
    NORMAL("DEFAULT"),
    FLAT("FLAT"),
    LARGE_BIOMES("LARGEBIOMES"),
    AMPLIFIED("AMPLIFIED");

    private final String name;

    WorldType(String name) {
        this.name = name;
    }

    public static WorldType getByName(String name) {
        for (WorldType type : values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
