// Stand-in for the Minecraft 1.8.8 server type net.minecraft.server.v1_8_R3.JsonListEntry: one entry of a player list file (whitelist, ops), keyed by the player.
package net.minecraft.server.v1_8_R3;

public class JsonListEntry<K> {

    private final K key;

    public JsonListEntry(K key) {
        this.key = key;
    }

    public K getKey() {
        return key;
    }
}
