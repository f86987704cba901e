// Stand-in for the WorldEdit plug-in: each player's two positions, set with //pos1 and //pos2.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.bukkit.selections.Selection;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
	private final Map<String, Vector[]> positions = new HashMap<>();

	/**
	 * WorldEdit's plugin class has no such method; its own commands handle //pos1 and //pos2.
	 */
	public void select(Player player, int index) {
		Location l = player.getLocation();
		Vector v = new Vector(Math.floor(l.getX()), Math.floor(l.getY()), Math.floor(l.getZ()));
		positions.computeIfAbsent(player.getName(), name -> new Vector[2])[index] = v;
		player.sendMessage("Position " + (index + 1) + " set to " + v.toList());
	}

	public Selection getSelection(Player player) {
		Vector[] v = positions.get(player.getName());
		return v == null || v[0] == null || v[1] == null ? null : new Selection(v[0], v[1]);
	}
}
