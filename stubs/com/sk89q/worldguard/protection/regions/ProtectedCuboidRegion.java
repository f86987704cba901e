// Stand-in for a WorldGuard cuboid region: an id, two corners, state flags and owners.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.domains.DefaultDomain;
import com.sk89q.worldguard.protection.flags.StateFlag;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProtectedCuboidRegion {
	private final String id;
	private final BlockVector min, max;
	private final Map<String, String> flags = new LinkedHashMap<>();
	private DefaultDomain owners = new DefaultDomain();

	public ProtectedCuboidRegion(String id, BlockVector min, BlockVector max) {
		this.id = id;
		this.min = min;
		this.max = max;
	}

	public String getId() { return id; }
	public BlockVector getMinimumPoint() { return min; }
	public BlockVector getMaximumPoint() { return max; }
	/**
	 * getFlags is keyed by flag name as text, unlike WorldGuard, whose map is keyed by Flag
	 * objects.
	 */
	public Map<String, String> getFlags() { return flags; }
	public void setFlag(StateFlag flag, StateFlag.State state) { flags.put(flag.getName(), state.name()); }
	public DefaultDomain getOwners() { return owners; }
	public void setOwners(DefaultDomain owners) { this.owners = owners; }
}
