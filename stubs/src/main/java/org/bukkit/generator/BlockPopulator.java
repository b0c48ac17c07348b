// Stand-in for the Bukkit 1.8.8 API type org.bukkit.generator.BlockPopulator: decorates each newly generated chunk.
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.World;

public abstract class BlockPopulator {

    public abstract void populate(World world, Random random, Chunk source);
}
