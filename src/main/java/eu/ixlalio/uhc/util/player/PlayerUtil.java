/*
 * Static helpers that move a player through a UHC game: sending them to a hub or kicking them,
 * changing the whitelist, reviving or late-joining them into the arena, marking a death, finding
 * nearby playing players, and building action-bar readouts of distance and direction. Revive and
 * late-scatter follow the same order. They update the UHCPlayer flags, teleport to the highest
 * block at a generated spawn, add NO_DAMAGE metadata, then clear it in a Cooldown callback that
 * fires GameReviveEvent. The nearby-player queries expect UHCPlayerManager to return an entry for
 * every Player entity they find. The yaw helpers map angles onto the two BlockFace arrays.
 */
package eu.ixlalio.uhc.util.player;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.GameDeathEvent;
import eu.ixlalio.uhc.events.custom.player.GameReviveEvent;
import eu.ixlalio.uhc.events.custom.whitelist.WhitelistAddEvent;
import eu.ixlalio.uhc.events.custom.whitelist.WhitelistRemoveEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.infos.PlayerInventory;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.scoreboard.ScoreboardLife;
import eu.ixlalio.uhc.util.server.PacketUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.world.TeleportationUtil;
import eu.ixlalio.uhc.util.world.monde.ArenaUtil;
import eu.ixlalio.utils.task.Cooldown;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.SkullType;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Skull;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class PlayerUtil {

	/**
	 * The four cardinal faces, clockwise from north, so index n covers a yaw of n*90 degrees in
	 * yawToFace.
	 */
	private static final BlockFace[] axis = new BlockFace[] { BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST };
	/**
	 * The eight faces, clockwise from north in 45-degree steps, used when yawToFace is asked for
	 * sub-cardinal directions.
	 */
	private static final BlockFace[] radial = new BlockFace[] { BlockFace.NORTH, BlockFace.NORTH_EAST, BlockFace.EAST, BlockFace.SOUTH_EAST, BlockFace.SOUTH, BlockFace.SOUTH_WEST, BlockFace.WEST, BlockFace.NORTH_WEST };

	/**
	 * Kicks the player with the localized message when BungeeCord is off or no kick server is set;
	 * otherwise asks the proxy to connect them to that server.
	 */
	public static void returnHub(UHCPlayer player) {
		Player p = player.getPlayer();
		// If either condition holds, the player is kicked, so an empty server name never reaches
		// sendConnect.
		if(!ConfigFile.BUNGEE_ENABLE.getBoolean() || "".equals(ConfigFile.BUNGEE_KICK_PLAYER_SERV.getString()))
			p.kickPlayer(MEnum.KICK_MESSAGE.getText(player, player.getName()));
		else
			PacketUtil.sendConnect(p, ConfigFile.BUNGEE_KICK_PLAYER_SERV.getString());
	}

	/**
	 * Whitelists the target and fires WhitelistAddEvent with the sender, which may be null. Only a
	 * Player sender gets a chat confirmation, and the change is always printed to stdout.
	 */
	public static  void addWhitelist(CommandSender sender,OfflinePlayer target) {
		target.setWhitelisted(true);
		Bukkit.getPluginManager().callEvent(new WhitelistAddEvent(target,sender));
		if(sender!=null && sender instanceof Player) 	MEnum.WHITELIST_ADD.sendTo((Player)sender, target.getName());
		System.out.println("WHITELIST: + "+target.getName());
	}

	/**
	 * Mirror of addWhitelist: un-whitelists the target, fires WhitelistRemoveEvent, confirms to a
	 * Player sender and logs to stdout.
	 */
	public static void removeWhitelist(CommandSender sender,OfflinePlayer target) {
		target.setWhitelisted(false);
		Bukkit.getPluginManager().callEvent(new WhitelistRemoveEvent(target,sender));
		if(sender!=null && sender instanceof Player) 	MEnum.WHITELIST_REMOVE.sendTo((Player)sender, target.getName());
		System.out.println("WHITELIST: - "+target.getName());
	}

	/**
	 * Brings a dead player back into play with the given inventory. It expects the player to be
	 * registered in UHCPlayerManager, because the lookup result is used without a null check.
	 */
	public static void revivePlayer(Player player,PlayerInventory playerInventory) {
		UHCPlayer uhcPlayer = UHCPlayerManager.getPlayer(player.getUniqueId());
		uhcPlayer.setDead(false);
		uhcPlayer.setPlaying(true);

		// Dropped Item entities are removed only when the inventory record holds a location and
		// the config option is on. The box has a half-size of 5, so it is 10 blocks wide on each
		// axis around that location.
		Location lastLoc = uhcPlayer.getInventory().getLocation();
		if(lastLoc!=null && ConfigFile.SPECS_REVIVE_REMOVE_DROPS.getBoolean()){
			double rayon = 5.0;
			for(Entity ent : lastLoc.getWorld().getNearbyEntities(lastLoc,rayon,rayon,rayon)) {
				if(!(ent instanceof Item)) continue;
				ent.remove();
			}
		}

		// The offsets put the player in the middle of the block (+0.5 x and z) and on top of it
		// (+1 y).
		player.teleport(ArenaUtil.getArenaWorld().getHighestBlockAt(TeleportationUtil.createGameSpawnLocation()).getLocation().add(0.5, 1, 0.5));

		player.setGameMode(GameMode.SURVIVAL);
		player.setWalkSpeed(0.2F);
		player.setDisplayName(player.getDisplayName());
		player.setPlayerListName(player.getName());

		UHCTeam team = UHC.getTeam(player);
		// A player without a team skips the team display refresh.
		if(team != null) team.sendDisplay(uhcPlayer);

		playerInventory.givePlayer(player);

		// NO_DAMAGE is removed and GameReviveEvent fired only when the Cooldown finishes, so
		// listeners see the revive once the protection has ended.
		Metadata.NO_DAMAGE.add(player);
		new Cooldown(10) {
			@Override
			public void onFinish() {
				Metadata.NO_DAMAGE.remove(player);
				Bukkit.getPluginManager().callEvent(new GameReviveEvent(uhcPlayer));
			}
		};
		ScoreboardLife.updateHealth(player);
	}

	/**
	 * Revives with the inventory stored in the player's own UHCPlayer record.
	 */
	public static void revivePlayer(Player player) {
		revivePlayer(player,UHCPlayerManager.getPlayer(player.getUniqueId()).getInventory());
	}

	/**
	 * Puts a late joiner into the running game. It clears the dead, disconnecting and spectator
	 * flags, whitelists them, resets health, food, speed and inventory, and unfreezes them. They
	 * get a shorter NO_DAMAGE window than revivePlayer.
	 */
	public static void latescatterPlayer(Player p) {
		UHCPlayer up = UHCPlayerManager.getPlayer(p.getUniqueId());
		up.setDead(false);
		up.setDeconnecting(false);
		up.setPlaying(true);
		up.setSpec(false);
		UHC.getScoreboard().fillClassement(p);

		p.teleport(ArenaUtil.getArenaWorld().getHighestBlockAt(TeleportationUtil.createGameSpawnLocation()).getLocation().add(0.5, 1, 0.5));

		p.setWhitelisted(true);

		p.setDisplayName(p.getDisplayName());
		p.setPlayerListName(p.getName());
		p.setHealth(20.0);
		p.setGameMode(GameMode.SURVIVAL);
		// Team assignment is skipped in FFA mode.
		if(!Values.TEAM_FFA.getBoolean()) 	UHC.getTeamManager().joinRandomTeam(up);
		// The inventory is cleared first so the starting kit replaces whatever the player carried.
		p.getInventory().clear();
		Values.INVENTORY_START.getListItemStack().forEach(item->InventoryUtil.addItem(p,item));
		p.updateInventory();
		p.setWalkSpeed(0.2F);
		p.setFoodLevel(20);
		ScoreboardLife.updateHealth(p);
		MovementUtil.unfreeze(p);
		PacketUtil.changeCoords(p);
		Metadata.NO_DAMAGE.add(p);
		new Cooldown(5) {
			@Override
			public void onFinish() {
				Metadata.NO_DAMAGE.remove(p);
				Bukkit.getPluginManager().callEvent(new GameReviveEvent(up));
			}
		};
		ScoreboardLife.updateHealth(p);
	}

	/**
	 * Applies the configured death effects at the dead player's location. A death without a killer
	 * adds to the PVE count on the scoreboard.
	 */
	public static void giveDeathSpecs(GameDeathEvent event) {
		UHCPlayer death = event.getDeath();

		Location loc = death.getPlayer().getLocation();

		Player killer = event.getDeathEvent().getEntity().getKiller();
		if(killer==null)UHC.getScoreboard().addPVE();

		if(Values.RULES_LIGHTNING.getBoolean())			death.getPlayer().getWorld().strikeLightningEffect(loc);

		if(Values.RULES_HEAD_POST.getBoolean()) {
			// Builds a head post: a nether fence in the death block with a skull above it.
			loc.getBlock().setType(Material.NETHER_FENCE);
			Block block = loc.getBlock().getRelative(BlockFace.UP);
			block.setType(Material.SKULL);
			block.setData((byte) 1);

			BlockState state = block.getState();
			// The skull owner and type are set only if the block state really is a Skull, and
			// update() writes them back to the world.
			if (state instanceof Skull) {
				Skull skull = (Skull) state;
				skull.setRotation(BlockFace.NORTH);
				skull.setOwner(death.getName());
				skull.setSkullType(SkullType.PLAYER);

				skull.update();
			}	
		}
		if(Values.RULES_SOUND.getBoolean()) {
			// The sound plays at each player's own location, so every online player hears it,
			// wherever they are.
			for(Player pl : Bukkit.getOnlinePlayers()) pl.getWorld().playSound(pl.getLocation(), Sound.WITHER_SPAWN, 1.0F,1.0F);
		}
	}

	/**
	 * getNearbyEntities searches a box with half-size rayon around p and leaves p out. Only
	 * players whose UHCPlayer is marked playing are returned.
	 */
	public static List<UHCPlayer> getNearUHCPlayers(double rayon,Player p){
		ArrayList<UHCPlayer> joueurs = new ArrayList<UHCPlayer>();

		for(Entity ent : p.getNearbyEntities(rayon, rayon, rayon)) {
			if(!(ent instanceof Player))  continue;
			
			UHCPlayer target = UHCPlayerManager.getPlayer(ent.getUniqueId());
			if(!target.isPlaying())  continue;
			joueurs.add(target);
		}
		return joueurs;
	}

	/**
	 * Same filter as getNearUHCPlayers, but it returns the Bukkit Player objects.
	 */
	public static List<Player> getNearPlayers(double rayon,Player p){
		ArrayList<Player> joueurs = new ArrayList<Player>();
		for(Entity ent : p.getNearbyEntities(rayon, rayon, rayon)) {
			if(!(ent instanceof Player)) continue;
			Player target = (Player) ent;
			if(!UHCPlayerManager.getPlayer(target.getUniqueId()).isPlaying()) continue;
			joueurs.add(target);
		}
		return joueurs;
	}

	/**
	 * Same search centred on a location instead of an entity, so no player is left out for being
	 * the centre.
	 */
	public static List<Player> getNearPlayers(double rayon,Location loc){
		ArrayList<Player> joueurs = new ArrayList<Player>();
		for(Entity ent : loc.getWorld().getNearbyEntities(loc,rayon, rayon, rayon)) {
			if(!(ent instanceof Player)) continue;
			Player target = (Player) ent;
			if(!UHCPlayerManager.getPlayer(target.getUniqueId()).isPlaying()) continue;
			joueurs.add(target);
		}
		return joueurs;
	}

	public static List<Player> getNearAllies(double rayon,Player p){
		ArrayList<Player> joueurs = new ArrayList<Player>();
		for(Entity ent : p.getNearbyEntities(rayon, rayon, rayon)) {
			if(!(ent instanceof Player)) continue;
			Player target = (Player) ent;

			// Allies must be playing and, according to UHC.isSameTeam, on p's team.
			if(!UHCPlayerManager.getPlayer(target.getUniqueId()).isPlaying() || !UHC.isSameTeam(p, target)) continue;
			joueurs.add(target);
		}
		return joueurs;
	}

	public static List<Player> getNearEnnemies(double rayon,Player p){
		ArrayList<Player> joueurs = new ArrayList<Player>();
		for(Entity ent : p.getNearbyEntities(rayon, rayon, rayon)) {
			if(!(ent instanceof Player)) continue;
			Player target = (Player) ent;
			// Enemies are playing players that UHC.isSameTeam does not place on p's team.
			if(!UHCPlayerManager.getPlayer(target.getUniqueId()).isPlaying() || 
					UHC.isSameTeam(p, target)) continue;
			joueurs.add(target);
		}
		return joueurs;
	}

	/**
	 * Reads the ping field of the server-side handle. It works only when the player is a v1_8_R3
	 * CraftPlayer, otherwise the cast fails.
	 */
	public static int getPing(Player player) {
		return ((CraftPlayer)player).getHandle().ping;
	}

	/**
	 * Sends one action-bar line listing each other online target in the same world as "name
	 * distance arrow", with " | " between entries. The player itself is skipped by reference.
	 */
	public static void sendDirectionalArrow(UHCPlayer player,Set<UHCPlayer> collection) {
		if(collection.isEmpty())return;
		Location playerLoc = player.getPlayer().getLocation();
		String infos = "";
		for(UHCPlayer target : collection) {
			if(player==target)continue;
			if(target.getPlayer()==null)continue;
			
			Location targetLoc = target.getPlayer().getLocation();
			// Targets in another world are skipped because Location.distance throws across worlds.
			if(playerLoc.getWorld() != targetLoc.getWorld()) continue;
			infos+=ChatColor.YELLOW+target.getName()+" "+
					ChatColor.AQUA+getDistanceBlocks(playerLoc,targetLoc)+" "+
					ChatColor.GRAY+getDirectionalArrow(playerLoc,targetLoc)+ChatColor.DARK_GRAY+" | ";
		}
		// Each entry ends with " | ", which is three characters; the final one is cut off. For
		// example, "Bob 12 ⬆ | " becomes "Bob 12 ⬆", colour codes included.
		if(!infos.equals("") && infos.length()>=3)
		player.getScorpionPlayer().getPlayerPacket().sendActionBar(infos.substring(0, infos.length() - 3));
	}

	public static void sendDirectionalArrow(UHCPlayer player,List<UHCPlayer> list) {
		if(list.isEmpty())return;
		Location playerLoc = player.getPlayer().getLocation();
		String infos = "";
		for(UHCPlayer target : list) {
			if(player==target)continue;
			if(target.getPlayer()==null)continue;
			
			Location targetLoc = target.getPlayer().getLocation();
			if(playerLoc.getWorld() != targetLoc.getWorld()) continue;
			infos+=ChatColor.YELLOW+target.getName()+" "+
					ChatColor.AQUA+getDistanceBlocks(playerLoc,targetLoc)+" "+
					ChatColor.GRAY+getDirectionalArrow(playerLoc,targetLoc)+ChatColor.DARK_GRAY+" | ";
		}
		// infos is still the original empty literal when no entry was added, so in that case
		// nothing is sent.
		if(infos=="")
			return;
		player.getScorpionPlayer().getPlayerPacket().sendActionBar(infos.substring(0, infos.length() - 3));
	}

	/**
	 * Varargs form of the same readout; an empty array or no valid target sends nothing.
	 */
	public static void sendDirectionalArrow(UHCPlayer player,UHCPlayer...list) {
		if(list.length==0)return;
		Location playerLoc = player.getPlayer().getLocation();
		String infos = "";
		for(UHCPlayer target : list) {
			if(player==target)continue;
			if(target.getPlayer()==null)continue;
			Location targetLoc = target.getPlayer().getLocation();
			if(playerLoc.getWorld() != targetLoc.getWorld()) continue;
			infos+=ChatColor.YELLOW+target.getName()+" "+
					ChatColor.AQUA+getDistanceBlocks(playerLoc,targetLoc)+" "+
					ChatColor.GRAY+getDirectionalArrow(playerLoc,targetLoc)+ChatColor.DARK_GRAY+" | ";
		}
		if(infos.equals("")) return;
		player.getScorpionPlayer().getPlayerPacket().sendActionBar(infos.substring(0, infos.length() - 3));
	}

	/**
	 * Like sendDirectionalArrow but shows only name and distance, with no arrow.
	 */
	public static void sendDirectionalBlocks(UHCPlayer player,UHCPlayer...list) {
		Location playerLoc = player.getPlayer().getLocation();
		String infos = "";
		for(UHCPlayer target : list) {
			if(player==target)continue;
			if(target.getPlayer()==null)continue;
			Location targetLoc = target.getPlayer().getLocation();
			if(playerLoc.getWorld() != targetLoc.getWorld()) continue;
			infos+=ChatColor.YELLOW+target.getName()+" "+
					ChatColor.AQUA+getDistanceBlocks(playerLoc,targetLoc)+ChatColor.DARK_GRAY+" | ";
		}
		if(infos.equals("")) return;
		player.getScorpionPlayer().getPlayerPacket().sendActionBar(infos.substring(0, infos.length() - 3));
	}

	public static int getDistanceBlocks(Location loc1,Location loc2) {
		return (int) Math.round(loc1.distance(loc2));
	}

	/**
	 * Only the x and z parts are used, so height differences never change the arrow. For example,
	 * a player looking along +z (0,0,1) with a target at +x gives cross 1 and dot 0, so the angle
	 * is 90 and the arrow is "←". Facing south, east lies to the left.
	 */
	public static String getDirectionalArrow(Location playerLoc, Location targetLoc) {
		Vector playerToEntity = targetLoc.clone().subtract(playerLoc).toVector();
		Vector playerLooking = playerLoc.getDirection();
		
		double x1 = playerToEntity.getX(), z1 = playerToEntity.getZ();
		double x2 = playerLooking.getX(), z2 = playerLooking.getZ();
		
		// signed horizontal angle between the look direction and the target, in degrees
		double angle = Math.atan2(x1*z2-z1*x2,x1*x2+z1*z2)*180/Math.PI;
		
		// The straight, back and side arrows each cover 30 degrees and each diagonal covers 60.
		// The final else catches -75 to -15, to the front right.
		if(angle>=-15 && angle<=15){
			return "⬆";
		}else if(angle>15 && angle < 75){
			return "⬉";
		}else if(angle>=75 && angle<=105){
			return "←";
		}else if(angle>105 && angle<165){
			return "⬋";
		}else if(angle>=165 || angle<=-165){
			return "⬇";
		}else if(angle>-165 && angle<-105){
			return "⬊";
		}else if(angle>=-105 && angle<=-75){
			return "➡";
		}else{
			return "⬈";
		}
	}

	/**
	 * Get the yaw face relative to the given yaw, either on a 90-degree coordinate system, or with 45-degree sub-cardinal axis.
	 *
	 * @param yaw The yaw to check.
	 * @param useSubCardinalDirections Whether or not to use 8 axis, or 4. True to use 8.
	 * @return A Blockface direction that represents the general direction the yaw is facing.
	 */
	public static BlockFace yawToFace(float yaw, boolean useSubCardinalDirections) {
		if (useSubCardinalDirections) {
			// The & 0x7 mask wraps negative and large yaws into the index range. For example,
			// 100/45 rounds to 2, giving EAST, and the opposite face WEST is returned.
			return radial[Math.round(yaw / 45f) & 0x7].getOppositeFace();
		} else {
			// For example, a yaw of -90 gives round(-1) & 3 = 3, which is WEST, and its opposite
			// face EAST is returned.
			return axis[Math.round(yaw / 90f) & 0x3].getOppositeFace();
		}
	}

	/**
	 * Returns the internal array itself, so writing to it changes yawToFace results.
	 */
	public static final BlockFace[] getAxis() {
		return axis;
	}

	/**
	 * Returns the internal array itself, so writing to it changes yawToFace results with
	 * sub-cardinal directions.
	 */
	public static final BlockFace[] getRadial() {
		return radial;
	}
}
