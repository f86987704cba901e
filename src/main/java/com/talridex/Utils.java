/*
 * Shared helpers for the knockoff plugin: getPlayerCount reports how many names are in the global
 * Main.ingame list, and start clears a player's inventory and gives named Particles, Rank and
 * Stats items in the lobby hotbar slots.
 */
package com.talridex;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class Utils {
	private final Plugin instance = Main.getInstance();
	
	    /**
	     * Counts names in Main.ingame; Knockoff's join shows this plus one for the joining player.
	     */
	    public static int getPlayerCount() {
	            return Main.ingame.size();
	        }
	    /**
	     * Builds fresh items on every call, with display names but no lore.
	     */
	    public static void start(Player p){
			ItemStack particles = new ItemStack(Material.BLAZE_ROD);
			ItemMeta partsim = particles.getItemMeta();
			partsim.setDisplayName(ChatColor.RED + "Particles");
			particles.setItemMeta(partsim);

			ItemStack stats = new ItemStack(Material.PAPER);
			ItemMeta sim = stats.getItemMeta();
			sim.setDisplayName(ChatColor.GOLD + "Stats");
			stats.setItemMeta(sim);

			ItemStack rank = new ItemStack(Material.NETHER_STAR);
			ItemMeta rim = rank.getItemMeta();
			rim.setDisplayName(ChatColor.DARK_PURPLE + "Rank");
			rank.setItemMeta(rim);

	    	// The inventory is cleared first, then the lobby hotbar slots 0, 4 and 8 are set.
	    	p.getInventory().clear();
	    	p.getInventory().setItem(0, particles);
	    	p.getInventory().setItem(4, rank);
	    	p.getInventory().setItem(8, stats);
	    }
}
