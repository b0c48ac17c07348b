/*
 * Takes a snapshot of a player's location, level, health, worn armour and inventory items, then
 * later gives it back or scatters it on the ground. savePlayer and saveHealth fill the fields, and
 * givePlayer and giveHealth apply them to a player. dropPlayer turns the stored items, plus
 * rule-based extras, into dropped stacks, leaving out matches of the no-drop list. The backpack
 * list is filled only through its add and remove methods and is never saved from or given to a
 * player here.
 */
package eu.ixlalio.uhc.manager.players.infos;

import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.item.ItemUtil;
import eu.ixlalio.uhc.util.player.InventoryUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerInventory {

    // Variables

    private PlayerInfos infos;

    /**
     * Null until savePlayer runs; dropPlayer falls back to it when given no location.
     */
    private Location location;

    private int xp;

    /**
     * Zero means not saved, and giveHealth skips a zero value.
     */
    private double health, maxHealth;

    private ItemStack helmet, chestplate, leggings, boots;

    private List<ItemStack> inventory, fullBackpack;

    // Constructeur

    public PlayerInventory(PlayerInfos infos) {
        this.infos = infos;

        this.location = null;
        this.xp = 0;
        this.health = 0;
        this.maxHealth = 0;
        this.helmet = null;
        this.chestplate = null;
        this.leggings = null;
        this.boots = null;
        this.inventory = new ArrayList<>();
        this.fullBackpack = new ArrayList<>();
    }

    // Vie du joueur

    public void saveHealth(Player player) {
        this.health = player.getHealth();
        this.maxHealth = player.getMaxHealth();
    }

    public void giveHealth(Player player) {
        // Maximum goes first so that a saved health above the player's present maximum is in range
        // when it is set.
        if (maxHealth != 0) player.setMaxHealth(maxHealth);
        if (health != 0) player.setHealth(health);
    }

    // Inventaire du joueur

    public void savePlayer(Player player) {
        // A null player leaves the previous snapshot untouched.
        if (player == null) return;

        this.location = player.getLocation().clone();
        // Stored one above the level, and givePlayer sets the level to this field as is: level 4
        // is saved as 5 and given back as 5.
        this.xp = player.getLevel() +1;
        // Past this point a null inventory keeps the armour and items of the previous save, while
        // location and level are already updated.
        if (player.getInventory() == null) return;

        ItemStack helmet = player.getInventory().getHelmet();
        // Empty or air slots become null so givePlayer leaves those slots alone; the rest are
        // cloned so later changes to the worn item do not reach the snapshot.
        this.helmet = helmet != null && helmet.getType() != null && helmet.getType() != Material.AIR ? helmet.clone() : null;

        ItemStack chestplate = player.getInventory().getChestplate();
        this.chestplate = chestplate != null && chestplate.getType() != null && chestplate.getType() != Material.AIR ? chestplate.clone() : null;

        ItemStack leggings = player.getInventory().getLeggings();
        this.leggings = leggings != null && leggings.getType() != null && leggings.getType() != Material.AIR ? leggings.clone() : null;

        ItemStack boots = player.getInventory().getBoots();
        this.boots = boots != null && boots.getType() != null && boots.getType() != Material.AIR ? boots.clone() : null;

        ArrayList<ItemStack> inventory = new ArrayList<>();
        // Only real stacks are kept, in slot order; slot positions are lost, so givePlayer refills
        // through addItem.
        for (ItemStack i : player.getInventory().getContents()) {
            if (i != null && i.getType() != null) {
                if (i.getType() != Material.AIR) inventory.add(i.clone());
            }
        }
        this.inventory = inventory;
    }

    public void givePlayer(Player player) {
        player.setLevel(xp);
        // Armour slots with nothing saved keep whatever the player is wearing.
        if (helmet != null) player.getInventory().setHelmet(helmet);
        if (chestplate != null) player.getInventory().setChestplate(chestplate);
        if (leggings != null) player.getInventory().setLeggings(leggings);
        if (boots != null) player.getInventory().setBoots(boots);

        for (ItemStack item : inventory) player.getInventory().addItem(item);
        player.updateInventory();
    }

    // Faire tomber l'inventaire du joueur

    public void dropPlayer(Location location) {
        List<ItemStack> noDrops = Values.INVENTORY_NO_DROP.getListItemStack();

        ArrayList<ItemStack> dropItems = new ArrayList<>();
        dropItems.addAll(inventory);
        dropItems.addAll(getArmors());
        dropItems.addAll(Values.INVENTORY_DEATH.getListItemStack());

        if (Values.RULES_GOLDEN_APPLE.getBoolean()) dropItems.add(new ItemStack(Material.GOLDEN_APPLE));
        if (Values.RULES_GOLDEN_HEAD.getBoolean()) dropItems.add(ItemUtil.getGoldenHead());
        if (Values.RULES_HEAD.getBoolean()) dropItems.add(ItemUtil.getHead(infos.getName()));

        if (!noDrops.isEmpty()) {
            // Loops over a copy so that removing from dropItems cannot break the iteration. Each
            // stack is matched on a one-item copy: 12 arrows are left out when the no-drop list
            // holds one arrow.
            for (Object raw : new ArrayList<>(dropItems)) {
                // Also skips null entries, since instanceof is false for null.
                if (!(raw instanceof ItemStack)) continue;
                ItemStack drop = (ItemStack) raw;

                ItemStack copy = drop.clone();
                copy.setAmount(1);
                if (noDrops.contains(copy)) dropItems.remove(drop);
                else {
                    // Compared against a plain stack of the same type, so any banner or firework
                    // is left out when the list holds the plain item.
                    if (drop.getType() == Material.BANNER || drop.getType() == Material.FIREWORK) {
                        ItemStack compare = new ItemStack(drop.getType());
                        if (noDrops.contains(compare)) dropItems.remove(drop);
                    } else if (ItemUtil.isDamageable(copy.getType())) {
                        // Damageable items are matched as if undamaged: a worn sword is left out
                        // when the list holds a new one.
                        copy.setDurability((short) 0);
                        if (noDrops.contains(copy)) dropItems.remove(drop);
                    }
                }
            }
        }
        // With no argument and no prior save, both are null, and null is passed on to dropItem.
        if (location == null) location = this.location;
        for (ItemStack stack : dropItems) InventoryUtil.dropItem(location, stack);
    }

    // GET PLAYER INFOS

    public PlayerInfos getInfos() {
        return infos;
    }

    // Position du joueur

    public Location getLocation() {
        return location;
    }

    // Exp du joueur

    public int getExp() {
        return xp;
    }

    // Cases d'armures

    public ItemStack getHelmet() {
        return helmet;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public ItemStack getBoots() {
        return boots;
    }

    public List<ItemStack> getArmors() {
        // A new list each call, in helmet-to-boots order, skipping empty slots.
        ArrayList<ItemStack> armor = new ArrayList<>();
        if (helmet != null) armor.add(helmet);
        if (chestplate != null) armor.add(chestplate);
        if (leggings != null) armor.add(leggings);
        if (boots != null) armor.add(boots);
        return armor;
    }

    // Contenu de l'inventaire du joueur

    public List<ItemStack> getInventory() {
        // Returns the live list, so changes made by callers alter the snapshot.
        return this.inventory;
    }

    public boolean isEmptyInventory() {
        return this.inventory.isEmpty();
    }

    // Contenu du sac à dos

    public List<ItemStack> getFullBackpack() {
        return this.fullBackpack;
    }

    public boolean isEmptyFullBackpack() {
        return this.fullBackpack.isEmpty();
    }

    public int getFullBackpackLines() {
        // Backpack rows: one per nine items plus one, clamped to 2 through 6. Example: 0 items
        // give 2, 10 give 3, and 50 give 7, which is cut to 6.
        return (int) Math.min(6, Math.max(2, Math.ceil(fullBackpack.size() / 9.0) + 1));
    }

    public void addItemFullBackpack(ItemStack stack) {
        this.fullBackpack.add(stack);
    }

    public void removeItemFullBackpack(ItemStack stack) {
        // remove drops only the first equal element, so duplicates need one call each.
        if (!this.fullBackpack.contains(stack)) return;
        this.fullBackpack.remove(stack);
    }

}
