package eu.ixlalio.uhc.generation.worldborder;

/**
 * A square (or rectangular) border: a centre and a radius on each axis.
 */
public class BorderData {

    private final double x;
    private final double z;
    private final int radiusX;
    private final int radiusZ;

    public BorderData(double x, double z, int radiusX, int radiusZ) {
        this.x = x;
        this.z = z;
        this.radiusX = radiusX;
        this.radiusZ = radiusZ;
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }

    public int getRadiusX() {
        return radiusX;
    }

    public int getRadiusZ() {
        return radiusZ;
    }

    /**
     * True when the point lies within the square, edges included.
     */
    public boolean insideBorder(double xLoc, double zLoc) {
        return xLoc >= x - radiusX && xLoc <= x + radiusX && zLoc >= z - radiusZ && zLoc <= z + radiusZ;
    }
}
