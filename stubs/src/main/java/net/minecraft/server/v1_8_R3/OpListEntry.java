// Stand-in for the Minecraft 1.8.8 server type net.minecraft.server.v1_8_R3.OpListEntry: an operator (UUID, name, permission level).
package net.minecraft.server.v1_8_R3;

import java.util.UUID;

public class OpListEntry extends JsonListEntry<UUID> {

    private final String name;
    private final int level;

    public OpListEntry(UUID uuid, String name, int level) {
        super(uuid);
        this.name = name;
        this.level = level;
    }

    public String getName() {
        return name;
    }
}
