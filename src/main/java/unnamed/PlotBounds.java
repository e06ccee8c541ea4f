/*
 * Holds a plot's pixel size and an x/y value range that only widens as expandTo is given new
 * extremes, unless locked is set.
 */
package unnamed;

/**
 * Size and value range of a plot.
 */
public class PlotBounds {

	public int width;

	public int height;

	public double minX;

	public double maxX;

	public double minY;

	public double maxY;

	public boolean locked;

	public boolean dirty;

	public PlotBounds() {
		this(600, 400);
	}

	public PlotBounds(int width, int height) {
		this.width = width;
		this.height = height;

		// Inverted extremes make the first expandTo call take every given limit as-is.
		minX = Double.MAX_VALUE;
		maxX = -Double.MAX_VALUE;
		minY = Double.MAX_VALUE;
		maxY = -Double.MAX_VALUE;

		locked = false;
		dirty = false;
	}

	public boolean hasBounds() {
		// True only once all four limits have moved off their starting sentinels.
		return minX != Double.MAX_VALUE && maxX != -Double.MAX_VALUE && minY != Double.MAX_VALUE && maxY != -Double.MAX_VALUE;
	}

	public void expandTo(double newMinX, double newMaxX, double newMinY, double newMaxY) {
		// locked bounds are not changed
		if (locked) {
			return;
		}
		if (newMinX < minX) {
			minX = newMinX;
		}
		if (newMaxX > maxX) {
			maxX = newMaxX;
		}
		if (newMinY < minY) {
			minY = newMinY;
		}
		if (newMaxY > maxY) {
			maxY = newMaxY;
		}
	}
}
