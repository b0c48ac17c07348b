/*
 * Implements the TimeBomb scenario: when a player dies in a game, their drops go into a chest
 * built where they died instead of onto the ground, and a floating label counts down until the
 * chest is emptied and blown up. Deaths are only handled once onStart has registered the class as
 * a listener. onEnable and onDisable set the two head rule settings to opposite values, each
 * undoing the other. The countdown length comes from the timeChest setting, which the inner menu
 * lets players change.
 */
package eu.ixlalio.uhc.events.scenario.pvp;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.GameDeathEvent;
import eu.ixlalio.uhc.events.player.rules.StealEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.ui.config.MenuScenarios;
import eu.ixlalio.uhc.util.entity.EntityUtil;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.variable.list.VariableInteger;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class TimeBomb extends Scenario implements Listener {

    /*
        Settings
     */
    private Settings timeChest = new Settings(ValueCategorie.SCENARIO, new VariableInteger("scenario.timebomb.timeChest", new ItemStack(Material.CHEST), 30, 1, Integer.MAX_VALUE, 1, 2, 5));

    /*
        UHC Messages
     */
    private UHCMessage explosionMessage = new UHCMessage("scenario.timebomb.explosionMessage");
    /**
     * explosionMessage is the per-second label filled in with the remaining time, and
     * explosionBoom replaces it on the run that triggers the explosion.
     */
    private UHCMessage explosionBoom = new UHCMessage("scenario.timebomb.explosionBoom");


    /*
        Constructeur
     */
    public TimeBomb() {
        super("TimeBomb", ScenarioCategorie.PVP, new ItemStack(Material.CHEST));
    }

    @Override
    public void onEnable(ScorpionPlayer sp) {
        // Enabling turns RULES_HEAD on and RULES_HEAD_POST off through sp, and onDisable sets the
        // reverse pair, so toggling the scenario twice restores both values.
        Values.RULES_HEAD_POST.getSettings().changeValue(sp, false);
        Values.RULES_HEAD.getSettings().changeValue(sp, true);
    }

    @Override
    public void onDisable(ScorpionPlayer sp) {
        Values.RULES_HEAD_POST.getSettings().changeValue(sp, true);
        Values.RULES_HEAD.getSettings().changeValue(sp, false);
    }

    @Override
    public void onStart() {
        EventManager.registerEvent(this, UHC.getInstance());
    }

    @Override
    public void onConfigMenu(ScorpionPlayer p) {
        (new ConfigScenarioInventory(p)).openMenu();
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onDeath(GameDeathEvent e) {
        // The chest is filled from the drop list before the list is cleared. Clearing first would
        // hand fillInventory an empty list, and not clearing would also drop the items on the
        // ground.
        setupTimeBomb(e.getDeath().getPlayer(), e.getDeathEvent().getDrops());
        e.getDeathEvent().getDrops().clear();
    }

    private void setupTimeBomb(Player player, List<ItemStack> drops) {
        Location loc = player.getLocation();
        Block block = loc.getBlock();
        // Location.add changes loc itself, so from here on loc points one block further along +Z,
        // at secondBlock.
        Block secondBlock = loc.add(0.0D, 0.0D, 1.0D).getBlock();
        block.setType(Material.CHEST);
        secondBlock.setType(Material.CHEST);
        // Both halves are marked unbreakable and recorded under the dead player's UUID until the
        // explosion step lifts the mark.
        Metadata.NO_BREAKING.add(block);
        Metadata.NO_BREAKING.add(secondBlock);
        UUID uuid = player.getUniqueId();
        StealEvent.addPlacedBlock(uuid, block);
        StealEvent.addPlacedBlock(uuid, secondBlock);
        // Since loc was shifted, this chest state belongs to secondBlock, and its inventory is
        // what the drops fill and the explosion step clears.
        Chest chest = (Chest)loc.getBlock().getState();
        InventoryUtil.fillInventory(chest.getInventory(), drops);
        chest.update();
        final ArmorStand armorStand = EntityUtil.getArmorStand(new Location(chest.getWorld(), chest.getX(), chest.getY() +
                0.75D, chest.getZ()));
        (new BukkitRunnable() {
            // Each bomb copies the setting when it is placed, so editing timeChest in the menu
            // does not change countdowns already running.
            int time = (Integer) timeChest.getValue();

            // The task runs every 20 ticks starting at once (delay 0, period 20). For example,
            // with time 3, runs one to three show 3, 2 and 1, run four explodes 3 seconds after
            // the death, and run five removes the stand and cancels.
            public void run() {
                if (this.time < 0) {
                    armorStand.remove();
                    this.cancel();
                    return;
                } else if (this.time == 0) {
                    armorStand.setCustomName(explosionBoom.getText(player));
                    // The inventory is only cleared if the block is still a chest, so the
                    // explosion destroys the contents instead of dropping them. A replaced block
                    // is left alone.
                    if (chest.getBlock().getType() == Material.CHEST) {
                        chest.getInventory().clear();
                        chest.update();
                    }

                    Metadata.NO_BREAKING.remove(block);
                    Metadata.NO_BREAKING.remove(secondBlock);
                    // The explosion has power 5 and is centred on the chest, which now has no
                    // NO_BREAKING mark.
                    chest.getLocation().getWorld().createExplosion(chest.getLocation(), 5.0F);
                    --this.time;
                } else {
                    armorStand.setCustomName(explosionMessage.getText(player, this.time));
                    --this.time;
                }

            }
        }).runTaskTimer(UHC.getInstance(), 0L, 20L);
    }

    private class ConfigScenarioInventory extends CustomInventory {

        public ConfigScenarioInventory(ScorpionPlayer sp) {
            // The title is built from the scenario name in the viewer's language.
            super(sp, MEnum.MENU_CONFIG_SCENARIO.getText(sp, getName()), 3, 1);
        }

        @Override
        public void setupMenu() {
            // Filler panes go in first so that the return, close and modifier items placed
            // afterwards overwrite their slots. Slots 9, 13 and 17 are the left, centre and right
            // of the second row in a nine-wide layout.
            this.remplirInventory((new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_SCENARIO.getColor(), " ")).toItemStack());
            this.addReturnItem(9, new MenuScenarios(player, 1), MEnum.RETURN_MENU.getText(player));
            this.addCloseItem(17, MEnum.CLOSE_MENU.getText(player));

            timeChest.addSimpleNumberModifier(this, 1, 13, false, null);
        }
    }
}
