/*
 * Replaces the drops of a dying non-player mob with the configured Loot for its entity type, if
 * one exists. It scales the dropped experience by the loot's factor, clears the vanilla drops,
 * then adds each configured item with its amount multiplied by a Looting-based factor, cooking raw
 * meats if the mob died burning. HIGHEST priority with ignoreCancelled means it acts after
 * lower-priority listeners and skips cancelled deaths.
 */
package eu.ixlalio.uhc.events.entity;

import eu.ixlalio.utils.item.loot.Loot;
import eu.ixlalio.utils.item.loot.LootItem;
import eu.ixlalio.utils.item.loot.VarsLoot;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Event de loot avec une entité
 */
public class EntityLootEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onEntityDeath(EntityDeathEvent e) {
        LivingEntity ent = e.getEntity();

        if (ent instanceof Player) {
            return;
        }

        HashMap<EntityType, Loot> loots = VarsLoot.getEntitiesLoots();
        EntityType type = ent.getType();

        if (!loots.containsKey(type)) {
            return;
        }

        Loot loot = loots.get(type);
        // The int cast truncates: a factor of 1.5 on 3 vanilla exp gives 4.5, dropped as 4.
        e.setDroppedExp((int) (loot.getExp() * e.getDroppedExp()));

        // Vanilla drops are discarded, so only the configured items below drop.
        e.getDrops().clear();

        double multiplicateur = 1;
        boolean fireMob;

        // A mob still burning at death (fire ticks above 0) turns the listed raw meats into their cooked forms.
        fireMob = e.getEntity().getFireTicks() > 0;

        if (e.getEntity().getKiller() != null && (e.getEntity().getKiller() instanceof Player)) {
            Player player = e.getEntity().getKiller();
            ItemStack hand = player.getItemInHand();

            if (hand != null) {
                if (hand.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) {
                    // Each Looting level adds 0.5: level 3 gives 2.5, while no enchantment or no
                    // killer leaves 1.
                    multiplicateur += (0.5 * hand.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
                }
            }
        }

        for (LootItem item : loot.getLoots()) {
            ItemStack lootItem = item.getLootItem();

            if (lootItem == null) {
                continue;
            }

            if (lootItem.getType() == Material.AIR) {
                continue;
            }

            // Items with amount 0 or less are skipped, like the null and air items above.
            if (lootItem.getAmount() > 0) {
                // Each item randomly takes the ceiling or the floor of the multiplier: with 2.5 an
                // amount of 2 becomes 6 or 4, with 1.5 it stays 2 or becomes 4, with equal chance.
                double calcul = lootItem.getAmount() * ((new Random().nextBoolean()) ? Math.ceil(multiplicateur) : Math.floor(multiplicateur));
                lootItem.setAmount((int) (calcul));
                // Cooking happens after scaling, so the cooked item keeps the scaled amount; other
                // materials pass through unchanged.
                if (fireMob) {
                    switch (lootItem.getType()) {
                        case PORK:
                            lootItem.setType(Material.GRILLED_PORK);
                            break;
                        case RABBIT:
                            lootItem.setType(Material.COOKED_RABBIT);
                            break;
                        case RAW_BEEF:
                            lootItem.setType(Material.COOKED_BEEF);
                            break;
                        case RAW_CHICKEN:
                            lootItem.setType(Material.COOKED_CHICKEN);
                            break;
                        case RAW_FISH:
                            lootItem.setType(Material.COOKED_FISH);
                            break;
                        case MUTTON:
                            lootItem.setType(Material.COOKED_MUTTON);
                            break;
                        default:
                            break;
                    }
                }

                e.getDrops().add(lootItem);
            }
        }
    }
}
