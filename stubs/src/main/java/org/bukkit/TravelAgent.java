// Stand-in for the Bukkit 1.8.8 API type org.bukkit.TravelAgent: finds or builds a nether portal near a destination.
package org.bukkit;

import org.bukkit.block.Block;

public class TravelAgent {

    private final int searchRadius = 128;
    private boolean canCreatePortal = true;

    public void setCanCreatePortal(boolean create) {
        this.canCreatePortal = create;
    }

    public Location findOrCreate(Location location) {
        Location found = findPortal(location);
        if (found == null && canCreatePortal && createPortal(location)) {
            found = findPortal(location);
        }
        return found != null ? found : location;
    }

    /** Looks for a portal block among the already generated chunks near the location (a 16-block cube). */
    public Location findPortal(Location location) {
        World world = location.getWorld();
        int r = Math.min(searchRadius, 16);
        int bx = location.getBlockX(), by = location.getBlockY(), bz = location.getBlockZ();
        Location best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int x = bx - r; x <= bx + r; x++) {
            for (int z = bz - r; z <= bz + r; z++) {
                for (int y = Math.max(1, by - r); y <= Math.min(254, by + r); y++) {
                    if (world.typeIdAt(x, y, z) == Material.PORTAL.getId() && world.typeIdAt(x, y - 1, z) != Material.PORTAL.getId()) {
                        double d = (x - bx) * (x - bx) + (y - by) * (y - by) + (z - bz) * (z - bz);
                        if (d < bestDistance) {
                            bestDistance = d;
                            best = new Location(world, x + 0.5, y, z + 0.5);
                        }
                    }
                }
            }
        }
        return best;
    }

    /** Builds an obsidian frame (4 wide, 5 high) with portal blocks inside, at the location. */
    public boolean createPortal(Location location) {
        World world = location.getWorld();
        Block base = location.getBlock();
        int bx = base.getX(), by = Math.max(1, Math.min(250, base.getY())), bz = base.getZ();
        for (int dx = -1; dx <= 2; dx++) {
            for (int dy = -1; dy <= 3; dy++) {
                boolean frame = dx == -1 || dx == 2 || dy == -1 || dy == 3;
                world.setAt(bx + dx, by + dy, bz, frame ? Material.OBSIDIAN.getId() : Material.PORTAL.getId(), 0);
            }
            for (int dy = 0; dy <= 2; dy++) {
                world.setAt(bx + dx, by + dy, bz - 1, 0, 0);
                world.setAt(bx + dx, by + dy, bz + 1, 0, 0);
            }
        }
        return true;
    }
}
