// Stand-in for a WorldEdit vector: three coordinates.
package com.sk89q.worldedit;

import java.util.Arrays;
import java.util.List;

public class Vector {
	public final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public List<Double> toList() { return Arrays.asList(x, y, z); }
}
