// Stand-in for the Bukkit 1.8.8 API type org.bukkit.event.block.BlockPhysicsEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class BlockPhysicsEvent extends BlockEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private boolean cancel;

    /**
     * Stored but unreadable here; Bukkit returns it through getChangedType and getChangedTypeId.
     */
    private final int changed;

    @Deprecated
    public BlockPhysicsEvent(Block block, int changed) {
        super(block);
        this.changed = changed;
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
