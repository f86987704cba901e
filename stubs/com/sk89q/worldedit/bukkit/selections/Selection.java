// Stand-in for a WorldEdit cuboid selection between two positions.
package com.sk89q.worldedit.bukkit.selections;

import com.sk89q.worldedit.Vector;

/**
 * In WorldEdit, Selection is an interface.
 */
public class Selection {
	private final Vector a, b;

	public Selection(Vector a, Vector b) {
		this.a = a;
		this.b = b;
	}

	public Vector getNativeMinimumPoint() { return new Vector(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z)); }
	public Vector getNativeMaximumPoint() { return new Vector(Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z)); }
}
