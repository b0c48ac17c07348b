/*
 * Ranks playing players for the host by ores collected, with three categories: diamonds, gold and
 * iron. setupMenu sorts UHCPlayerManager.getPlayings by the selected ore, highest first, and
 * places up to 35 head items from slot 18. Each head's lore lists all three counts, with the
 * selected ore on top. Clicking a head teleports the viewer to that player when an entity exists,
 * then closes the menu.
 */
package eu.ixlalio.uhc.ui.host.game;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.ChatUtil;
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

public class MenuClassementOres extends CustomInventory {

    public MenuClassementOres(final ScorpionPlayer sp) {
        // The 3 matches the three category items added in setupMenu.
        super(sp, MEnum.MENU_HOST_CLASSEMENT_ORES.getText(sp), 6, 3);
    }

    @Override
    public void setupMenu() {
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_HOST.getColor(), " ").toItemStack(), 1);
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_HOST.getColor(), " ").toItemStack(), 2);

        addCategorieItem(1, 3, new Item(Material.DIAMOND, ChatColor.AQUA + "Diamond"));
        addCategorieItem(2, 4, new Item(Material.GOLD_INGOT, ChatColor.YELLOW + "Gold Ingot"));
        addCategorieItem(3, 5, new Item(Material.IRON_INGOT, ChatColor.YELLOW + "Iron Ingot"));

        addCloseItem(0, MEnum.CLOSE_MENU.getText(player));
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

        // The comparator reads actual_categorie on every comparison, so the order follows
        // whichever category is selected when setupMenu runs.
        List<UHCPlayer> players = UHCPlayerManager.getPlayings().stream().sorted(new Comparator<UHCPlayer>() {

            @Override
            public int compare(UHCPlayer p1, UHCPlayer p2) {
                // Each branch sorts in descending order. If p1 has 5 diamonds and p2 has 2, then 2
                // - 5 = -3, which puts p1 first. Any category other than 1 or 2 falls through to
                // iron.
                if (actual_categorie == 1) {
                    return p2.getInfos().getCurrentDiamonds() - p1.getInfos().getCurrentDiamonds();
                } else if (actual_categorie == 2) {
                    return p2.getInfos().getCurrentGolds() - p1.getInfos().getCurrentGolds();
                } else {
                    return p2.getInfos().getCurrentIrons() - p1.getInfos().getCurrentIrons();
                }
            }
        }).collect(Collectors.toList());

        // The list is capped at 35 heads in slots 18 through 52; players ranked lower are not
        // shown.
        for (int i = 0; i < 35 && i < players.size(); i++) {
            UHCPlayer up = players.get(i);

            String arrow = ChatUtil.getArrow();

            Item playerInfo = new Item(Material.SKULL_ITEM, 1, (short) 3, ChatColor.GREEN + up.getName());

            ArrayList<String> lore = new ArrayList<String>();

            lore.add(ChatUtil.getLine());

            // The line order puts the sort key first. It uses the same fallback to iron for any
            // other category as the comparator, so the top line always matches the ranking.
            if (actual_categorie == 1) {
                lore.add(ChatColor.YELLOW + " Diamond(s) " + arrow + ChatColor.AQUA + up.getInfos().getCurrentDiamonds());
                lore.add(ChatColor.YELLOW + " Gold(s) " + arrow + ChatColor.AQUA + up.getInfos().getCurrentGolds());
                lore.add(ChatColor.YELLOW + " Iron(s) " + arrow + ChatColor.AQUA + up.getInfos().getCurrentIrons());
            } else if (actual_categorie == 2) {
                lore.add(ChatColor.YELLOW + " Gold(s) " + arrow + ChatColor.AQUA + up.getInfos().getCurrentGolds());
                lore.add(ChatColor.YELLOW + " Diamond(s) " + arrow + ChatColor.AQUA + up.getInfos().getCurrentDiamonds());
                lore.add(ChatColor.YELLOW + " Iron(s) " + arrow + ChatColor.AQUA + up.getInfos().getCurrentIrons());
            } else {
                lore.add(ChatColor.YELLOW + " Iron(s) " + arrow + ChatColor.AQUA + up.getInfos().getCurrentIrons());
                lore.add(ChatColor.YELLOW + " Gold(s) " + arrow + ChatColor.AQUA + up.getInfos().getCurrentGolds());
                lore.add(ChatColor.YELLOW + " Diamond(s) " + arrow + ChatColor.AQUA + up.getInfos().getCurrentDiamonds());
            }

            lore.add(ChatUtil.getLine());

            playerInfo.setLore(lore);

            addActionItem(new ActionItem(i + 18, playerInfo.toItemStackwithSkull(up.getName())) {

                @Override
                public void onClick(InventoryClickEvent e) {
                    Player target = up.getPlayer();

                    // A null entity skips the teleport, but the menu is closed regardless.
                    if (target != null) {
                        player.getPlayer().teleport(target);
                    }

                    player.getPlayer().closeInventory();
                }
            });
        }
    }
}
