package eu.ixlalio.uhc.events.custom.item;

import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Event for the player to click with an item
 * @extends Event
 */
public class GameInteractEvent extends Event {

    /**
     * Bukkit looks up this static list through getHandlerList; every instance shares it.
     */
    private static final HandlerList handlers = new HandlerList();
    private UHCPlayer player;
    private Action action;
    public Block block;
    private ItemStack item;
    private PlayerInteractEvent event;
    private boolean cancelEvent;

    /**
     * Create the custom event
     * @param player
     * @param event
     */
    public GameInteractEvent(Player player, PlayerInteractEvent event) {
        // The UHCPlayer is looked up once here, so getUHCPlayer gives the lookup result from the
        // moment of the click.
        this.player = UHCPlayerManager.getPlayer(player);

        this.action = event.getAction();
        // The action, block and item are copied from the wrapped event now. For clicks in the air
        // Bukkit gives no block, and with an empty hand it gives no item.
        this.block = event.getClickedBlock();
        this.item = event.getItem();

        this.event = event;
        // This flag is kept apart from the wrapped event. isCancelled only reports what was set
        // through setCancelled here.
        this.cancelEvent = false;
    }

    /**
     * Get the UHCPlayer
     * @return UHCPlayer
     */
    public UHCPlayer getUHCPlayer() {
        return this.player;
    }

    /**
     * Get the action
     * @return Action
     */
    public Action getAction() {
        return this.action;
    }

    /**
     * Get the action is a leftclick
     * @return boolean
     */
    public boolean isLeftClick() {
        // PHYSICAL actions, such as stepping on a pressure plate, count as neither a left nor a
        // right click.
        return (action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK) ? true : false;
    }

    /**
     * Get the action is a rightclick
     * @return boolean
     */
    public boolean isRightClick() {
        return (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) ? true : false;
    }

    /**
     * Get the block
     * @return Block
     */
    public Block getBlock() {
        return this.block;
    }

    /**
     * Get the item
     * @return ItemStack
     */
    public ItemStack getItem() {
        return this.item;
    }

    /**
     * Set the custom event cancelled (and the event)
     * @param cancel
     */
    public void setCancelled(boolean cancel) {
        // Cancelling is passed on to the wrapped PlayerInteractEvent. Both block use and item use
        // are set too, so neither runs while the event is cancelled.
        this.cancelEvent = cancel;
        this.event.setCancelled(cancel);
        // Un-cancelling forces both results to ALLOW rather than putting back the values they had
        // before.
        this.event.setUseInteractedBlock((cancel) ? Result.DENY : Result.ALLOW);
        this.event.setUseItemInHand((cancel) ? Result.DENY : Result.ALLOW);
    }

    /**
     * Get the custom event cancelled
     * @return boolean
     */
    public boolean isCancelled() {
        return this.cancelEvent;
    }

    /**
     * Get the interact event
     * @return PlayerInteractEvent
     */
    public PlayerInteractEvent getInteractEvent() {
        return this.event;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
