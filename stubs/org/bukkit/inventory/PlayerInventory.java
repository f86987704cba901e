// Stand-in for a Bukkit player's inventory: each change is printed for its player.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/**
 * Prints only; stores nothing.
 */
public class PlayerInventory {
	private final Player owner;

	public PlayerInventory(Player owner) { this.owner = owner; }
	public void clear() { owner.change("inventory cleared"); }
	public void setItem(int slot, ItemStack item) { owner.change("slot " + slot + ": " + item); }
}
