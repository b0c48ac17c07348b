// Stand-in for the Bukkit 1.8.8 API type org.bukkit.event.world.PortalCreateEvent.
package org.bukkit.event.world;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PortalCreateEvent extends WorldEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private boolean cancel;

    private final ArrayList<Block> blocks = new ArrayList<>();
    private CreateReason reason = CreateReason.FIRE;

    public PortalCreateEvent(Collection<Block> blocks, World world, CreateReason reason) {
        super(world);
        this.blocks.addAll(blocks);
        // Unlike Bukkit, this stub has no getReason, so the stored reason cannot be read back.
        this.reason = reason;
    }

    public ArrayList<Block> getBlocks() {
        return blocks;
    }

    public enum CreateReason {
        FIRE,
        OBC_DESTINATION
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
