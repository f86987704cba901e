/*
 * Enabling stores the instance for static access and sends the knockoff command to a Knockoff
 * executor; ingame is shared static state.
 */
package com.talridex;

import com.talridex.Commands.Knockoff;

import java.util.ArrayList;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main instance;
	public static ArrayList<String> ingame = new ArrayList<String>();

	public static Main getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		instance = this;
		getCommand("knockoff").setExecutor(new Knockoff());
	}
}
