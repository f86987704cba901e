/*
 * Runs the knockoff player command: players join a game by being teleported to the arena spawn
 * stored in the plugin config and handed a knockback rose, and leave by returning to the stored
 * lobby spawn with a lobby hotbar. Membership is the player's name in Main.ingame; join adds the
 * name as its last step and leave removes it as its last step, and the list's size feeds the
 * player count shown on join. Admins with knockoff.admin write the lobby and arena spawns into the
 * config under Lobby and Game, and turn their WorldEdit selection into a WorldGuard region with
 * fixed flags that they own. Both plugins are looked up by name from the server each time they are
 * needed.
 */
package com.talridex.Commands;

import com.talridex.Main;
import com.talridex.Utils;
import com.talridex.exceptions.UnloadedPluginException;
import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.domains.DefaultDomain;
import com.sk89q.worldguard.protection.databases.ProtectionDatabaseException;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Handles /knockoff with no argument, one subcommand, or more than one argument (help listing).
 * Only players can use it; other senders are told so.
 */
public class Knockoff implements CommandExecutor{
	
    /**
     * Plugin handle from Main, used for config reads, writes and saves; some branches read the
     * config through Main.instance instead.
     */
    private final Plugin instance = Main.getInstance();

    /**
     * Looks up WorldGuard by name on each call. When it is absent or of another type, the thrown
     * exception is caught at once, so only a console message results, and the lookup result is
     * still cast and returned.
     */
    private WorldGuardPlugin getWG() {
        Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
    
        if (plugin == null || !(plugin instanceof WorldGuardPlugin)) {
        	try {
        		throw new UnloadedPluginException("Unloaded plugin 'WorldGuard'");
        	} catch(UnloadedPluginException e) {
        		Bukkit.getServer().getConsoleSender().sendMessage("Unloaded plugin 'WorldGuard'");
        	}
        }
        
    	return (WorldGuardPlugin) plugin;

    }
    
    /**
     * Same lookup pattern as getWG, for WorldEdit, whose player selection feeds the region
     * commands.
     */
    private WorldEditPlugin getWE() {
        Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("WorldEdit");
        
        if (plugin == null || !(plugin instanceof WorldEditPlugin)) {
        	try {
        		throw new UnloadedPluginException("Unloaded plugin 'WorldEdit'");
        	} catch(UnloadedPluginException e) {
        		Bukkit.getServer().getConsoleSender().sendMessage("Unloaded plugin 'WorldEdit'");
        	}
        }
            
    	return (WorldEditPlugin) plugin;

    }
    
    /**
     * Size of the shared ingame name list; the join message reads the same list through
     * Utils.getPlayerCount.
     */
    public int getPlayerCount() {
            return Main.ingame.size();
        }
	/**
	 * Always returns true, so the server never prints the command's usage text. Branches go by
	 * argument count: none gives a pointer to help, one picks a subcommand, and two or more print
	 * a help listing whose length depends on knockoff.admin. An unknown single argument, or
	 * setlobby or setarena without the permission, sends no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("knockoff")) {
			// Non-player senders stop here, since every branch below needs a Player for location,
			// inventory and teleport.
			if(!(sender instanceof Player)) {
				sender.sendMessage("Only players can use /knockoff!");
				return true;
			}
			Player p = (Player) sender;
			if(args.length == 0) {
				p.sendMessage("§7§l§m-----------§r §7[§3Knockoff§7] §7§l§m-----------§r");
				p.sendMessage("§7Use /knockoff help to get more help!");
				p.sendMessage("§7§l§m-----------§r §7[§3Knockoff§7] §7§l§m-----------§r");
				
			} else if(args.length == 1) {
				if(args[0].equalsIgnoreCase("help")) {
					p.sendMessage("§7§l§m-----------§r §7[§3Knockoff§7] §7§l§m-----------§r");
					p.sendMessage("§7- §c/knockoff join");
					p.sendMessage("§7- §c/knockoff leave");
					p.sendMessage("§7- §c/knockoff help");
					p.sendMessage("§7§l§m-----------§r §7[§3Knockoff§7] §7§l§m-----------§r");
				} else if(args[0].equalsIgnoreCase("join")) {
					// Membership is tracked by name, not UUID, so this check and the later add and
					// remove all use p.getName().
					if(!Main.ingame.contains(p.getName())) {
						// Join needs the arena spawn that setarena writes under Game; without a
						// value there the player is told to set it and nothing else changes.
						if(Main.instance.getConfig().getString("Game") != null) {
							String world = Main.instance.getConfig().getString("Game" + ".World");
							double x = Main.instance.getConfig().getDouble("Game" + ".x");
							double y = Main.instance.getConfig().getDouble("Game" + ".y");
							double z = Main.instance.getConfig().getDouble("Game" + ".z");
							double yaw = Main.instance.getConfig().getDouble("Game" + ".yaw");
							double pitch = Main.instance.getConfig().getDouble("Game" + ".pitch");
							// Yaw and pitch were stored as doubles and are narrowed back to float;
							// the world comes from the saved name through Bukkit.getWorld.
							Location loc = new Location(Bukkit.getWorld(world), x, y, z);
							loc.setPitch((float) pitch);
							loc.setYaw((float) yaw);
							p.teleport(loc);
							 ItemStack Rose = new ItemStack(Material.RED_ROSE);
								// addUnsafeEnchantment accepts Knockback level 5, above the
								// highest level the checked enchant call allows.
								Rose.addUnsafeEnchantment(Enchantment.KNOCKBACK, 5);
							p.sendMessage("§7[§3KnockOff§7] " + "§7You've successfully joined the game!");
							// This player is added to ingame at the end of the branch, so the count
							// adds one for the joiner; 24 is display only and no cap is enforced.
							p.sendMessage(ChatColor.GREEN + "" + (Utils.getPlayerCount() + 1) + ChatColor.DARK_GRAY + "/" + ChatColor.GREEN + "24" + ChatColor.GRAY + " Players in game");
							p.setGameMode(GameMode.SURVIVAL);
							// Clearing before setItem leaves a copy of the rose as the only item,
							// in hotbar slot 0.
							p.getInventory().clear();
							p.getInventory().setItem(0, new ItemStack(Rose));
							// Per-player join counter keyed by UUID; a missing entry reads as 0,
							// so a first join stores 1, and the config is saved to disk on every
							// join.
							int joins = instance.getConfig().getInt("players." + p.getUniqueId().toString() + ".gamejoins");
							instance.getConfig().set("players." + p.getUniqueId().toString() + ".gamejoins", joins+1);
							instance.saveConfig();
							// Added last, after the teleport and messages, so the count shown
							// above still excludes this player and the plus one covers it; with 3
							// names already listed the joiner sees 4/24.
							Main.ingame.add(p.getName());
						} else {
							p.sendMessage("§7[§3KnockOff§7] " + "§7The game spawn isn't set! Use /ko setgamespawn to set the game spawn!");
						}
					} else {
						p.sendMessage("§7[§3KnockOff§7] " + "§7You are already ingame! Use /ko leave to leave the game!");
					}
				} else if(args[0].equalsIgnoreCase("leave")) {
					// Leave mirrors join: only a listed name passes, otherwise the player is told
					// to join first.
					if(Main.ingame.contains(p.getName())) {
						// Leave needs the lobby spawn that setlobby writes under Lobby; if it is
						// missing the player stays in the ingame list.
						if(Main.instance.getConfig().getString("Lobby") != null) {
							String world = instance.getConfig().getString("Lobby" + ".World");
							double x = instance.getConfig().getDouble("Lobby" + ".x");
							double y = instance.getConfig().getDouble("Lobby" + ".y");
							double z = instance.getConfig().getDouble("Lobby" + ".z");
							double yaw = instance.getConfig().getDouble("Lobby" + ".yaw");
							double pitch = instance.getConfig().getDouble("Lobby" + ".pitch");
							Location loc = new Location(Bukkit.getWorld(world), x, y, z);
							loc.setPitch((float) pitch);
							loc.setYaw((float) yaw);
							p.teleport(loc);
						
					        // These lobby items carry lore lines, unlike the ones Utils.start
					        // builds.
					        ItemStack rank = new ItemStack(Material.NETHER_STAR);
					        ItemMeta rim = rank.getItemMeta();
					        rim.setDisplayName(ChatColor.DARK_PURPLE + "Rank");
					        rank.setItemMeta(rim);
					        
					        ItemStack stats = new ItemStack(Material.PAPER);
					        ItemMeta sim = stats.getItemMeta();
					        sim.setDisplayName(ChatColor.GOLD + "Stats");
					        ArrayList<String> slore = new ArrayList<String>();
					        slore.add(ChatColor.GRAY + "(" + ChatColor.RED + "Coming soon!" + ChatColor.GRAY + ")");
					        sim.setLore(slore);
					        stats.setItemMeta(sim);
					        
					        ItemStack effects = new ItemStack(Material.BLAZE_ROD);
					        ItemMeta eim = effects.getItemMeta();
					        eim.setDisplayName(ChatColor.RED + "Particle Effects");
					        ArrayList<String> lore = new ArrayList<String>();
					        lore.add(ChatColor.GRAY + "(" + ChatColor.BLUE + "Donors" + ChatColor.GRAY + ")");
					        eim.setLore(lore);
					        effects.setItemMeta(eim);
					        
					        // Slots 0, 4 and 8 are the first, middle and last hotbar slots, set
					        // after the clear so nothing else remains.
					        p.getInventory().clear();
					        p.getInventory().setItem(0, effects);
					        p.getInventory().setItem(4, rank);
					        p.getInventory().setItem(8, stats);
							// Creative mode allows flight, so flying and flight permission are
							// both turned off after the switch.
							p.setGameMode(GameMode.CREATIVE);
							p.setFlying(false);
							p.setAllowFlight(false);
							p.sendMessage("§7[§3KnockOff§7] " + "§7You've successfully left the game!");
							// Reached only after the lobby teleport and inventory swap, so a
							// player without a lobby set stays listed.
							Main.ingame.remove(p.getName());
						} else {
							p.sendMessage("§7[§3KnockOff§7] " + "§7The Lobby isn't set! Use /ko setlobby to set the lobby!");
						}
					} else {
						p.sendMessage("§7[§3KnockOff§7] " + "§7You are not ingame! Join the game with /ko join!");
					}
				} else if(args[0].equalsIgnoreCase("setlobby") && p.hasPermission("knockoff.admin")) {
					// The admin's current position and facing become the lobby spawn that leave
					// teleports to.
					String world = p.getWorld().getName();
					double x = p.getLocation().getX();
					double y = p.getLocation().getY();
					double z = p.getLocation().getZ();
					double yaw = p.getLocation().getYaw();
					double pitch = p.getLocation().getPitch();
					instance.getConfig().set("Lobby" + ".World", world);
					instance.getConfig().set("Lobby" + ".x", x);
					instance.getConfig().set("Lobby" + ".y", y);
					instance.getConfig().set("Lobby" + ".z", z);
					instance.getConfig().set("Lobby" + ".yaw", yaw);
					instance.getConfig().set("Lobby" + ".pitch", pitch);
					// Saved before the selection check, so the spawn is kept even when no region
					// is created.
					instance.saveConfig();
					p.sendMessage("§7[§3KnockOff§7] " + "§7You've set the Lobby!");
					// Needs an existing WorldEdit selection; with none, only the lobby spawn is saved.
					Selection s = getWE().getSelection(p);
					if(s == null) {
						p.sendMessage("§7[§3KnockOff§7] " + "§7Make a WorldEdit selection first!");
						return true;
					}
					// Fixed id ko_lobby, so every call uses the same region id; the selection's
					// minimum and maximum corners become the cuboid bounds.
					ProtectedCuboidRegion rg = new ProtectedCuboidRegion("ko_lobby", new BlockVector(s.getNativeMinimumPoint()), new BlockVector(s.getNativeMaximumPoint()));
					
					// PvP, building and the listed explosion, block-damage, lightning and
					// mob-spawning flags are all denied; the arena region uses the same set except
					// that PvP is allowed.
					rg.setFlag(DefaultFlag.PVP, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.BUILD, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.CREEPER_EXPLOSION, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.ENDER_BUILD, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.ENDERDRAGON_BLOCK_DAMAGE, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.GHAST_FIREBALL, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.LIGHTNING, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.TNT, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.OTHER_EXPLOSION, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.MOB_SPAWNING, StateFlag.State.DENY);
		        	
		        	// The owner domain is read, extended with the admin's name and set back on the
		        	// region.
		        	DefaultDomain owners = rg.getOwners();
		        	owners.addPlayer(p.getName());
		        	rg.setOwners(owners);
		        	
		        	// Added to the region manager of the admin's current world, then saved; a
		        	// failed save only prints a stack trace, after the success message has been
		        	// sent.
		        	getWG().getRegionManager(p.getWorld()).addRegion(rg);
					p.sendMessage("§7[§3KnockOff§7] Lobby regions set!");
					try {
						getWG().getRegionManager(p.getWorld()).save();
					} catch (ProtectionDatabaseException e) {
						e.printStackTrace();
					}
				} else if(args[0].equalsIgnoreCase("setarena") && p.hasPermission("knockoff.admin")) {
					// Same steps as setlobby, but the spawn goes under Game, which join reads, and
					// the region id is ko_map.
					String world = p.getWorld().getName();
					double x = p.getLocation().getX();
					double y = p.getLocation().getY();
					double z = p.getLocation().getZ();
					double yaw = p.getLocation().getYaw();
					double pitch = p.getLocation().getPitch();
					instance.getConfig().set("Game" + ".World", world);
					instance.getConfig().set("Game" + ".x", x);
					instance.getConfig().set("Game" + ".y", y);
					instance.getConfig().set("Game" + ".z", z);
					instance.getConfig().set("Game" + ".yaw", yaw);
					instance.getConfig().set("Game" + ".pitch", pitch);
					// Unlike setlobby, no chat message confirms the saved spawn before the
					// selection check.
					instance.saveConfig();
		        	
					Selection s = getWE().getSelection(p);
					if(s == null) {
						p.sendMessage("§7[§3KnockOff§7] " + "§7Make a WorldEdit selection first!");
						return true;
					}
					ProtectedCuboidRegion rg = new ProtectedCuboidRegion("ko_map", new BlockVector(s.getNativeMinimumPoint()), new BlockVector(s.getNativeMaximumPoint()));
		        	
		        	// The only flag that differs from the lobby region: PvP is allowed inside the
		        	// arena.
		        	rg.setFlag(DefaultFlag.PVP, StateFlag.State.ALLOW);
		        	rg.setFlag(DefaultFlag.BUILD, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.CREEPER_EXPLOSION, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.ENDER_BUILD, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.ENDERDRAGON_BLOCK_DAMAGE, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.GHAST_FIREBALL, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.LIGHTNING, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.TNT, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.OTHER_EXPLOSION, StateFlag.State.DENY);
		        	rg.setFlag(DefaultFlag.MOB_SPAWNING, StateFlag.State.DENY);
		        	
		        	DefaultDomain owners = rg.getOwners();
		        	owners.addPlayer(p.getName());
		        	rg.setOwners(owners);
					
		        	getWG().getRegionManager(p.getWorld()).addRegion(rg);
		        	p.sendMessage("§7[§3KnockOff§7] Successfully created KnockOff arena!");
		        	try {
						getWG().getRegionManager(p.getWorld()).save();
					} catch (ProtectionDatabaseException e) {
						e.printStackTrace();
					}
				}
			} else if(p.hasPermission("knockoff.admin")) {
				p.sendMessage("§7§l§m-----------§r §7[§3Knockoff§7] §7§l§m-----------§r");
				p.sendMessage("§7- §c/knockoff join");
				p.sendMessage("§7- §c/knockoff leave");
				p.sendMessage("§7- §c/knockoff help");
				p.sendMessage("§7- §c/knockoff setlobby");
				p.sendMessage("§7- §c/knockoff setarena");
				p.sendMessage("§7§l§m-----------§r §7[§3Knockoff§7] §7§l§m-----------§r");
			} else {
				p.sendMessage("§7§l§m-----------§r §7[§3Knockoff§7] §7§l§m-----------§r");
				p.sendMessage("§7- §c/knockoff join");
				p.sendMessage("§7- §c/knockoff leave");
				p.sendMessage("§7- §c/knockoff help");
				p.sendMessage("§7§l§m-----------§r §7[§3Knockoff§7] §7§l§m-----------§r");
			}
		
		}
		return true;
	}

}
