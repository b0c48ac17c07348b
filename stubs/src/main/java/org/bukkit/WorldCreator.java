// Stand-in for the Bukkit 1.8.8 API type org.bukkit.WorldCreator: the options a world is created with.
package org.bukkit;

public class WorldCreator {

    private final String name;
    private long seed;
    private World.Environment environment = World.Environment.NORMAL;
    private WorldType type = WorldType.NORMAL;
    private String generatorSettings = "";

    public WorldCreator(String name) {
        if (name == null) {
            throw new IllegalArgumentException("World name cannot be null");
        }
        this.name = name;
        this.seed = new java.util.Random().nextLong();
    }

    public String name() {
        return name;
    }

    public long seed() {
        return seed;
    }

    public World.Environment environment() {
        return environment;
    }

    public WorldCreator environment(World.Environment env) {
        this.environment = env;
        return this;
    }

    public WorldType type() {
        return type;
    }

    public WorldCreator type(WorldType type) {
        this.type = type;
        return this;
    }

    public WorldCreator generatorSettings(String generatorSettings) {
        this.generatorSettings = generatorSettings;
        return this;
    }

    public String generatorSettings() {
        return generatorSettings;
    }

    public World createWorld() {
        return Bukkit.createWorld(this);
    }
}
