/*
 * Routes player and entity portal travel between linked game worlds and blocks portal creation
 * according to the game settings. Nether travel is checked against the nether access setting. It
 * maps coordinates by a factor of eight, and the overworld side is clamped inside that world's
 * border. A travel agent then finds or builds the exit portal. End travel from an overworld lands
 * on a fixed point in the arena end world, where an obsidian platform is prepared. Travel from any
 * other environment returns to the linked overworld's spawn. Whenever the target world is missing,
 * the move is cancelled, and players also receive the matching access message.
 */
package eu.ixlalio.uhc.events.world;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.world.GameEnvironment;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.util.world.monde.ArenaUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.TravelAgent;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPortalEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.world.PortalCreateEvent;

public class PortalEvent implements Listener {

    /**
     * Because ignoreCancelled is set, this handler is skipped for events another listener already
     * cancelled.
     */
    @EventHandler(ignoreCancelled = true, priority = EventPriority.NORMAL)
    public void onPortalAccess(PlayerPortalEvent e) {
        Player player = e.getPlayer();

        // Only nether and end portal causes are handled; any other teleport cause passes through
        // untouched.
        if (e.getCause() == PlayerTeleportEvent.TeleportCause.NETHER_PORTAL) {
            //Check if nether access is allowed
            if (!Values.NETHER_ACCESS.getBoolean()) {
                e.setCancelled(true);
                MEnum.EVENTS_NETHER_ACCESS.sendTo(player);

                return;
            }

            // The agent is told it may create portals, so the findOrCreate call below can build an
            // exit portal when none exists near the target.
            e.useTravelAgent(true);
            TravelAgent agent = e.getPortalTravelAgent();
            agent.setCanCreatePortal(true);
            e.setPortalTravelAgent(agent);

            //The location where the player will go
            Location location;

            // The current game world decides the direction: an overworld sends the player to its
            // nether, and any other environment sends them back to the linked overworld.
            GameWorld gameWorld = GameWorldManager.getGameWorld(player.getWorld());

            //Get where the player is going to create a loc from a world
            if (gameWorld.getGameEnvironment() == GameEnvironment.OVERWORLD) {

                // An overworld with no nether cancels the trip with the same message as disabled
                // nether access.
                if (gameWorld.getNether() == null) {
                    e.setCancelled(true);
                    MEnum.EVENTS_NETHER_ACCESS.sendTo(player);
                    return;
                }

                // Integer division runs before the Location is built and truncates toward zero, so
                // x 100 becomes 12 and x -100 becomes -12; Y is kept as is.
                location = new Location(gameWorld.getNether().getWorld(),
                        e.getFrom().getBlockX() / 8,
                        e.getFrom().getBlockY(),
                        e.getFrom().getBlockZ() / 8);
            } else {
                GameWorld overworld = GameWorldManager.getLinkedWorld(gameWorld);
                if (overworld == null) {
                    e.setCancelled(true);
                    MEnum.EVENTS_NETHER_ACCESS.sendTo(player);
                    return;
                }

                // The clamp bound is half the border size minus ten; for a border of 2000 it is
                // 990.
                double size = (overworld.getWorld().getWorldBorder().getSize() / 2.0) - 10.0; //Set 10 blocks from real border
                // Coordinates are multiplied by eight and then clamped, so x 200 gives 1600, which
                // becomes 990, and x -150 gives -1200, which becomes -990.
                double x = (e.getFrom().getBlockX() * 8);
                if (x >= size) x = size;
                if (x <= -size) x = -size;

                double z = (e.getFrom().getBlockZ() * 8);
                if (z >= size) z = size;
                if (z <= -size) z = -size;

                location = new Location(overworld.getWorld(),
                        x,
                        e.getFrom().toVector().getBlockY(),
                        z);

            }


            //Get the teleportation location realy
            e.setTo(agent.findOrCreate(location));
        } else if (e.getCause() == PlayerTeleportEvent.TeleportCause.END_PORTAL) {
            //Check if end access is allowed
            if (!Values.END_ACCESS.getBoolean()) {
                e.setCancelled(true);
                MEnum.EVENTS_END_ACCESS.sendTo(player);
                return;
            }

            // The end branch mirrors the nether branch: the overworld goes to the end and any
            // other environment goes back to the linked overworld.
            GameWorld gameWorld = GameWorldManager.getGameWorld(player.getWorld());

            if (gameWorld.getGameEnvironment() == GameEnvironment.OVERWORLD) {
                if (gameWorld.getEnd() == null) {
                    e.setCancelled(true);
                    MEnum.EVENTS_END_ACCESS.sendTo(player);
                    return;
                }

                // The destination is a fixed point at x 100, y 50, z 0 in the arena end world from
                // ArenaUtil. This game world's end is only checked for null above.
                Location loc = new Location(ArenaUtil.getArenaEnd(),
                        100,
                        50,
                        0.0);
                e.setTo(loc);

                // The platform is built while the event is still being handled, before the player
                // is moved to the location set above.
                this.createEndPlatform(loc);
            } else {
                GameWorld overworld = GameWorldManager.getLinkedWorld(gameWorld);
                if (overworld == null) {
                    e.setCancelled(true);
                    MEnum.EVENTS_END_ACCESS.sendTo(player);
                    return;
                }

                // Returning from the end always lands on the linked overworld's spawn location,
                // without a travel agent.
                e.setTo(overworld.getWorld().getSpawnLocation());
            }


        }
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.NORMAL)
    public void onEntityPortalAccess(EntityPortalEvent e) {
        // Events with no entity, origin or destination are left alone.
        if (e.getEntity() == null || e.getFrom() == null || e.getTo() == null) return;

        /*
         * NETHER MANAGEMENT
         */

        if (e.getFrom().getWorld().getEnvironment() == World.Environment.NETHER || e.getTo().getWorld().getEnvironment() == World.Environment.NETHER) {
            //Check if nether access is allowed
            if (!Values.NETHER_ACCESS.getBoolean()) {
                // Entities get no message when nether access is disabled; the move is just
                // cancelled.
                e.setCancelled(true);
                return;
            }

            e.useTravelAgent(true);
            TravelAgent agent = e.getPortalTravelAgent();
            agent.setCanCreatePortal(true);
            e.setPortalTravelAgent(agent);

            //The location where the entity will go
            Location location;

            // The game world is looked up from the origin location rather than from the entity's
            // own world.
            GameWorld gameWorld = GameWorldManager.getGameWorld(e.getFrom().getWorld());

            //Get where the entity is going to create a loc from a world
            if (gameWorld.getGameEnvironment() == GameEnvironment.OVERWORLD) {

                if (gameWorld.getNether() == null) {
                    e.setCancelled(true);
                    return;
                }

                location = new Location(gameWorld.getNether().getWorld(),
                        e.getFrom().getBlockX() / 8,
                        e.getFrom().getBlockY(),
                        e.getFrom().getBlockZ() / 8);
            } else {
                GameWorld overworld = GameWorldManager.getLinkedWorld(gameWorld);
                if (overworld == null) {
                    e.setCancelled(true);
                    return;
                }

                double size = (overworld.getWorld().getWorldBorder().getSize() / 2.0) - 10.0; //Set 10 blocks from real border
                double x = (e.getFrom().getBlockX() * 8);
                if (x >= size) x = size;
                if (x <= -size) x = -size;

                double z = (e.getFrom().getBlockZ() * 8);
                if (z >= size) z = size;
                if (z <= -size) z = -size;

                location = new Location(overworld.getWorld(),
                        x,
                        e.getFrom().toVector().getBlockY(),
                        z);

            }


            //Get the teleportation location realy
            e.setTo(agent.findOrCreate(location));

            // Returning here means a move that touches the nether is never also checked by the end
            // rules below.
            return;
        }

        /*
         * END MANAGEMENT
         */
        if (e.getFrom().getWorld().getEnvironment() == World.Environment.THE_END || e.getTo().getWorld().getEnvironment() == World.Environment.THE_END) {

            // As with the nether, disabled end access silently cancels entity travel.
            if (!Values.END_ACCESS.getBoolean()) {
                e.setCancelled(true);
                return;
            }

            GameWorld gameWorld = GameWorldManager.getGameWorld(e.getFrom().getWorld());

            if (gameWorld.getGameEnvironment() == GameEnvironment.OVERWORLD) {
                if (gameWorld.getEnd() == null) {
                    e.setCancelled(true);
                    return;
                }

                // Entities land on the same fixed arena end point as players, and the same
                // platform is prepared.
                Location loc = new Location(ArenaUtil.getArenaEnd(),
                        100,
                        50,
                        0.0);
                e.setTo(loc);

                this.createEndPlatform(loc);
            } else {
                GameWorld overworld = GameWorldManager.getLinkedWorld(gameWorld);
                if (overworld == null) {
                    e.setCancelled(true);
                    return;
                }

                e.setTo(overworld.getWorld().getSpawnLocation());
            }


            return;
        }

    }

    /**
     * Builds a 5 by 5 obsidian floor centred one block below the location and clears three blocks
     * above each floor block. For a location at block 100, 50, 0 the floor spans x 98 to 102 and z
     * -2 to 2 at y 49, and y 50 to 52 become air.
     */
    private void createEndPlatform(Location loc) {
        Block block = loc.getBlock();
        for (int x = block.getX() - 2; x <= (block.getX() + 2); x++) {
            for (int z = block.getZ() - 2; z <= (block.getZ() + 2); z++) {
                Block platformBlock = loc.getWorld().getBlockAt(x, block.getY() - 1, z);
                // Blocks are only written when their type differs, so a platform already in place
                // is left unchanged.
                if (platformBlock.getType() != Material.OBSIDIAN) platformBlock.setType(Material.OBSIDIAN);
                for (int yMod = 1; yMod <= 3; yMod++) {
                    Block b = platformBlock.getRelative(BlockFace.UP, yMod);
                    if (b.getType() != Material.AIR) b.setType(Material.AIR);
                }
            }
        }
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.NORMAL)
    public void onPortalCreate(PortalCreateEvent e) {
        // Cancellation is only ever set, never cleared. One obsidian block while nether portals
        // are disabled, or one end portal frame while end portals are disabled, cancels the whole
        // portal.
        e.getBlocks().forEach(b -> {
            if (b.getType() == Material.OBSIDIAN) {
                if (!Values.NETHER_PORTAL.getBoolean()) {
                    e.setCancelled(true);
                }
            }
            if (b.getType() == Material.ENDER_PORTAL_FRAME) {
                if (!Values.END_PORTAL.getBoolean()) {
                    e.setCancelled(true);
                }
            }
        });
    }
}
