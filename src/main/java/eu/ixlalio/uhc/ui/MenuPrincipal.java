/*
 * Builds the main configuration chest menu for one player. Colored glass fills the background,
 * fixed slots link to sub-menus through addMenuItem, and action items run their own checks when
 * clicked. Each sub-menu instance is created during setup and bound to the same player. The start
 * button checks game status, pregeneration, player count and an optional confirmation before it
 * sends a start request. A Mumble toggle appears only while the game is waiting and its module is
 * loaded.
 */
package eu.ixlalio.uhc.ui;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.game.AutoRulesManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.modules.ModuleManager;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.ui.admin.MenuAdmin;
import eu.ixlalio.uhc.ui.config.MenuChat;
import eu.ixlalio.uhc.ui.config.MenuRules;
import eu.ixlalio.uhc.ui.config.MenuScenarios;
import eu.ixlalio.uhc.ui.config.objet.MenuBlocs;
import eu.ixlalio.uhc.ui.config.objet.MenuEntites;
import eu.ixlalio.uhc.ui.config.objet.MenuInventaires;
import eu.ixlalio.uhc.ui.config.objet.MenuItems;
import eu.ixlalio.uhc.ui.config.server.MenuServer;
import eu.ixlalio.uhc.ui.config.server.MenuTeams;
import eu.ixlalio.uhc.ui.config.server.MenuTimers;
import eu.ixlalio.uhc.ui.config.server.MenuWhitelist;
import eu.ixlalio.uhc.ui.config.templates.MenuTemplates;
import eu.ixlalio.uhc.ui.config.world.MenuBorders;
import eu.ixlalio.uhc.ui.config.world.MenuGeneration;
import eu.ixlalio.uhc.ui.config.world.MenuMondes;
import eu.ixlalio.uhc.util.chat.color.Colors;
import eu.ixlalio.uhc.util.item.ItemUtil;
import eu.ixlalio.uhc.util.server.ServerUtil;
import eu.ixlalio.uhc.util.server.enums.Pregen;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.ui.ConfirmAction;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuPrincipal extends CustomInventory {

    public MenuPrincipal(ScorpionPlayer sp) {
        // Slot indices used below run from 0 to 53, which fits 6 rows of 9.
        super(sp, MEnum.MENU_PRINCIPAL.getText(sp), 6, 1);
    }

    @Override
    public void setupMenu() {

        // The whole inventory is filled first, so every slot placed afterwards overwrites a pane
        // and the unused slots keep the configured color.
        remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack());

        // White panes on these slots are drawn over the background as separators between the
        // button groups.
        Arrays.asList(2,4,6, 20,22,24, 28,30,32,34, 48,50).forEach(vitre -> this.addItem(new StaticItem(vitre, new Item(Material.STAINED_GLASS_PANE, Colors.WHITE.getBlock(),
                " ").toItemStack())));

        //******** Templates

        Item t = new Item(Material.COMMAND, MEnum.TEMPLATES.getText(this.player));
        // The empty first lore entry adds a blank line between the name and the category label.
        t.setLore("", MEnum.CONFIG_CATEGORIE.getText(this.player));
        this.addActionItem(new ActionItem(0, t.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // The checks run in order: PRO version, template permission, then waiting status.
                // The first failure sends its message and stops, so a non-PRO player never gets a
                // permission message.
                if (!UHC.getInstance().isPRO()) {
                    MEnum.NO_PRO_VERSION.sendTo(MenuPrincipal.this.player);
                    return;
                }
                if (!Permissions.TEMPLATE_ACCESS.hasPerm(MenuPrincipal.this.player.getPlayer())) {
                    MEnum.NO_PERMISSION.sendTo(MenuPrincipal.this.player);
                    return;
                }
                if (Status.getCurrentStatus() != Status.WAITING) {
                    MEnum.EVENTS_BLOCKED_GAME_START.sendTo(MenuPrincipal.this.player);
                    return;
                }
                new MenuTemplates(MenuPrincipal.this.player).openMenu();
            }
        });

        //******** Server

        this.addMenuItem(3, new MenuServer(this.player), Material.REDSTONE_TORCH_ON, MEnum.SERVER_HOST.getText(this.player), MEnum.CONFIG_CATEGORIE.getText(this.player));

        //******** Borders

        this.addMenuItem(5, new MenuBorders(this.player), Material.PRISMARINE, MEnum.BORDER.getText(this.player), MEnum.CONFIG_CATEGORIE.getText(this.player));

        Item cf = new Item(Material.REDSTONE_COMPARATOR, MEnum.ADMIN_CONFIG.getText(this.player));
        cf.setLore("", MEnum.CONFIG_CATEGORIE.getText(this.player));
        this.addActionItem(new ActionItem(8, cf.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // Unlike the templates button, a refused admin click also closes the inventory.
                if (!Permissions.ADMIN_ACCESS.hasPerm(MenuPrincipal.this.player.getPlayer())) {
                    MEnum.NO_PERMISSION.sendTo(MenuPrincipal.this.player);
                    MenuPrincipal.this.player.getPlayer().closeInventory();
                    return;
                }
                new MenuAdmin(MenuPrincipal.this.player).openMenu();
            }
        });

        //******** Teams

        this.addMenuItem(11, new MenuTeams(this.player), Material.BANNER, MEnum.TEAMS.getText(this.player), MEnum.CONFIG_CATEGORIE.getText(this.player));

        //******** Scenarios

        this.addMenuItem(13, new MenuScenarios(this.player, 3), Material.BEACON, MEnum.SCENARIOS.getText(this.player), MEnum.CONFIG_CATEGORIE.getText(this.player));

        //******** Timers

        this.addMenuItem(15, new MenuTimers(this.player), Material.WATCH, MEnum.TIMERS.getText(this.player), MEnum.CONFIG_CATEGORIE.getText(this.player));

        //******** Worlds

        this.addMenuItem(19, new MenuMondes(this.player), Material.IRON_DOOR, MEnum.MONDES.getText(this.player), MEnum.CONFIG_CATEGORIE.getText(this.player));

        //******** Items

        this.addMenuItem(21, new MenuItems(this.player), Material.STICK, MEnum.OBJETS.getText(this.player), MEnum.CONFIG_CATEGORIE.getText(this.player));

        //******** Blocks

        this.addMenuItem(23, new MenuBlocs(this.player), Material.COBBLESTONE, MEnum.BLOCKS.getText(this.player), MEnum.CONFIG_CATEGORIE.getText(this.player));

        //******** Entities

        this.addMenuItem(25, new MenuEntites(this.player), new Item(Material.MONSTER_EGG, 50, MEnum.ENTITIES.getText(this.player)).toItemStack(), MEnum.CONFIG_CATEGORIE.getText(this.player));

        //******** Inventory

        this.addMenuItem(29, new MenuInventaires(this.player), Material.CHEST, MEnum.INVENTAIRES.getText(this.player), MEnum.CONFIG_CATEGORIE.getText(this.player));

        //******** Rules

        this.addMenuItem(31, new MenuRules(this.player), Material.ITEM_FRAME, MEnum.RULES.getText(this.player), MEnum.CONFIG_CATEGORIE.getText(this.player));

        //******** Chat

        this.addMenuItem(33, new MenuChat(this.player), Material.SIGN, MEnum.TCHAT.getText(this.player), MEnum.CONFIG_CATEGORIE.getText(this.player));

        /*
         ********* Version item
         */

        this.addItem(new StaticItem(45, ItemUtil.getVersionItem()));

        //******** World Generation

        Item wf = new Item(Material.MINECART, MEnum.GENERATION.getText(this.player));
        wf.setLore("", MEnum.CONFIG_CATEGORIE.getText(this.player));
        this.addActionItem(new ActionItem(47, wf.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // The generation menu is refused once the game has left the waiting status, except
                // for the single player whose name matches the literal in this check.
                if (Status.getCurrentStatus() != Status.WAITING && !MenuPrincipal.this.player.getPlayer().getName().equals("ExampleUser")) {
                    MEnum.EVENTS_BLOCKED_GAME_START.sendTo(MenuPrincipal.this.player);
                    return;
                }
                new MenuGeneration(MenuPrincipal.this.player).openMenu();
            }
        });

        /*
         ******* Start
         */

        Item startGame = new Item(Material.SLIME_BALL, MEnum.START_GAME.getText(this.player));
        this.addActionItem(new ActionItem(49, startGame.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // The start request is gated by game status, then pregeneration, then the
                // full-server rule. Each failure sends its own message and returns without closing
                // the menu.
                if (Status.getCurrentStatus() != Status.WAITING) {
                    MEnum.EVENTS_BLOCKED_GAME_START.sendTo(MenuPrincipal.this.player);
                    return;
                }
                // This blocks only when the config requires pregeneration before start and the
                // pregeneration state is not DONE.
                if (ConfigFile.ARENA_PREGEN_BEFORE_START.getBoolean() && Pregen.getCurrentPregen() != Pregen.DONE) {
                    MEnum.PREGEN_BEFORE_START.sendTo(MenuPrincipal.this.player);
                    return;
                }

                // Both values are read once per click, so the full-server comparison uses a single
                // snapshot.
                final int players = UHCPlayerManager.getPlayersConnectedNumber();
                final int slots = Values.SERVER_SLOTS.getInteger();

                if (ConfigFile.COOLDOWN_START_ONLY_FULL.getBoolean()) {
                    // With 11 players connected and 12 slots, 11 < 12 blocks the start; at 12 or
                    // more it goes through.
                    if (players < slots) {
                        MEnum.EVENTS_BLOCKED_GAME_START_NOT_FULL.sendTo(MenuPrincipal.this.player);
                        return;
                    }
                }
                if (ConfigFile.COOLDOWN_CONFIRMATION.getBoolean()) {

                    // The confirmation object is created with this player and the value 5. onStart
                    // prompts the player, and the game starts only from onConfirm.
                    new ConfirmAction(MenuPrincipal.this.player, 5) {
                        @Override
                        public void onStart() {
                            MEnum.CONFIRM_TO_START.sendTo(MenuPrincipal.this.player);
                        }

                        @Override
                        public void onConfirm() {
                            // The clicker's inventory is closed before any branch, so the menu is
                            // gone even when auto rules intercept the start.
                            e.getWhoClicked().closeInventory();

                            // When auto rules are enabled and not finished, confirming either
                            // reports that they are running or starts them. In both cases it
                            // returns without sending the start request, so the start has to be
                            // requested again later.
                            if (Values.LOBBY_AUTO_RULES.getBoolean() && !AutoRulesManager.isFinish()) {

                                if (AutoRulesManager.isProgressing()) {

                                    MEnum.AUTO_RULES_PROGRESS.sendTo(MenuPrincipal.this.player);
                                    return;
                                }
                                AutoRulesManager.startAutoRules();
                                return;
                            }
                            // This is reached only when auto rules are disabled or already
                            // finished.
                            MEnum.CONFIRM_SUCCESS.sendTo(MenuPrincipal.this.player);
                            ServerUtil.sendStartRequest();
                        }

                        @Override
                        public void onCancel() {
                            MEnum.CONFIRM_CANCEL.sendTo(MenuPrincipal.this.player);
                        }
                    };
                } else {
                    // Without confirmation, the click closes the menu and sends the start request
                    // right away, with no auto-rules check.
                    e.getWhoClicked().closeInventory();
                    ServerUtil.sendStartRequest();
                }
            }
        });

        //******** Whitelist

        this.addMenuItem(51, new MenuWhitelist(this.player), Material.BOOK_AND_QUILL, MEnum.WHITELIST.getText(this.player),
                MEnum.CONFIG_CATEGORIE.getText(this.player));

        //******** Command Close

        this.addCloseItem(53, MEnum.CLOSE_MENU.getText(this.player));

        //Mumble

        if (Status.getCurrentStatus() == Status.WAITING) {
            // The Mumble button exists only while waiting and when a module with this exact name
            // is loaded, so slot 27 otherwise keeps the background pane.
            if (ModuleManager.containsModule("Module-Mumble")) {

                final Scenario sc = ScenarioManager.getScenario("Mumble");

                final Item mumble = new Item(Material.SKULL_ITEM, 3, "§c• §fMumble");
                // The lore shows the scenario's enabled state at the moment the menu is built.
                mumble.setLore("", "§7§l» " + (sc.isEnable() ? "§a§lActivé" : "§c§lDésactivé"));
                this.addActionItem(new ActionItem(27, mumble.toSkullValue("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWFhNTRkNzQyNDkyOTg5ZjczOWRlYjcyMjJhMjNiY2ZjZjg1ZTZjNzgyZmUyY2UwY2RlZWUwZjNmMmIwZWIifX19")) {
                    @Override
                    public void onClick(InventoryClickEvent e) {
                        // The scenario's value is inverted, then the menu is closed rather than
                        // redrawn, so the lore shown above is not left out of date on screen.
                        sc.inverseValue(MenuPrincipal.this.getScorpionPlayer());
                        MenuPrincipal.this.player.getPlayer().closeInventory();
                    }
                });
            }
        }
    }
}
