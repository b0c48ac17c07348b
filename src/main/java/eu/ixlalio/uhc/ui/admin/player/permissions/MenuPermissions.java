/*
 * Lets an admin pick one Permission and toggle the five requirement flags it stores. Each
 * MenuPermissions instance holds the selected permission and the current page. Clicking another
 * permission opens a new instance with that selection on the same page, the arrows change page,
 * and each toggle flips one flag on the selected object and reopens the menu. Permissions are laid
 * out 21 per page in the slots from getSlotsList, each shown with a material drawn from
 * BlockUtil.getRandomMaterials.
 */
package eu.ixlalio.uhc.ui.admin.player.permissions;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permission;
import eu.ixlalio.uhc.manager.players.permissions.PermissionManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.admin.player.MenuConfigStaff;
import eu.ixlalio.uhc.util.world.BlockUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;

public class MenuPermissions extends CustomInventory
{
    /**
     * The permission whose flags the bottom toggles show and change; the same object is marked
     * with a glow in the grid.
     */
    private Permission selectedPermission;
    
    public MenuPermissions(ScorpionPlayer sp, Permission selected, int categorie)
    {
        // Five rows, with one category per 21 permissions and at least one: 21 give 1 category, 22
        // give 2 (22 / 21 = 1.05, rounded up), none still give 1.
        super(sp, MEnum.MENU_ADMIN_CONFIG_PERMISSIONS.getText(sp), 5, (int) Math.max(Math.ceil(PermissionManager.getPermissions().size() / 21D), 1));
        this.selectedPermission = selected;
        // Restores the page the player was on, so selecting a permission does not jump back to
        // page 1.
        setActualCategorie(categorie);
    }
    
    public MenuPermissions(ScorpionPlayer sp)
    {
        // Starts on the first permission and page 1; the permission list must not be empty, or
        // get(0) throws.
        this(sp, PermissionManager.getPermissions().get(0), 1);
    }
    
    @Override
    public void setupMenu()
    {
        remplirCornerInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack());
        
        addReturnItem(0, new MenuConfigStaff(player), MEnum.RETURN_MENU.getText(player));
        
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

        Item leftArrow = new Item(Material.SKULL_ITEM, 3, MEnum.PAGE_PREVIOUS.getText(player));
        String[] leftArrowLore = { "", MEnum.PREVIOUS_PAGE.getText(player) };
        leftArrow.setLore(leftArrowLore);
        leftArrow.setTexture("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2RjOWU0ZGNmYTQyMjFhMWZhZGMxYjViMmIxMWQ4YmVlYjU3ODc5YWYxYzQyMzYyMTQyYmFlMWVkZDUifX19");
        // Arrow slots 18 and 26 sit on either side of the middle grid row, outside the slots used
        // for permissions.
        addActionItem(new ActionItem(18, leftArrow.toItemStack())
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                // Only the page changes; the selection is kept because this same instance is
                // reopened.
                setActualCategorie(getPreviousCategorie());
                openMenu();
            }
        });

        Item rightArrow = new Item(Material.SKULL_ITEM, 3, MEnum.PAGE_NEXT.getText(player));
        String[] rightArrowLore = { "", MEnum.NEXT_PAGE.getText(player) };
        rightArrow.setLore(rightArrowLore);
        rightArrow.setTexture("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTU2YTM2MTg0NTllNDNiMjg3YjIyYjdlMjM1ZWM2OTk1OTQ1NDZjNmZjZDZkYzg0YmZjYTRjZjMwYWI5MzExIn19fQ==");
        addActionItem(new ActionItem(26, rightArrow.toItemStack())
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                setActualCategorie(getNextCategorie());
                openMenu();
            }
        });

        int categorie = 1;
        List<Integer> slots = getSlotsList();
        
        // The copy is consumed with remove(0), handing one material to each permission in order.
        ArrayList<Material> materials = new ArrayList<>(BlockUtil.getRandomMaterials());
        
        for (final Permission perm : PermissionManager.getPermissions())
        {
            // Each permission takes the next material; the list is refilled below once used up, so
            // materials repeat after a full pass.
            Item item = new Item(perm.getItemStack(player, materials.remove(0)));
            // Reference comparison: every shown caller passes an object taken from
            // PermissionManager's list, so the matching entry is found.
            if (perm == selectedPermission)
                item.addUnSafeEnchantement(Enchantment.DURABILITY, 1);
            addActionItem(new ActionItem(categorie, slots.remove(0), item.toItemStackwithItemFlag(ItemFlag.values()))
            {
                @Override
                public void onClick(InventoryClickEvent e)
                {
                    // actual_categorie is read at click time, so the new menu opens on the page
                    // being viewed.
                    new MenuPermissions(player, perm, actual_categorie).openMenu();
                }
            });
            // The 21st permission on a page takes slot 34 and empties the list, so the 22nd goes
            // to slot 10 of page 2.
            if (slots.isEmpty())
            {
                slots = getSlotsList();
                categorie++;
            }
            if (materials.isEmpty())
                materials = new ArrayList<>(BlockUtil.getRandomMaterials());
        }
        
        // Each toggle captures its flag as read during setup and writes the negation, then reopens
        // so the label and stack size follow; the stack size is 1 when the flag is on and 0 when
        // it is off.
        boolean hasNeededPermission = selectedPermission.isHasNeededPermission();
        Item changeNeedPermission = new Item(Material.PAPER, hasNeededPermission ? 1 : 0,
                ChatColor.YELLOW + "Permission nécessaire: "
                        + (hasNeededPermission ? MEnum.VALUE_ON.getText(player) : MEnum.VALUE_OFF.getText(player)));
        changeNeedPermission.setLore(new String[] { "", MEnum.MODIFY_ELEMENT.getText(player) });
        addActionItem(new ActionItem(38, changeNeedPermission.toItemStackwithItemFlag(ItemFlag.values()))
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                // Writes the opposite of the value shown on the button; the change is made
                // directly on the shared Permission object.
                selectedPermission.setHasNeededPermission(!hasNeededPermission);
                openMenu();
            }
        });
        
        boolean hasHost = selectedPermission.isHasHost();
        Item changeHost = new Item(Material.BLAZE_ROD, hasHost ? 1 : 0,
                ChatColor.YELLOW + "Statut Host nécessaire: "
                        + (hasHost ? MEnum.VALUE_ON.getText(player) : MEnum.VALUE_OFF.getText(player)));
        changeHost.setLore(new String[] { "", MEnum.MODIFY_ELEMENT.getText(player) });
        addActionItem(new ActionItem(39, changeHost.toItemStackwithItemFlag(ItemFlag.values()))
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                selectedPermission.setHasHost(!hasHost);
                openMenu();
            }
        });
        
        boolean hasCoHost = selectedPermission.isHasCoHost();
        Item changeCoHost = new Item(Material.BLAZE_POWDER, hasCoHost ? 1 : 0,
                ChatColor.YELLOW + "Statut Co-Host nécessaire: "
                        + (hasCoHost ? MEnum.VALUE_ON.getText(player) : MEnum.VALUE_OFF.getText(player)));
        changeCoHost.setLore(new String[] { "", MEnum.MODIFY_ELEMENT.getText(player) });
        addActionItem(new ActionItem(40, changeCoHost.toItemStackwithItemFlag(ItemFlag.values()))
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                selectedPermission.setHasCoHost(!hasCoHost);
                openMenu();
            }
        });
        
        boolean hasSpec = selectedPermission.isHasSpec();
        Item changeSpec = new Item(Material.STICK, hasSpec ? 1 : 0,
                ChatColor.YELLOW + "Statut Spec nécessaire: "
                        + (hasSpec ? MEnum.VALUE_ON.getText(player) : MEnum.VALUE_OFF.getText(player)));
        changeSpec.setLore(new String[] { "", MEnum.MODIFY_ELEMENT.getText(player) });
        addActionItem(new ActionItem(41, changeSpec.toItemStackwithItemFlag(ItemFlag.values()))
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                selectedPermission.setHasSpec((!hasSpec));
                openMenu();
            }
        });
        
        boolean hasNotPlaying = selectedPermission.isHasNotPlaying();
        Item changeNotPlaying = new Item(Material.IRON_SWORD, hasNotPlaying ? 1 : 0,
                ChatColor.YELLOW + "Statut 'Non-Joueur' nécessaire: "
                        + (hasNotPlaying ? MEnum.VALUE_ON.getText(player) : MEnum.VALUE_OFF.getText(player)));
        changeNotPlaying.setLore(new String[] { "", MEnum.MODIFY_ELEMENT.getText(player) });
        addActionItem(new ActionItem(42, changeNotPlaying.toItemStackwithItemFlag(ItemFlag.values()))
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                selectedPermission.setHasNotPlaying((!hasNotPlaying));
                openMenu();
            }
        });
    }
    
    /**
     * Returns the 21 inner slots of rows two to four (10-16, 19-25, 28-34), skipping the border
     * columns; a new list is built on each call because setupMenu consumes it with remove(0).
     */
    public List<Integer> getSlotsList()
    {
        ArrayList<Integer> slots = new ArrayList<Integer>();
        for (int i = 10; i < 17; i++)
            slots.add(i);
        for (int i = 19; i < 26; i++)
            slots.add(i);
        for (int i = 28; i < 35; i++)
            slots.add(i);
        return slots;
    }
}
