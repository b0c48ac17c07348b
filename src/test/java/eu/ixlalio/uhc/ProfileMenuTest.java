package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;

import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.junit.jupiter.api.Test;

/** A player in the lobby opens the profile menu with its lobby item and changes language through its settings. */
class ProfileMenuTest {

    @Test
    void profileItemOpensTheMenuAndAClickChangesTheLanguage() throws Exception {
        TestHost.start();
        CraftPlayer player = TestHost.joinOp("Profiler");
        // The lobby hotbar: the profile item is in slot 6.
        player.getInventory().setHeldItemSlot(6);
        PlayerActions.interact(player, Action.RIGHT_CLICK_AIR, null);
        assertEquals(MEnum.MENU_PLAYER_PROFIL.getText(player), player.getOpenInventory().getTitle());

        // Slot 6 of the profile menu opens the settings, whose third row lists the languages (FR, EN).
        PlayerActions.clickSlot(player, 6, ClickType.LEFT);
        assertEquals(MEnum.MENU_PLAYER_SETTINGS.getText(player), player.getOpenInventory().getTitle());
        PlayerActions.clickSlot(player, 18 + LangueManager.getLangues().indexOf(LangueManager.getLangue("EN")), ClickType.LEFT);
        TestHost.server.tick();

        assertEquals("EN", UHCPlayerManager.getPlayer(player).getInfos().getLangue().getFlag().getKey());
        // The click closes the menu.
        assertEquals(InventoryType.CRAFTING, player.getOpenInventory().getType());
    }
}
