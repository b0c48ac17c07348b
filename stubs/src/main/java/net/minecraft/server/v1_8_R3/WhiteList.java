// Stand-in for the Minecraft 1.8.8 server type net.minecraft.server.v1_8_R3.WhiteList: the server whitelist, in memory.
package net.minecraft.server.v1_8_R3;

import java.util.UUID;

public class WhiteList extends JsonList<UUID, WhiteListEntry> {

    public boolean isWhitelisted(UUID uuid) {
        return d(uuid);
    }
}
