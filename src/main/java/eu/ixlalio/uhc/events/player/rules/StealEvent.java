/*
 * Records chests, furnaces, brewing stands, enchanting tables, workbenches, ender chests and
 * anvils placed by playing players. Other players may not break them, or open the inventory ones,
 * unless they are on the placer's team. onPlace fills the shared static map, while onBreak and
 * onInteract look up the owner through isPlacedBlock and apply the same ownership rule.
 */
package eu.ixlalio.uhc.events.player.rules;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class StealEvent implements Listener {

	/**
	 * Keyed by the placer's UUID and shared by every instance. A block leaves its list when
	 * an allowed player breaks it or a block is placed at its spot. Emptied lists stay in the map.
	 */
	private static HashMap<UUID, List<Block>> placedBlocks = new HashMap<>();

	@SuppressWarnings({ "unlikely-arg-type", "unlikely-arg-type" })
	private static UUID isPlacedBlock(Block block) {
		for(UUID uuid : placedBlocks.keySet()) {
			if(placedBlocks.get(uuid).contains(block)) {
				return uuid;
			}
		}

		return null;
	}

	public static void addPlacedBlock(UUID uuid, Block block) {
		if(!placedBlocks.containsKey(uuid)) {
			placedBlocks.put(uuid, new ArrayList<Block>());
		}

		placedBlocks.get(uuid).add(block);
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent event) {
		if(event.getPlayer() == null || event.getBlock() == null || event.getBlock().getType() == null || event.getBlock().getType() == Material.AIR) return;
		Player player = event.getPlayer();
		Block block = event.getBlock();
		// Clearing the spot from every list first means a new block at an old position drops the
		// previous owner, even when the new block is not one that gets recorded.
		for(List<Block> blocks : placedBlocks.values()) blocks.remove(block);
		if(!isSpecialBlocks(block.getType())) return;

		UHCPlayer uhcPlayer = UHCPlayerManager.getPlayer(player);
		// Players who are not playing, such as spectators, place blocks without them being
		// recorded.
		if(uhcPlayer == null || !uhcPlayer.isPlaying()) return;

		addPlacedBlock(player.getUniqueId(), block);
	}

	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		if(event.getPlayer() == null || event.getBlock() == null || event.getBlock().getType() == null || event.getBlock().getType() == Material.AIR) return;
		Player player = event.getPlayer();
		Block block = event.getBlock();
		if(!isSpecialBlocks(block.getType())) return;

		// Only recorded blocks are protected; unrecorded ones, such as chests placed before
		// recording, return here.
		UUID uuid = isPlacedBlock(block);
		if(uuid == null) return;

		UHCPlayer uhcPlayer = UHCPlayerManager.getPlayer(player);
		// Players who are not playing skip the rule entirely, and the block stays recorded.
		if(uhcPlayer == null || !uhcPlayer.isPlaying()) return;

		// The break is allowed when the breaker is the placer, or when the placer has a team that
		// is the same object as the breaker's team. Example: a block whose placer has no team can
		// only be broken by that placer.
		if(!uuid.equals(uhcPlayer.getUUID()) && (UHC.getTeam(uuid) == null || UHC.getTeam(uuid) != UHC.getTeam(player))) {
			event.setCancelled(true);

			MEnum.EVENTS_STEAL_CANT_BREAK.sendTo(player);
			return;
		}
		// Only an allowed break unrecords the block; a refused one keeps it on the owner's list.
		placedBlocks.get(uuid).remove(block);
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		if(event.getPlayer() == null || event.getAction() == null || (event.getAction() != Action.RIGHT_CLICK_BLOCK) || event.getClickedBlock() == null || event.getClickedBlock().getType() == null) return;
		Player player = event.getPlayer();
		Block block = event.getClickedBlock();
		// Workbenches, enchanting tables, ender chests and anvils are protected from breaking but
		// may be opened by anyone.
		if(!isInventoryBlocks(block.getType())) return;

		UUID uuid = isPlacedBlock(block);
		if(uuid == null) return;

		if(!isInventoryBlocks(block.getType())) return;

		UHCPlayer uhcPlayer = UHCPlayerManager.getPlayer(player);
		if(uhcPlayer == null || !uhcPlayer.isPlaying()) return;

		// Same rule as onBreak; an allowed open changes nothing, and the block stays recorded.
		if(!uuid.equals(uhcPlayer.getUUID()) && (UHC.getTeam(uuid) == null || UHC.getTeam(uuid) != UHC.getTeam(player))) {
			event.setCancelled(true);

			MEnum.EVENTS_STEAL_CANT_OPEN.sendTo(player);
			return;
		}
	}

	private boolean isSpecialBlocks(Material material) {
		return isInventoryBlocks(material) || material == Material.ENCHANTMENT_TABLE || material == Material.WORKBENCH || material == Material.ENDER_CHEST || material == Material.ANVIL;
	}

	private boolean isInventoryBlocks(Material material) {
		return material == Material.CHEST || material == Material.TRAPPED_CHEST || material == Material.FURNACE || material == Material.BURNING_FURNACE || material == Material.BREWING_STAND;
	}
}
