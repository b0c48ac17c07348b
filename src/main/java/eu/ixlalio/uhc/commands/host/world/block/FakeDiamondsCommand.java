/*
 * Handles /fakediamonds (alias fake), which places a small cluster of diamond ore at the player's
 * feet and then confirms with a message. Each placed block is also recorded through
 * Metadata.FAKE_DIAMONDS.
 */
package eu.ixlalio.uhc.commands.host.world.block;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

/**
 * Commande qui permet de spawn de faux diamands
 */
public class FakeDiamondsCommand {

    @Command(
            name = "fakediamonds",
            description = "Put fake diamonds",
            usage = "Usage: /fakediamonds",
            aliases = "fake")
    public void onCommand(CommandArgs args){
        if (!(args.getSender() instanceof Player))
            return;
        Player p = args.getPlayer();

        if (!Permissions.FAKE_DIAMONDS_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        // The block the player stands in and the one under it form the two layers of the cluster.
        Block upper = p.getLocation().getBlock();
        Block down = upper.getRelative(BlockFace.DOWN);

        ArrayList<Block> diamonds = new ArrayList<>();
        diamonds.add(upper);
        diamonds.add(down);

        // Each layer gets its west, south and south-west neighbours, giving a 2x2 square on two
        // layers: 8 blocks in all, with no duplicates.
        for (Block b : Arrays.asList(upper, down)) {
            diamonds.add(b.getRelative(BlockFace.WEST));
            diamonds.add(b.getRelative(BlockFace.SOUTH));
            diamonds.add(b.getRelative(BlockFace.SOUTH_WEST));
        }

        // Blocks are overwritten whatever they held before, including the block the player
        // occupies.
        diamonds.forEach(diamond -> {
            diamond.setType(Material.DIAMOND_ORE);
            Metadata.FAKE_DIAMONDS.add(diamond);
        });

        MEnum.FAKE_DIAMONDS.sendTo(p);
    }

}
