/*
 * Builds the whitelist menu, where the host picks the whitelist type and status, publishes the
 * game and sets its opening time. Only border slots get glass panes, and two category items show
 * the current status and type. Every button writes global whitelist or opening-time state and then
 * reopens this menu, whose labels are built from that state. Publishing and setting the time may
 * go through an anvil prompt, where the typed name is the input.
 */
package eu.ixlalio.uhc.ui.config.server;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.game.whitelist.WhitelistManager;
import eu.ixlalio.uhc.manager.game.whitelist.WhitelistType;
import eu.ixlalio.uhc.manager.integration.IntegrationManager;
import eu.ixlalio.uhc.manager.integration.OpenTime;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.server.whitelist.WhitelistStatus;
import eu.ixlalio.uhc.util.world.MathUtil;
import eu.ixlalio.utils.inventory.AnvilGUI;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MenuWhitelist extends CustomInventory {
    public MenuWhitelist(ScorpionPlayer sp) {
        super(sp, MEnum.MENU_WHITELIST.getText(sp), 5, 2);
    }

    public void setupMenu() {
        // ----------- REMPLISSAGE ---------
        ItemStack pane = new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack();

        int i;
        // Only these eight border slots are filled, unlike the other menus that fill the whole
        // grid. This keeps the slots used by the status, type and announcement items free.
        for(Integer integer : Arrays.asList(1, 7, 9, 17, 27, 35, 37, 43)) {
            i = integer;
            addItem(new StaticItem(i, pane));
        }

        // ---------- RETOUR / CLOSE ----------
        addReturnItem(0, new MenuPrincipal(player), MEnum.RETURN_MENU.getText(player));

        // The status and type shown in the category lore are captured here, when the menu is set
        // up.
        WhitelistStatus status = WhitelistStatus.getCurrentStatus();
        Item categorieStatus = new Item(Material.SPRUCE_FENCE_GATE, MEnum.WHITELIST_STATUS_NAME.getText(player));
        categorieStatus.setLore(MEnum.STATE.getText(player) + status.getMessage().getText(player));
        // Category 1 groups the status buttons and category 2 the type buttons. The first
        // ActionItem argument in the two helpers below matches these numbers.
        addCategorieItem(1, 3, categorieStatus);

        WhitelistType type = WhitelistManager.getCurrentWhitelist();
        Item categorieType = new Item(Material.IRON_DOOR, MEnum.WHITELIST_TYPE_NAME.getText(player));
        categorieType.setLore(MEnum.STATE.getText(player) + type.getDisplayName());
        addCategorieItem(2, 5, categorieType);

        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
        // --------------------------------------

        // ------------ VALEUR WHITELIST -------------
        setWhitelistTypeItems();

        setWhitelistStatusItems();

        setItemsAnnonce();
    }

    // Type whitelist
    private void setWhitelistTypeItems() {
        // Each registered whitelist type places its own item at the slot it reports. A player
        // without that type's switch permission gets a message, and nothing changes.
        for (WhitelistType whitelistType : WhitelistManager.getWhitelists()) {
            addActionItem(new ActionItem(2, whitelistType.getSlot(),
                    whitelistType.getItemStack()) {
                @Override
                public void onClick(InventoryClickEvent e) {
                    if(!whitelistType.hasPermissionToSwitch(player.getPlayer())) {
                        MEnum.NO_PERMISSION.sendTo(player.getPlayer());
                        return;
                    }

                    // The new type is stored globally first, then announced with the config prefix
                    // and arrow, and then the menu is reopened.
                    WhitelistManager.setCurrentType(whitelistType);
                    player.getPlayer().sendMessage(ChatUtil.getConfigPrefix() + MEnum.WHITELIST_TYPE_NAME.getText(player)
                            + " " + ChatUtil.getArrow() + whitelistType.getDisplayName());
                    openMenu();
                }
            });
        }
    }

    // StatusWhitelist
    private void setWhitelistStatusItems() {
        // The three status buttons at slots 20, 22 and 24 share one pattern. Each sets the global
        // status, sends a prefixed confirmation using that status's own message, and reopens the
        // menu.
        Item redstone = new Item(Material.REDSTONE, WhitelistStatus.CLOSE.getMessage().getText(player));
        addActionItem(new ActionItem(1, 20, redstone.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                WhitelistStatus.setCurrentStatus(WhitelistStatus.CLOSE);
                player.getPlayer().sendMessage(ChatUtil.getConfigPrefix() + MEnum.WHITELIST_STATUS_NAME.getText(player)
                        + " " + ChatUtil.getArrow() + WhitelistStatus.CLOSE.getMessage().getText(player));
                openMenu();
            }
        });

        Item goldenApple = new Item(Material.GOLDEN_APPLE, WhitelistStatus.PRE_WHITELIST.getMessage().getText(player));
        addActionItem(new ActionItem(1, 22, goldenApple.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                WhitelistStatus.setCurrentStatus(WhitelistStatus.PRE_WHITELIST);
                player.getPlayer().sendMessage(ChatUtil.getConfigPrefix() + MEnum.WHITELIST_STATUS_NAME.getText(player)
                        + " " + ChatUtil.getArrow() + WhitelistStatus.PRE_WHITELIST.getMessage().getText(player));
                openMenu();
            }
        });

        Item slimeball = new Item(Material.SLIME_BALL, WhitelistStatus.OPEN.getMessage().getText(player));
        addActionItem(new ActionItem(1, 24, slimeball.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                WhitelistStatus.setCurrentStatus(WhitelistStatus.OPEN);
                player.getPlayer().sendMessage(ChatUtil.getConfigPrefix() + MEnum.WHITELIST_STATUS_NAME.getText(player)
                        + " " + ChatUtil.getArrow() + WhitelistStatus.OPEN.getMessage().getText(player));
                openMenu();
            }
        });
    }

    private void setItemsAnnonce() {
        Item annonceGame = new Item(Material.BOOK, MEnum.WHITELIST_PUBLISH.getText(player));
        // The publish button checks PRO mode, publish permission, a current host and a set opening
        // time, in that order. It stops at the first failure and sends that check's own message.
        addActionItem(new ActionItem(36, annonceGame.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                if(!UHC.getInstance().isPRO()) {
                    MEnum.NO_PRO_VERSION.sendTo(player);
                    return;
                }
                if(!Permissions.PUBLISH_ACCESS.hasPerm(player.getPlayer())) {
                    MEnum.NO_PERMISSION.sendTo(player);
                    return;
                }
                if(UHCPlayerManager.getActualHost() == null) {
                    MEnum.NO_HOST.sendTo(player);
                    return;
                }
                if(OpenTime.getInstance() == null) {
                    MEnum.NO_TIME_OPEN.sendTo(player);
                    return;
                }
                // When neither the Twitter nor the Discord external option is enabled, no text is
                // asked for: the game is published with an empty string and the inventory is
                // closed.
                if(!ConfigFile.TWITTER_EXTERNAL_VALUE.getBoolean() && !ConfigFile.DISCORD_EXTERNAL_VALUE.getBoolean()) {
                    IntegrationManager.publishGame(UHCPlayerManager.getPlayer(player), "");
                    player.getPlayer().closeInventory();
                    return;
                }

                // Otherwise an anvil prompt collects the text. Only a click on the output slot
                // publishes, using the typed name, then closes the inventory and reopens this
                // menu. Clicks on other slots leave the anvil open and intact.
                AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler() {
                    @Override
                    public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
                        if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
                            event.setWillClose(false);
                            event.setWillDestroy(true);

                            String string = event.getName();

                            IntegrationManager.publishGame(UHCPlayerManager.getPlayer(player), string);
                            player.getPlayer().closeInventory();
                            openMenu();
                        } else {
                            event.setWillClose(false);
                            event.setWillDestroy(false);
                        }
                    }
                });

                // A blank-named book in the left input gives the player an item to rename, and its
                // typed name becomes the announcement text.
                gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new Item(Material.BOOK, "")
                        .toItemStack());

                gui.open();
            }
        });

        // Shows the stored opening time, or a red Unknown when none has been set.
        String time = (OpenTime.getInstance() == null) ? ChatColor.RED + "Unknown" : OpenTime.getInstance().getText();
        Item timeOpen = new Item(Material.WATCH, MEnum.WHITELIST_TIME_OPEN.getText(player) + time);
        addActionItem(new ActionItem(44, timeOpen.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // Setting the opening time requires PRO mode and the open-time permission, and
                // each check fails with its own message.
                if(!UHC.getInstance().isPRO()) {
                    MEnum.NO_PRO_VERSION.sendTo(player);
                    return;
                }

                if(!Permissions.OPEN_TIME_ACCESS.hasPerm(player.getPlayer())) {
                    MEnum.NO_PERMISSION.sendTo(player);
                    return;
                }

                AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler() {
                    @Override
                    public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
                        if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
                            event.setWillClose(false);
                            event.setWillDestroy(true);

                            String string = event.getName();
                            // The typed name must be hours and minutes joined by a colon. For
                            // example, 20:30 splits into 20 and 30 and creates OpenTime(20, 30),
                            // while 2030 fails here.
                            if(!string.contains(":")) {
                                MEnum.NOT_NUMBER.sendTo(player);
                                return;
                            }

                            // Format attendu : heures:minutes
                            String[] values = string.split(":");
                            // A trailing colon, as in 20:, splits into one element because split
                            // drops trailing empty strings, so the length check rejects it. With
                            // extra parts, as in 1:2:3, only the first two are used. Failures send
                            // NOT_NUMBER and do not reopen the menu.
                            if(values.length < 2 || !MathUtil.isInt(values[0]) || !MathUtil.isInt(values[1])) {
                                MEnum.NOT_NUMBER.sendTo(player);
                                return;
                            }
                            // The new object is not kept here; the menu reads the time back only
                            // through OpenTime.getInstance().
                            new OpenTime(Integer.parseInt(values[0]), Integer.parseInt(values[1]));

                            openMenu();
                        } else {
                            event.setWillClose(false);
                            event.setWillDestroy(false);
                        }
                    }
                });

                gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new Item(Material.PAPER, "XX:YY")
                        .toItemStack());

                gui.open();
            }
        });
    }
}
