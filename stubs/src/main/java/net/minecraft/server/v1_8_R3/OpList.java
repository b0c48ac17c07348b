// Stand-in for the Minecraft 1.8.8 server type net.minecraft.server.v1_8_R3.OpList: the server operators, in memory.
package net.minecraft.server.v1_8_R3;

import java.util.UUID;

public class OpList extends JsonList<UUID, OpListEntry> {

    public boolean isOp(UUID uuid) {
        return d(uuid);
    }
}
