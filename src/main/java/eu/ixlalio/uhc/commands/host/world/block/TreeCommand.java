/*
 * Handles /tree, which grows one tree near the player or a square grid of trees around them. The
 * ground for each tree comes from getFindBetterLocation, which walks down from the spot. The kind
 * of tree comes from getGoodTreeType, using the biome at that spot. With no arguments one tree is
 * grown; otherwise the first argument sets the count and an optional second one sets the spacing.
 */
package eu.ixlalio.uhc.commands.host.world.block;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.world.MathUtil;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Commande qui permet de spawn des arbres
 */
public class TreeCommand {

    @Command(
            name = "tree",
            description = "Spawn trees",
            usage = "Usage: /tree [number of trees] [distance between each tree]")
    public void onCommand(CommandArgs args){
        if (!(args.getSender() instanceof Player))
            return;
        Player player = args.getPlayer();

        if (!Permissions.TREE_CMD.hasPerm(player)) {
            MEnum.NO_PERMISSION.sendTo(player);
            return;
        }

        World world = player.getWorld();
        // These two values are only used in the no-argument case; the grid loop recomputes both
        // for each tree.
        Location betterLocation = this.getFindBetterLocation(player.getLocation());
        TreeType treeType = this.getGoodTreeType(player.getLocation().getBlock().getBiome());
        if (args.length() == 0) {
            world.generateTree(betterLocation, treeType);

            MEnum.TREE_EXECUTE.sendTo(player);
            return;
        }

        String arg1 = args.getArgs(0);
        if (!MathUtil.isInt(arg1)){
            MEnum.NOT_NUMBER.sendTo(player);
            return;
        }
        int number = Integer.parseInt(arg1);

        // Spacing defaults to 4 blocks when the second argument is missing or is not an integer,
        // and the player is not told about the fallback.
        int radius = 4;
        String arg2;

        if (args.length() >= 2 && MathUtil.isInt(arg2 = args.getArgs(1))) {
            radius = Integer.parseInt(arg2);
        }

        // The trees stand on a square grid, radius blocks apart, around the player.
        int side = (int) Math.ceil(Math.sqrt(number));
        // A count of zero or less never enters the loop, so a side of 0 never reaches the modulo,
        // yet the success message is still sent.
        for (int i = 0; i < number; i++) {
            // With number 5 and radius 4, side is 3, so the x/z offsets are (-4,-4), (0,-4),
            // (4,-4), (-4,0) and (0,0), and the last row stays partly empty. Height stays at the
            // player's y, and the biome is read at that grid point.
            Location location = player.getLocation().add((i % side - side / 2) * radius, 0, (i / side - side / 2) * radius);
            world.generateTree(this.getFindBetterLocation(location), this.getGoodTreeType(location.getBlock().getBiome()));
        }

        MEnum.TREE_EXECUTE.sendTo(player);
    }

    /**
     * Permet d'obtenir une theoritque location d'un arbre
     * @param location Location
     * @return Location
     */
    private Location getFindBetterLocation(Location location){
        // The location is cloned because Location.add changes the object it is called on, which
        // would otherwise move the caller's location.
        Location betterLocation = location.clone();

        // The loop steps down one block at a time, at most 20 times, and stops on the first grass
        // or dirt block. The first block tested is already one below the start, and if nothing
        // matches the result ends up 20 blocks below the start.
        for (int y = 0; y < 20; y++) {
            betterLocation.add(0, -1, 0);
            Block block = betterLocation.getBlock();
            if (block.getType() != null && (block.getType() == Material.GRASS || block.getType() == Material.DIRT)) {
                break;
            }
        }

        // The returned spot is the ground block itself, and generateTree receives it as is.
        return betterLocation;
    }

    /**
     * Permet d'obtenir le meilleure tree possible pour ce biome
     * @param biome Biome
     * @return TreeType
     */
    private TreeType getGoodTreeType(Biome biome) {
        // rdm is drawn on every call but only used for taiga biomes. There, 0 and 1 (2 chances in
        // 10) give a tall redwood and 2 to 9 give a normal one.
        int rdm = new Random().nextInt(10);
        if (biome == Biome.JUNGLE
                || biome == Biome.JUNGLE_EDGE
                || biome == Biome.JUNGLE_EDGE_MOUNTAINS
                || biome == Biome.JUNGLE_HILLS
                || biome == Biome.JUNGLE_MOUNTAINS) {
            return TreeType.SMALL_JUNGLE;
        } else
        if (biome == Biome.BIRCH_FOREST
                || biome == Biome.BIRCH_FOREST_HILLS
                || biome == Biome.BIRCH_FOREST_HILLS_MOUNTAINS
                || biome == Biome.BIRCH_FOREST_MOUNTAINS) {
            return TreeType.BIRCH;
        } else
        if (biome == Biome.TAIGA
                || biome == Biome.TAIGA_HILLS
                || biome == Biome.TAIGA_MOUNTAINS
                || biome == Biome.COLD_TAIGA
                || biome == Biome.COLD_TAIGA_HILLS
                || biome == Biome.COLD_TAIGA_MOUNTAINS) {
            return rdm <= 1 ? TreeType.TALL_REDWOOD : TreeType.REDWOOD;
        } else
        if (biome == Biome.MEGA_SPRUCE_TAIGA
                || biome == Biome.MEGA_SPRUCE_TAIGA_HILLS
                || biome == Biome.MEGA_TAIGA
                || biome == Biome.MEGA_TAIGA_HILLS) {
            return TreeType.MEGA_REDWOOD;
        }

        // Any biome not listed above gets the default tree type.
        return TreeType.TREE;
    }
}
