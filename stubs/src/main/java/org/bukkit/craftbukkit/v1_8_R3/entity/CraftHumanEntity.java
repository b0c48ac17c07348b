// Stand-in for the CraftBukkit 1.8.8 class org.bukkit.craftbukkit.v1_8_R3.entity.CraftHumanEntity: inventory, open window, game mode.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftHumanEntity extends CraftLivingEntity implements HumanEntity {

    private final String name;
    private final PlayerInventory inventory;
    private final InventoryView defaultView;
    private InventoryView openView;
    private GameMode mode = GameMode.SURVIVAL;

    public CraftHumanEntity(String name, UUID uuid, Location location) {
        super(EntityType.PLAYER, location, uuid, 20.0);
        this.name = name;
        this.inventory = new PlayerInventory(this);
        this.defaultView = new InventoryView(new CraftingInventory(this, InventoryType.CRAFTING), inventory, this,
                InventoryType.CRAFTING);
        this.openView = defaultView;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Fixed at 1.62 here, while CraftBukkit lowers a player's eye height when sneaking or
     * sleeping.
     */
    @Override
    public double getEyeHeight() {
        return 1.62;
    }

    @Override
    public InventoryView getOpenInventory() {
        return openView;
    }

    /** Closes the current window, then opens the inventory unless InventoryOpenEvent is cancelled (null then). */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        if (openView != defaultView) {
            closeInventory();
        }
        InventoryView view = new InventoryView(inventory, this.inventory, this, inventory.getType());
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return null;
        }
        openView = view;
        if (!inventory.getViewers().contains(this)) {
            inventory.getViewers().add(this);
        }
        return view;
    }

    /** Fires InventoryCloseEvent for an open window and goes back to the player's own inventory. */
    @Override
    public void closeInventory() {
        InventoryView view = openView;
        if (view == defaultView) {
            return;
        }
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
        view.getTopInventory().getViewers().remove(this);
        openView = defaultView;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    @Override
    public GameMode getGameMode() {
        return mode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        if (mode == null) {
            throw new IllegalArgumentException("Mode cannot be null");
        }
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "CraftHumanEntity{id=" + getEntityId() + "name=" + name + "}";
    }
}
