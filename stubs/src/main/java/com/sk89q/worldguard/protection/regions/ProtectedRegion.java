/* Stand-in for the WorldGuard plug-in API (not served by any registry): regions are boxes, found by location. */
package com.sk89q.worldguard.protection.regions;

/** The blocks between two corners, both included. */
public class ProtectedRegion {
	private final String id;
	private final int[] min = new int[3], max = new int[3];

	public ProtectedRegion(String id, int[] corner1, int[] corner2) {
		this.id = id;
		for (int i = 0; i < 3; i++) {
			min[i] = Math.min(corner1[i], corner2[i]);
			max[i] = Math.max(corner1[i], corner2[i]);
		}
	}

	public String getId() {
		return id;
	}

	public boolean contains(int x, int y, int z) {
		return min[0] <= x && x <= max[0] && min[1] <= y && y <= max[1] && min[2] <= z && z <= max[2];
	}
}
