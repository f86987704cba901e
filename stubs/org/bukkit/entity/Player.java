// Stand-in for a Bukkit player: prints each message it gets and each change made to it.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private Location location;
	private boolean op;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() { return name; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * Every permission equals op status here; Bukkit checks each permission's own setting.
	 */
	public boolean hasPermission(String permission) { return op; }
	public void setOp(boolean op) { this.op = op; }

	public boolean teleport(Location to) {
		location = to;
		change("teleported to " + to);
		return true;
	}

	public void setGameMode(GameMode mode) {
		change("game mode " + mode);
		if (mode == GameMode.CREATIVE) setAllowFlight(true);
	}

	public void setAllowFlight(boolean flight) { change("flight allowed " + flight); }
	public void setFlying(boolean flying) { change("flying " + flying); }
	public void change(String what) { System.out.println("* " + name + " " + what); }

	@Override
	public void sendMessage(String message) { super.sendMessage("[" + name + "] " + message); }
}
