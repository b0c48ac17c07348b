/*
 * Sends a permitted player the last stored block coordinates of a named UHC player as a clickable
 * chat line. It runs only while the current Status reports a started game and ignores senders that
 * are not players. It then checks the permission, that there is exactly one argument, that the
 * name resolves to a UHCPlayer and that its inventory record holds a location. Either of the last
 * two failing sends NO_EXISTED.
 */
package eu.ixlalio.uhc.commands.host.player.death;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.server.enums.Status;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class LastCoCommand
{

    @Command(
            name = "lastco",
            usage = "Usage: /lastco <Player>",
            description = "Give last position of player")
    public void onCommand(CommandArgs args)
    {
        if (!(Status.getCurrentStatus().isStart()))
        {
            return;
        }

        if (!args.isPlayer())
        {
            return;
        }

        Player player = args.getPlayer();
        if (!(Permissions.LASTCO_CMD.hasPerm(player)))
        {
            MEnum.NO_PERMISSION.sendTo(player);
            return;
        }

        if (args.getArgs().length != 1)
        {
            MEnum.LASTCO_USE.sendTo(player);
            return;
        }

        String arg1 = args.getArgs(0);
        if (UHCPlayerManager.getPlayer(arg1) == null)
        {
            MEnum.NO_EXISTED.sendTo(player);
            return;
        }

        UHCPlayer target = UHCPlayerManager.getPlayer(arg1);
        // The location is read from the UHCPlayer's inventory record, not from a live Bukkit
        // player.
        if (target.getInventory().getLocation() == null)
        {
            MEnum.NO_EXISTED.sendTo(player);
            return;
        }

        Location location = target.getInventory().getLocation();
        // getBlockX, getBlockY and getBlockZ floor the coordinates, so x = -3.7 becomes -4.
        int x = location.getBlockX();
        int y = location.getBlockY();
        int z = location.getBlockZ();

        MEnum.LASTCO_PLAYER.sendTo(player);
        final TextComponent message = new TextComponent(ChatColor.GOLD + "X=" + x + ChatColor.GRAY + " / " + ChatColor.GOLD + "Y=" + y + ChatColor.GRAY + " / " + ChatColor.GOLD + "Z=" + z + ChatColor.RED + " " + ChatColor.BOLD + "[TP]");
        message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Teleport to").create()));
        // Clicking runs /tploc with the three block coordinates and the world name, for example
        // /tploc -4 64 120 world. Hovering shows Teleport to.
        message.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tploc " + x + " " + y + " " + z + " " + location.getWorld().getName()));
        player.spigot().sendMessage(message);
    }
}
