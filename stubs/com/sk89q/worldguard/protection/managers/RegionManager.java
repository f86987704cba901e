// Stand-in for WorldGuard's region manager: one world's regions by id, saved as YAML.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.databases.ProtectionDatabaseException;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.configuration.file.YamlConfiguration;

public class RegionManager {
	private final File file;
	private final Map<String, ProtectedCuboidRegion> regions = new LinkedHashMap<>();

	public RegionManager(File file) { this.file = file; }
	public void addRegion(ProtectedCuboidRegion region) { regions.put(region.getId(), region); }

	/**
	 * WorldGuard's file nests regions under a regions key, corners as x, y, z maps; this layout
	 * differs.
	 */
	public void save() throws ProtectionDatabaseException {
		YamlConfiguration yaml = new YamlConfiguration();
		for (ProtectedCuboidRegion r : regions.values()) {
			yaml.set(r.getId() + ".min", r.getMinimumPoint().toList());
			yaml.set(r.getId() + ".max", r.getMaximumPoint().toList());
			yaml.set(r.getId() + ".flags", r.getFlags());
			yaml.set(r.getId() + ".owners", r.getOwners().getPlayers());
		}
		try {
			yaml.save(file);
		} catch (IOException e) {
			throw new ProtectionDatabaseException(e);
		}
	}
}
