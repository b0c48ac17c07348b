// Stand-in for the Minecraft 1.8.8 server type net.minecraft.server.v1_8_R3.JsonList (with Spigot's getValues()): entries kept in memory by key.
package net.minecraft.server.v1_8_R3;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class JsonList<K, V extends JsonListEntry<K>> {

    protected final Map<String, V> d = new LinkedHashMap<>();

    protected String a(K key) {
        return key.toString();
    }

    public void add(V entry) {
        d.put(a(entry.getKey()), entry);
    }

    public V get(K key) {
        return d.get(a(key));
    }

    public void remove(K key) {
        d.remove(a(key));
    }

    public boolean d(K key) {
        return d.containsKey(a(key));
    }

    public Collection<V> getValues() {
        return d.values();
    }
}
