package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.teams.UHCTeam;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

/** The lobby team menu (MenuChooseTeams), opened with the join banner: join, leave, random team. */
class TeamMenuTest {

    @Test
    void teamMenuJoinsLeavesAndPicksRandomTeam() throws Exception {
        // Team mode "teams chosen by the players" (prefixed teams), then the "chosen teams" mode.
        TeamCommandTest.startWithTeamMenuClicks(2, 20);
        assertTrue(UHC.getTeams().size() > 1);
        CraftPlayer dana = TestHost.join("Dana");
        TestHost.server.tick(10);
        assertEquals(Material.BANNER, dana.getInventory().getItem(0).getType());

        dana.getInventory().setHeldItemSlot(0);
        PlayerActions.interact(dana, Action.RIGHT_CLICK_AIR, null);
        UHCTeam first = UHC.getTeams().get(0);
        PlayerActions.clickSlot(dana, 18, ClickType.LEFT);
        assertSame(first, UHC.getTeam(dana));
        PlayerActions.clickSlot(dana, 18, ClickType.LEFT);
        assertNull(UHC.getTeam(dana));
        PlayerActions.clickSlot(dana, 4, ClickType.LEFT);
        assertTrue(UHC.getTeams().contains(UHC.getTeam(dana)));
    }
}
