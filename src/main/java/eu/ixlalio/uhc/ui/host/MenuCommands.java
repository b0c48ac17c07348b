/*
 * Builds a paged host menu that lists the server commands visible to the viewing player, one named
 * item per command with its description as lore. setupMenu fills the first line with tinted glass
 * and adds close and page buttons, then walks ServerUtil.getCommands in iteration order. Commands
 * are placed from slot 9 onward and move to the next page after slot 53. Item icons are taken in
 * turn from BlockUtil.getRandomMaterials, which is called again whenever the list runs out.
 */
package eu.ixlalio.uhc.ui.host;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.server.ServerUtil;
import eu.ixlalio.uhc.util.world.BlockUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public class MenuCommands extends CustomInventory {

    public MenuCommands(final ScorpionPlayer sp) {
        super(sp, MEnum.MENU_HOST_COMMANDS.getText(sp), 6, ServerUtil.getCommandsSize(sp.getPlayer()));
    }

    @Override
    public void setupMenu() {
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_HOST.getColor(), " ").toItemStack(), 1);

        addCloseItem(0, MEnum.CLOSE_MENU.getText(player));
        addPageItem(4, MEnum.NEXT_PAGE.getText(player), MEnum.PREVIOUS_PAGE.getText(player));
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

        int slot = 9, categorie = 1;

        ArrayList<Material> materials = new ArrayList<>(BlockUtil.getRandomMaterials());

        for (Map.Entry<String, String> commands : ServerUtil.getCommands(player.getPlayer()).entrySet()) {
            Item commandItem = new Item(materials.remove(0), ChatColor.YELLOW + commands.getKey());

            String desc = commands.getValue();

            ArrayList<String> lore = new ArrayList<String>();

            // A description containing " // " is split in two: the part before goes in gray, then
            // a blank line, then the part after with no added colour. For example, "Heal all //
            // Host only" gives gray "Heal all", then "", then "Host only".
            if (desc.contains(" // ")) {
                lore.add(ChatColor.GRAY + desc.split(" // ")[0]);
                lore.add("");
                lore.add(desc.split(" // ")[1]);
            } else {
                lore.add(ChatColor.GRAY + desc);
            }

            commandItem.setLore(lore);

            this.addItem(new StaticItem(categorie, slot, commandItem.toItemStack()));

            // Each page holds slots 9 to 53, which is 45 commands. After slot 53 the category
            // advances and slot is set to 8, so the increment below restarts at 9, under the top
            // line.
            if (slot == 53) {
                categorie++;
                slot = 8;
            }

            // Refilling here, before the next command, means the next remove(0) has a material as
            // long as getRandomMaterials returns a non-empty list.
            if (materials.isEmpty()) materials = new ArrayList<Material>(BlockUtil.getRandomMaterials());

            slot++;
        }
    }
}
