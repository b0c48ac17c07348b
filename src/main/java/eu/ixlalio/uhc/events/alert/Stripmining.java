/*
 * Flags players who seem to strip-mine: long runs of breaks made while standing in a one-wide,
 * two-high tunnel at a fixed height. onBreak runs after other handlers and only looks at overworld
 * players whose feet are at Y 32 or lower. It asks checkAround whether the player is boxed in on
 * both sides, floor and ceiling, and keeps a per-player "Y=<height>/<count>" string in
 * checkStripmining. A break outside a tunnel or at another height drops the entry; enough
 * consecutive matches send a staff alert and reset it.
 */
package eu.ixlalio.uhc.events.alert;

import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.util.MethsUtil;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.world.WorldUtil;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class Stripmining implements Listener {

    /**
     * Values are written only by onBreak, in the form "Y=12/3".
     */
    private HashMap<UHCPlayer, String> checkStripmining = new HashMap<UHCPlayer, String>();

    private boolean isStripMining(UHCPlayer p) {
        return checkStripmining.containsKey(p);
    }

    private String getStripMining(UHCPlayer p) {
        return checkStripmining.get(p);
    }

    private void addStripMining(UHCPlayer p, String valeur) {
        checkStripmining.put(p, valeur);
    }

    private void removeStripMining(UHCPlayer p) {
        if (!isStripMining(p)) return;
        checkStripmining.remove(p);
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
    public void onBreak(BlockBreakEvent e) {
        if ((e.getPlayer() == null) || (e.getBlock() == null)) return;
        Player player = e.getPlayer();
        Location loc = player.getLocation();
        // The player's position is used, not the broken block's.
        if (loc.getBlockY() > 32) return;
        if (WorldUtil.getEnv(loc) != World.Environment.NORMAL) return;
        UHCPlayer p = UHCPlayerManager.getPlayer(player);
        boolean checkStripMine = checkAround(player, loc.getBlockY());
        if (!checkStripMine) {
            removeStripMining(p);
            return;
        }
        if (!isStripMining(p)) {
            // The first matching break starts the count at 1, and nothing more is checked on that
            // break.
            addStripMining(p, "Y="+loc.getBlockY()+"/"+1);
            return;
        }
        String valeur = getStripMining(p);
        // "Y=12/3" split on "/" gives "Y=12" and "3"; splitting "Y=12" on "=" gives 12.
        int blockY = Integer.parseInt(valeur.split("/")[0].split("=")[1]);
        int checks = Integer.parseInt(valeur.split("/")[1]);
        if (loc.getBlockY() != blockY) {
            removeStripMining(p);
            return;
        }
        // The stored count must already be 10 for the alert, so it fires on the eleventh
        // consecutive matching break: the first stores 1 and the next nine raise it to 10.
        if (checks < 10) {
            addStripMining(p, "Y="+blockY+"/"+(checks+1));
        } else {
            preventStaff(p);
            removeStripMining(p);
        }
    }

    /* si le joueur se trouve au niveau de stripmining,
     * si la façon dont le joueur regarde est celle du stripmining
     */
    private boolean checkAround(Player p, int y) {
        // Tests the feet and head blocks. Facing north or south, the walls are at x plus and minus
        // one; facing east or west, they are the north and south faces. All six blocks, the two
        // walls at each level plus the floor and ceiling, must be non-air; any other facing value
        // leaves the result false.
        boolean result = false;
        Block joueurY1 = p.getLocation().getBlock();
        Block joueurY2 = p.getLocation().add(0,1,0).getBlock();
        if (MethsUtil.getFacing(p) == "South" || MethsUtil.getFacing(p) == "North") {
            Block leftY1 = joueurY1.getLocation().add(1, 0, 0).getBlock();
            Block leftY2 = joueurY2.getLocation().add(1, 0, 0).getBlock();
            Block rightY1 = joueurY1.getLocation().add(-1, 0, 0).getBlock();
            Block rightY2 = joueurY2.getLocation().add(-1, 0, 0).getBlock();
            if (joueurY1.getRelative(BlockFace.DOWN).getType() != Material.AIR
            && leftY1.getType() != Material.AIR  && rightY1.getType() != Material.AIR
            && joueurY2.getRelative(BlockFace.UP).getType() != Material.AIR
            && leftY2.getType() != Material.AIR && rightY2.getType() != Material.AIR
            ) { result = true; }
        } else if ((MethsUtil.getFacing(p) == "West" || MethsUtil.getFacing(p) == "East")) {
            if (joueurY1.getRelative(BlockFace.DOWN).getType() != Material.AIR
                    && joueurY1.getRelative(BlockFace.SOUTH).getType() != Material.AIR
                    && joueurY1.getRelative(BlockFace.NORTH).getType() != Material.AIR
                    && joueurY2.getRelative(BlockFace.UP).getType() != Material.AIR
                    && joueurY2.getRelative(BlockFace.SOUTH).getType() != Material.AIR
                    && joueurY2.getRelative(BlockFace.NORTH).getType() != Material.AIR
                    ) { result = true; }
        }
        return result;
    }

    private void preventStaff(UHCPlayer p) {
        ChatUtil.sendAlert(ChatUtil.getAlert("StripMining", p.getName(), p.getPlayer().getLocation()));
    }

}
