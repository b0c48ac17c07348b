/*
 * Lists players for the host in two cave-related categories. Category 1 holds online playing
 * players whose location WorldUtil.isSurface rejects. Category 2 holds every playing player,
 * ranked by current cave time. Up to 35 of them become head items from slot 18 onward. Clicking a
 * head teleports the viewer to that player when an entity exists, then closes the menu.
 */
package eu.ixlalio.uhc.ui.host.game;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.world.WorldUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuCaves extends CustomInventory {

    public MenuCaves(final ScorpionPlayer sp) {
        // The 2 matches the two category items registered in setupMenu.
        super(sp, MEnum.MENU_HOST_CAVES.getText(sp), 6, 2);
    }

    @Override
    public void setupMenu() {
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_HOST.getColor(), " ").toItemStack(), 1);
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_HOST.getColor(), " ").toItemStack(), 2);

        addCategorieItem(1, 3, new Item(Material.MOSSY_COBBLESTONE, ChatColor.AQUA + "Still in Caves"));
        addCategorieItem(2, 5, new Item(Material.DIAMOND_PICKAXE, ChatColor.YELLOW + "The Longest in Caves"));

        addCloseItem(0, MEnum.CLOSE_MENU.getText(player));
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

        // The list is chosen from actual_categorie when setupMenu runs: the cave filter for
        // category 1, the cave-time ranking otherwise.
        List<UHCPlayer> players = actual_categorie == 1 ?
                UHCPlayerManager.getOnlinePlayings().stream().filter(p -> !WorldUtil.isSurface(p.getPlayer().getLocation())).collect(Collectors.toList())
                : UHCPlayerManager.getPlayings().stream().sorted(new Comparator<UHCPlayer>() {

            @Override
            public int compare(UHCPlayer p1, UHCPlayer p2) {
                // Sorts in descending order. For times 300 and 120, comparing (300, 120) gives 120
                // - 300, which is negative, so the player with 300 comes first.
                return p2.getInfos().getCurrentCaveTime() - p1.getInfos().getCurrentCaveTime();
            }
        }).collect(Collectors.toList());

        // At most 35 heads are shown, placed at i + 18, so the last one is slot 52.
        for (int i = 0; i < 35 && i < players.size(); i++) {
            UHCPlayer up = players.get(i);

            String arrow = ChatUtil.getArrow();

            Item playerInfo = new Item(Material.SKULL_ITEM, 1, (short) 3, ChatColor.GREEN + up.getName());

            ArrayList<String> lore = new ArrayList<String>();

            lore.add(ChatUtil.getLine());
            // isInCave checks for a null UHCPlayer or a missing player entity before reading a
            // location, and shows the off value in those cases.
            lore.add(ChatColor.YELLOW + " Still in Caves " + arrow + (isInCave(up) ? MEnum.VALUE_ON.getText(up) : MEnum.VALUE_OFF.getText(up)));
            lore.add(ChatColor.YELLOW + " Cave Time " + arrow + ChatColor.AQUA + ChatUtil
                    .getTime(UHCPlayerManager.getPlayer(player).getLangue(), up.getInfos().getCurrentCaveTime()));
            lore.add(ChatUtil.getLine());

            playerInfo.setLore(lore);

            addActionItem(new ActionItem(i + 18, playerInfo.toItemStackwithSkull(up.getName())) {

                @Override
                public void onClick(InventoryClickEvent e) {
                    Player target = up.getPlayer();

                    // A null target skips the teleport, but the menu still closes.
                    if (target != null) {
                        player.getPlayer().teleport(target);
                    }

                    player.getPlayer().closeInventory();
                }
            });
        }
    }

    private boolean isInCave(UHCPlayer up) {
        return up != null && up.getPlayer() != null && !WorldUtil.isSurface(up.getPlayer().getLocation());
    }
}
