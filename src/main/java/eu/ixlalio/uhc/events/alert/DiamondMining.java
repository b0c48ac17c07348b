/*
 * Alerts staff when a player breaks into a diamond vein, reporting the vein size once per vein.
 * onBreak flood-fills the connected diamond ore from the broken block through countBlocks.
 * countBlocks records each block it finds both in the per-call list and in the diamondCheck field,
 * so breaking the other ores of that vein sends no further alert.
 */
package eu.ixlalio.uhc.events.alert;

import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class DiamondMining implements Listener {

    /**
     * Only ever added to, so it grows with every reported vein.
     */
    private List<Block> diamondCheck = new ArrayList<Block>();

    @EventHandler(ignoreCancelled = true, priority = EventPriority.LOW)
    public void onBreak(BlockBreakEvent e) {
        if ((e.getBlock() == null) || (e.getPlayer() == null)) return;
        if (e.getBlock().getType() == Material.DIAMOND_ORE) {
            if (!diamondCheck.contains(e.getBlock())) {
                ArrayList<Block> diamondFilon = new ArrayList<Block>();
                countBlocks(e.getBlock(), diamondFilon);
                UHCPlayer player = UHCPlayerManager.getPlayer(e.getPlayer());
                // A four-ore vein broken by a player whose current diamond count is 7 gives "4
                // diamonds (T=7)"; if the broken block is marked as fake, "(FAKE)" replaces the
                // count.
                String diamondText = ChatColor.DARK_GRAY+" ("+ChatColor.DARK_AQUA+"T="+ChatColor.AQUA+player.getInfos().getCurrentDiamonds()+ChatColor.DARK_GRAY+")";
                boolean isFake = Metadata.FAKE_DIAMONDS.has(e.getBlock());
                String fakeText = ChatColor.WHITE+""+ChatColor.BOLD+" (FAKE)";
                TextComponent component = ChatUtil.getAlert(e.getPlayer().getName(), diamondFilon.size()+" diamonds"+(isFake ? fakeText : diamondText), e.getPlayer().getLocation());
                ChatUtil.sendAlert(component);
            }
        }
    }

    private void countBlocks(Block b, List<Block> diamondFilon) {
        if (b == null) return;
        if (b.getType() != Material.DIAMOND_ORE) return;
        // Already-visited blocks end the recursion, so each block is counted once.
        if (diamondFilon.contains(b)) return;
        diamondFilon.add(b);
        diamondCheck.add(b);
        // The filter drops SELF and the faces offset by two, leaving up, down and the eight
        // straight and diagonal horizontal neighbours; diagonals above or below are not followed.
        for (BlockFace face : BlockFace.values()) {
            if (face != BlockFace.SELF && Math.abs(face.getModX()) < 2 && Math.abs(face.getModZ()) < 2) {
                countBlocks(b.getRelative(face), diamondFilon);
            }
        }
    }

}
