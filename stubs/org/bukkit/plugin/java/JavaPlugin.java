// Stand-in for Bukkit's JavaPlugin, the base of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin extends Plugin {
	public void onEnable() {}
	public Command getCommand(String name) { return Bukkit.getServer().getPluginCommand(name); }
}
