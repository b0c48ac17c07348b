// Stand-in for the Minecraft 1.8.8 (Spigot) server type net.minecraft.server.v1_8_R3.MinecraftServer: the running server's player lists, server.properties and Spigot's recentTps.
package net.minecraft.server.v1_8_R3;

import java.io.File;

public class MinecraftServer {

    private static MinecraftServer server;

    /** Spigot's average ticks per second over 1, 5 and 15 minutes (read by plugins through reflection). */
    public final double[] recentTps = new double[] {20.0, 20.0, 20.0};
    private final PlayerList playerList = new PlayerList();
    private final PropertyManager propertyManager;

    public MinecraftServer(File propertiesFile) {
        this.propertyManager = new PropertyManager(propertiesFile);
        server = this;
    }

    public static MinecraftServer getServer() {
        return server;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public PropertyManager getPropertyManager() {
        return propertyManager;
    }
}
