// Stand-in for the Minecraft 1.8.8 server type net.minecraft.server.v1_8_R3.WhiteListEntry: a whitelisted player (UUID and name).
package net.minecraft.server.v1_8_R3;

import java.util.UUID;

public class WhiteListEntry extends JsonListEntry<UUID> {

    private final String name;

    public WhiteListEntry(UUID uuid, String name) {
        super(uuid);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
