// Stand-in for the Minecraft 1.8.8 server type net.minecraft.server.v1_8_R3.PlayerList: holds the whitelist and operator lists.
package net.minecraft.server.v1_8_R3;

public class PlayerList {

    private final WhiteList whitelist = new WhiteList();
    private final OpList operators = new OpList();
    private boolean hasWhitelist;

    public WhiteList getWhitelist() {
        return whitelist;
    }

    public OpList getOPs() {
        return operators;
    }

    public boolean getHasWhitelist() {
        return hasWhitelist;
    }

    public void setHasWhitelist(boolean hasWhitelist) {
        this.hasWhitelist = hasWhitelist;
    }
}
