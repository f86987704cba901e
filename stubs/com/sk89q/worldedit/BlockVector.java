// Stand-in for a WorldEdit block vector.
package com.sk89q.worldedit;

public class BlockVector extends Vector {
	public BlockVector(Vector v) { super(v.x, v.y, v.z); }
}
