/*
 * Static helpers that act on one player: they set off an explosion at the player, put potions in
 * their inventory, show their horizontal distance to the border centre and their height on the
 * action bar, and name the compass direction they face.
 */
package eu.ixlalio.uhc.util;

import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.utils.objets.SymbolBank;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;

public class MethsUtil {
	public static void giveExplosion(final Player player, final float damage) {
		// The player gets the FIRST_EXPLOSION mark before the explosion is created, so the mark is
		// already in place while the explosion is processed.
		Metadata.FIRST_EXPLOSION.add(player);
		player.getWorld().createExplosion(player.getLocation(), damage);
	}

	public static void givePotion(final Player player, final int amount, final PotionType type, final int level, final boolean isSplash, final boolean isExtended) {
		final Potion potion = new Potion(type, level);
		potion.setSplash(isSplash);
		potion.setHasExtendedDuration(isExtended);
		player.getInventory().addItem(potion.toItemStack(amount));
		player.updateInventory();
	}

	public static void senderCenterPosition(final Player p) {
		final Location loc = p.getLocation();
		// The reference point uses the player's own Y, so only horizontal distance counts. For
		// example, a player at (300, 70, 400) with the centre at (0, 0) is 500 blocks away and
		// gets the gold 400-600 band.
		final double distance = loc.distance(new Location(p.getWorld(), Values.BORDER_CENTER_X.getInteger(), loc.getY(), Values.BORDER_CENTER_Z.getInteger()));
		// This is the default message for distances of 800 or more, used when no band below
		// matches.
		String msg = ChatColor.DARK_RED + SymbolBank.ARROW + " + 800 blocks";
		if ((distance < 800) && (distance >= 600)) msg = ChatColor.RED + SymbolBank.ARROW + " + 600-800 blocks";
		else if ((distance < 600) && (distance >= 400)) msg = ChatColor.GOLD + SymbolBank.ARROW + " + 400-600 blocks";
		else if ((distance < 400) && (distance >= 200)) msg = ChatColor.YELLOW + SymbolBank.ARROW + " + 200-400 blocks";
		else if (distance < 200) msg = ChatColor.GREEN + SymbolBank.ARROW + " + 0-200 blocks";
		ScorpionPlayer.getScorpionPlayer(p).getPlayerPacket().sendActionBar(msg + ChatColor.DARK_GRAY + " | " + ChatColor.DARK_AQUA + "Y = " + loc.getBlockY());
	}

	public static String getFacing(Player player) {
		float yaw = player.getLocation().getYaw();
		// Negative yaw is shifted into 0-360. For example, -90 becomes 270, which returns "East".
		if (yaw < 0) {
			yaw += 360;
		}
		if (yaw >= 315 || yaw < 45) {
			return "South";
		} else if (yaw < 135) {
			return "West";
		} else if (yaw < 225) {
			return "North";
		} else if (yaw < 315) {
			return "East";
		}
		// This is reached only when none of the comparisons above hold.
		return "North";
	}

	public static ItemStack getSplashPotion(final int amount, final PotionType type, final int level) {
		final Potion potion = new Potion(type, level);
		potion.setSplash(true);
		// Only the splash flag is set here, unlike givePotion, which also sets extended duration.
		return potion.toItemStack(amount);
	}

	public static void giveSplashPotion(final Player player, final int amount, final PotionType type, final int level) {
		InventoryUtil.addItem(player, getSplashPotion(amount, type, level));
	}

}
