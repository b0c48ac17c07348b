// Stand-in for the Bukkit 1.8.8 API type org.bukkit.WorldBorder: a world's border, resized over real time.
package org.bukkit;

public class WorldBorder {

    private final World world;
    private double centerX;
    private double centerZ;
    private double fromSize;
    private double toSize;
    private long lerpStart;
    private long lerpMillis;
    private double damageAmount;
    private double damageBuffer;
    private int warningTime;
    private int warningDistance;

    public WorldBorder(World world) {
        this.world = world;
        reset();
    }

    public void reset() {
        centerX = 0;
        centerZ = 0;
        fromSize = 60000000;
        toSize = 60000000;
        lerpMillis = 0;
        damageAmount = 0.2;
        damageBuffer = 5;
        warningTime = 15;
        warningDistance = 5;
    }

    public double getSize() {
        if (lerpMillis <= 0) {
            return toSize;
        }
        long elapsed = System.currentTimeMillis() - lerpStart;
        if (elapsed >= lerpMillis) {
            lerpMillis = 0;
            return toSize;
        }
        return fromSize + (toSize - fromSize) * elapsed / (double) lerpMillis;
    }

    public void setSize(double newSize) {
        setSize(newSize, 0L);
    }

    public void setSize(double newSize, long seconds) {
        newSize = Math.max(1.0, Math.min(60000000, newSize));
        fromSize = getSize();
        toSize = newSize;
        lerpStart = System.currentTimeMillis();
        lerpMillis = seconds > 0 ? seconds * 1000L : 0;
    }

    public void setCenter(double x, double z) {
        centerX = Math.max(-29999984, Math.min(29999984, x));
        centerZ = Math.max(-29999984, Math.min(29999984, z));
    }

    public void setDamageBuffer(double blocks) {
        damageBuffer = blocks;
    }

    public void setDamageAmount(double damage) {
        damageAmount = damage;
    }

    public void setWarningTime(int seconds) {
        warningTime = seconds;
    }

    public void setWarningDistance(int distance) {
        warningDistance = distance;
    }
}
