/*
 * Drives the Knockoff plugin end to end: each test starts a fresh server, feeds it lines of the
 * form "player /command args" and compares the printed output, where player messages appear as
 * "[name] text" and player changes as "* name change". A line "op Name" makes that player an
 * operator. Saved state is checked by reading plugins/Knockoff/config.yml and WorldGuard's regions
 * file.
 */
package com.talridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

public class KnockoffTest {
	/**
	 * The [Steve] tag from Player.sendMessage, then the coloured plugin tag.
	 */
	private static final String PREFIX = "[Steve] §7[§3KnockOff§7] §7";
	/**
	 * The second /tp gives only three numbers, so it keeps yaw 90 and pitch 0 from the first;
	 * setarena therefore runs with Admin at 30,80,30 facing yaw 90, and that is where join later
	 * sends Steve.
	 */
	private static final String[] ARENA = {"op Admin", "Admin /tp 10 70 10 90 0", "Admin //pos1", "Admin /tp 30 80 30", "Admin //pos2", "Admin /ko setarena"};
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		File plugins = new File("plugins");
		// Reverse order deletes children before their folders; leftover files would change later
		// tests.
		if (plugins.exists()) Files.walk(plugins.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		// ingame is static and outlives each server.
		Main.ingame.clear();
		// run decodes with the same charset, so the § signs compare correctly.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = Server.start();
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) server.run(line);
		return out.toString("UTF-8");
	}

	/**
	 * A file not yet written gives an empty configuration.
	 */
	private static YamlConfiguration saved(String file) {
		return YamlConfiguration.loadConfiguration(new File("plugins", file));
	}

	/**
	 * Null until a join is saved.
	 */
	private String joins() {
		return saved("Knockoff/config.yml").getString("players." + server.player("Steve").getUniqueId() + ".gamejoins");
	}

	@Test
	public void bannerAndHelp() throws Exception {
		String banner = "[Steve] §7§l§m-----------§r §7[§3Knockoff§7] §7§l§m-----------§r\n";
		assertEquals(banner + "[Steve] §7Use /knockoff help to get more help!\n" + banner, run("Steve /knockoff"));
		assertEquals(banner + "[Steve] §7- §c/knockoff join\n[Steve] §7- §c/knockoff leave\n[Steve] §7- §c/knockoff help\n" + banner, run("Steve /ko help"));
	}

	@Test
	public void join() throws Exception {
		assertEquals(PREFIX + "The game spawn isn't set! Use /ko setgamespawn to set the game spawn!\n", run("Steve /ko join"));
		run(ARENA);
		// Join teleports to the arena spawn, sets survival, clears the inventory and puts a
		// knockback 5 rose in slot 0.
		assertEquals("* Steve teleported to world, 30.0 80.0 30.0, 90.0 0.0\n"
				+ PREFIX + "You've successfully joined the game!\n"
				+ "[Steve] §a1§8/§a24§7 Players in game\n"
				+ "* Steve game mode SURVIVAL\n* Steve inventory cleared\n"
				+ "* Steve slot 0: RED_ROSE, name null, lore null, enchantments {KNOCKBACK=5}\n", run("Steve /ko join"));
		assertEquals("1", joins());
		// A repeated join is refused.
		assertTrue(run("Steve /ko join").startsWith(PREFIX + "You are already ingame!"));
		// Leave needs a lobby, so one is set before leaving and rejoining; the count then becomes
		// 2.
		run("Admin /ko setlobby", "Steve /ko leave", "Steve /ko join");
		assertEquals("2", joins());
	}

	@Test
	public void leave() throws Exception {
		assertTrue(run("Steve /ko leave").startsWith(PREFIX + "You are not ingame!"));
		run(ARENA);
		run("Steve /ko join");
		assertTrue(run("Steve /ko leave").startsWith(PREFIX + "The Lobby isn't set!"));
		run("Admin /tp -5 64 -5", "Admin /ko setlobby");
		// Setting CREATIVE prints "flight allowed true" by itself; the later "false" is the
		// plugin's own call.
		assertEquals("* Steve teleported to world, -5.0 64.0 -5.0, 90.0 0.0\n* Steve inventory cleared\n"
				+ "* Steve slot 0: BLAZE_ROD, name §cParticle Effects, lore [§7(§9Donors§7)], enchantments {}\n"
				+ "* Steve slot 4: NETHER_STAR, name §5Rank, lore null, enchantments {}\n"
				+ "* Steve slot 8: PAPER, name §6Stats, lore [§7(§cComing soon!§7)], enchantments {}\n"
				+ "* Steve game mode CREATIVE\n* Steve flight allowed true\n* Steve flying false\n* Steve flight allowed false\n"
				+ PREFIX + "You've successfully left the game!\n", run("Steve /ko leave"));
		assertFalse(Main.ingame.contains("Steve"));
	}

	@Test
	public void setLobbyAndArenaSaveSpawnsAndRegions() throws Exception {
		run(ARENA);
		run("Admin /tp -5 64 -5", "Admin /ko setlobby");
		YamlConfiguration config = saved("Knockoff/config.yml");
		assertEquals(-5.0, config.getDouble("Lobby.x"), 0);
		assertEquals("world", config.getString("Game.World"));
		assertEquals(90.0, config.getDouble("Game.yaw"), 0);
		// Both regions span Admin's selection from ARENA, not the lobby spot.
		YamlConfiguration regions = saved("WorldGuard/worlds/world/regions.yml");
		for (String id : new String[] {"ko_lobby", "ko_map"}) {
			assertEquals(Arrays.asList(10.0, 70.0, 10.0), regions.get(id + ".min"));
			assertEquals(Arrays.asList(30.0, 80.0, 30.0), regions.get(id + ".max"));
			assertEquals(Arrays.asList("Admin"), regions.get(id + ".owners"));
			for (String flag : new String[] {"build", "creeper-explosion", "ender-build", "enderdragon-block-damage", "ghast-fireball", "lightning", "tnt", "other-explosion", "mob-spawning"})
				assertEquals("DENY", regions.getString(id + ".flags." + flag));
		}
		// Only pvp differs between the two regions.
		assertEquals("DENY", regions.getString("ko_lobby.flags.pvp"));
		assertEquals("ALLOW", regions.getString("ko_map.flags.pvp"));
	}

	@Test
	public void setSpawnNeedsOperatorAndSelection() throws Exception {
		run("Steve //pos1", "Steve //pos2");
		// Steve is not an operator, so both commands do nothing even with a selection.
		assertEquals("", run("Steve /ko setlobby", "Steve /ko setarena"));
		assertFalse(new File("plugins").exists());
		String select = "[Admin] §7[§3KnockOff§7] §7Make a WorldEdit selection first!\n";
		assertEquals(select, run("op Admin", "Admin /ko setarena"));
		assertTrue(run("Admin /ko setlobby").endsWith("Lobby!\n" + select));
		// A location is saved without a selection (Game.y is Admin's starting height 64), but no
		// map region is written.
		assertEquals(64.0, saved("Knockoff/config.yml").getDouble("Game.y"), 0);
		assertNull(saved("WorldGuard/worlds/world/regions.yml").get("ko_map"));
	}

	@Test
	public void listingShowsAdminCommandsToOperatorsOnly() throws Exception {
		// The setlobby and setarena lines appear only for an operator.
		assertFalse(run("Steve /ko a b").contains("setlobby"));
		assertTrue(run("op Admin", "Admin /ko a b").contains("[Admin] §7- §c/knockoff setlobby\n[Admin] §7- §c/knockoff setarena\n"));
	}

	@Test
	public void startGivesTheLobbyHotbar() throws Exception {
		out.reset();
		Utils.start(server.player("Steve"));
		assertEquals("* Steve inventory cleared\n"
				+ "* Steve slot 0: BLAZE_ROD, name §cParticles, lore null, enchantments {}\n"
				+ "* Steve slot 4: NETHER_STAR, name §5Rank, lore null, enchantments {}\n"
				+ "* Steve slot 8: PAPER, name §6Stats, lore null, enchantments {}\n", out.toString("UTF-8"));
	}

	@Test
	public void missingWorldGuardIsToldToTheConsole() throws Exception {
		// This replaces the WorldGuardPlugin registered by Server.start; the expected line has no
		// [name] tag, so it goes through the console sender.
		server.getPluginManager().register("WorldGuard", new JavaPlugin() {});
		assertTrue(run(ARENA).contains("Unloaded plugin 'WorldGuard'\n"));
	}
}
