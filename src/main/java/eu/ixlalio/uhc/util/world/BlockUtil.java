/*
 * Breaks blocks for players: it credits mined ores to their stats and replaces vanilla drops with
 * configured loot tables, falling back to a natural break when no loot applies. It also has
 * helpers for liquids, a material list and the block or face a player is looking at.
 */
package eu.ixlalio.uhc.util.world;

import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.utils.item.loot.Loot;
import eu.ixlalio.utils.item.loot.LootItem;
import eu.ixlalio.utils.item.loot.VarsLoot;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlockUtil {

	public static void breakBlock(Block block) {
		breakBlock(block, null);
	}

	public static void breakBlock(Block block, Player player) {
		// Ore counters are only credited to a player who is currently playing; diamond ore flagged
		// as fake diamonds is not counted.
		if (player != null)
			if (UHCPlayerManager.getPlayer(player).isPlaying()) {
				UHCPlayer up = UHCPlayerManager.getPlayer(player.getUniqueId());
				if (block.getType() == Material.DIAMOND_ORE && !Metadata.FAKE_DIAMONDS.has(block))
					up.getInfos().addCurrentDiamonds();
				if (block.getType() == Material.GOLD_ORE)
					up.getInfos().addCurrentGolds();
				if (block.getType() == Material.IRON_ORE)
					up.getInfos().addCurrentIrons();
			}

		BlockBreakEvent breakEvent = null;

		// The event is only built here as a carrier for the player and an experience multiplier
		// that checkBlock reads; without a player it stays null.
		if (player != null) {
			breakEvent = new BlockBreakEvent(block, player);
			if (block.getType() == Material.DIAMOND_ORE && !Metadata.FAKE_DIAMONDS.has(block) || block.getType() == Material.REDSTONE_ORE
					|| block.getType() == Material.EMERALD_ORE || block.getType() == Material.GLOWING_REDSTONE_ORE
					|| block.getType() == Material.COAL || block.getType() == Material.LAPIS_ORE) {
				// An experience value of 1 makes checkBlock spawn exactly the loot table's own
				// experience, since it multiplies by this value.
				breakEvent.setExpToDrop(1);
			}
		}

		// When checkBlock has already dropped custom loot, the block is just cleared, so vanilla
		// drops are not added on top.
		if (!checkBlock(block, breakEvent)) {
			block.breakNaturally();
		} else {
			block.setType(Material.AIR);
		}
	}

	/**
	 * Returns true only after dropping the configured loot. It returns false when the material has
	 * no loot entry, or when a player's tool fails haveGoodItem or has Silk Touch on anything but
	 * shears. With a null event, the tool checks, experience and Fortune are skipped.
	 */
	public static boolean checkBlock(Block b, BlockBreakEvent event) {
		Material mat = b.getType();
		HashMap<Material, Loot> loots = VarsLoot.getBlocksLoots();
		if (!loots.containsKey(mat))
			return false;
		Loot loot = loots.get(mat);
		World w = b.getLocation().getWorld();

		int multiplicateur = 1;

		if (event != null) {
			ItemStack hand = event.getPlayer().getItemInHand();
			boolean hasSilkTouchEffect;
			hasSilkTouchEffect = hand != null && hand.getType() != null && hand.getType() != Material.SHEARS
					&& hand.containsEnchantment(Enchantment.SILK_TOUCH);
			if (!InventoryUtil.haveGoodItem(hand, b) || hasSilkTouchEffect)
				return false;
			if (loot.getExp() != 0) {
				ExperienceOrb orb = w.spawn(b.getLocation(), ExperienceOrb.class);
				// An experience multiplier of 0 means the loot's own value is used; otherwise the
				// two are multiplied, so loot experience 3 with multiplier 1 gives 3.
				orb.setExperience((int) (event.getExpToDrop() == 0 ? loot.getExp() : loot.getExp() * (event.getExpToDrop())));
			}
			if (hand.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
				multiplicateur += (0.5 * hand.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
			}
		}

		for (LootItem item : loot.getLoots()) {
			ItemStack lootItem = item.getLootItem();
			if (lootItem != null) {
				// Air and non-positive amounts are skipped, since they cannot form a droppable
				// stack.
				if (lootItem.getType() == Material.AIR || lootItem.getAmount() <= 0)
					continue;
				// The base amount is scaled by the multiplier, e.g. 2 items with multiplier 2
				// become 4.
				double calcul = (lootItem.getAmount() * ((new Random().nextBoolean()) ? Math.ceil(multiplicateur) : Math.floor(multiplicateur)));
				lootItem.setAmount((int) (calcul));
				if (mat == Material.LOG || mat == Material.LOG_2) {
					Integer amount = lootItem.getAmount();
					// Only the low two data bits, which give the wood species, are kept, so the
					// dropped log carries its species but not the orientation of the placed log.
					byte data = (byte) (b.getData() & 0x3);
					lootItem = new ItemStack(mat, amount, (short) data);
				}
				InventoryUtil.dropItem(b.getLocation(), lootItem);
			}

		}

		return true;
	}

	public static List<Material> getRandomMaterials() {
		return Arrays.asList(Material.DIAMOND, Material.IRON_INGOT, Material.GOLD_INGOT, Material.EMERALD, Material.NETHER_BRICK, Material.FLINT,
				Material.QUARTZ, Material.BLAZE_ROD, Material.GLOWSTONE, Material.FURNACE, Material.WOOL, Material.COAL, Material.BLAZE_POWDER,
				Material.GOLD_BLOCK, Material.DIAMOND_BLOCK, Material.IRON_BLOCK, Material.TNT, Material.MOSSY_COBBLESTONE, Material.ENDER_PORTAL_FRAME,
				Material.DISPENSER, Material.HAY_BLOCK, Material.JUKEBOX, Material.PUMPKIN, Material.ENCHANTMENT_TABLE, Material.PACKED_ICE,
				Material.MELON_BLOCK, Material.BEACON, Material.RED_SANDSTONE, Material.ANVIL, Material.ITEM_FRAME, Material.SAPLING,
				Material.PISTON_STICKY_BASE, Material.REDSTONE_BLOCK, Material.DARK_OAK_DOOR_ITEM, Material.MINECART, Material.PAPER, Material.SLIME_BALL,
				Material.SADDLE, Material.DAYLIGHT_DETECTOR, Material.SPONGE, Material.COBBLE_WALL, Material.GRASS, Material.RED_ROSE,
				Material.GLOWSTONE, Material.CLAY, Material.WOOD, Material.CACTUS, Material.ENDER_CHEST, Material.EMERALD_BLOCK, Material.WHEAT,
				Material.FLOWER_POT_ITEM, Material.PRISMARINE_SHARD, Material.SUGAR_CANE, Material.RABBIT_HIDE);
	}

	/**
	 * Both flowing and stationary forms of water and lava count.
	 */
	public static boolean isLiquid(Material type) {
		return (type == Material.WATER) || (type == Material.STATIONARY_WATER) || (type == Material.LAVA) || (type == Material.STATIONARY_LAVA);
	}

	/**
	 * A null transparent set makes only air see-through; a target that is still air, meaning
	 * nothing was hit within range, gives null.
	 */
	public static Block getBlockLookingAt(Player player, int distance) {
		Block block = player.getTargetBlock((Set<Material>) null, distance);
		if (block == null || block.getType() == null || (block.getType() == Material.AIR))
			return null;
		return block;
	}

	public static BlockFace getFaceLookingAt(Player player, int distance) {
		// The list holds the last air block before the target first, then the target itself.
		List<Block> blocks = player.getLastTwoTargetBlocks((Set<Material>) null, distance);
		// Only a solid, occluding target with a known neighbouring block yields a face.
		if (blocks.size() != 2 || (blocks.get(1) == null) || blocks.get(1).getType() == null || !blocks.get(1).getType().isOccluding()
				|| (blocks.get(0) == null))
			return null;
		Block targetBlock = blocks.get(1);
		Block adjacentBlock = blocks.get(0);
		// The face points from the target toward the block in front of it, which is the side the
		// player is looking at.
		return targetBlock.getFace(adjacentBlock);
	}

}
