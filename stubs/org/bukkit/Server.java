// Stand-in for the Minecraft server: one world, the plug-ins, and a start that runs players' commands read from standard input.
package org.bukkit;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, World> worlds = new HashMap<>();
	private final PluginManager plugins = new PluginManager();
	private final CommandSender console = new CommandSender();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final WorldEditPlugin worldEdit = new WorldEditPlugin();

	public PluginManager getPluginManager() { return plugins; }
	public CommandSender getConsoleSender() { return console; }
	public Command getPluginCommand(String name) { return commands.get(name); }

	/**
	 * Unlike Bukkit's getPlayer, which gives null for anyone not online, this creates the player
	 * at 0, 64, 0 on first use.
	 */
	public Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, new Location(worlds.get("world"), 0, 64, 0)));
	}

	@SuppressWarnings("unchecked")
	public static Server start() throws ReflectiveOperationException {
		Server server = Bukkit.server = new Server();
		server.worlds.put("world", new World("world"));
		server.plugins.register("WorldEdit", server.worldEdit);
		server.plugins.register("WorldGuard", new WorldGuardPlugin());
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin main = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		server.plugins.register((String) yml.get("name"), main);
		for (Map.Entry<String, Map<String, Object>> e : ((Map<String, Map<String, Object>>) yml.get("commands")).entrySet()) {
			Command command = new Command(e.getKey(), (String) e.getValue().get("usage"));
			server.commands.put(command.getName(), command);
			// Bukkit treats aliases as optional; here a command without an aliases list makes this
			// loop throw.
			for (String alias : (List<String>) e.getValue().get("aliases")) server.commands.put(alias, command);
		}
		main.onEnable();
		return server;
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("op")) {
			player(words[1]).setOp(true);
			return;
		}
		Player p = player(words[0]);
		String label = words[1].substring(1);
		String[] args = Arrays.copyOfRange(words, 2, words.length);
		Command command = commands.get(label.toLowerCase());
		if (label.equals("tp")) {
			Location to = new Location(p.getWorld(), Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
			to.setYaw(args.length > 4 ? Float.parseFloat(args[3]) : p.getLocation().getYaw());
			to.setPitch(args.length > 4 ? Float.parseFloat(args[4]) : p.getLocation().getPitch());
			p.teleport(to);
		} else if (label.matches("/pos[12]")) {
			worldEdit.select(p, label.charAt(4) - '1');
		} else if (command == null) {
			p.sendMessage("Unknown command: /" + label);
		} else {
			try {
				if (!command.getExecutor().onCommand(p, command, label, args)) p.sendMessage(command.getUsage());
			} catch (RuntimeException e) {
				p.sendMessage("An internal error occurred while attempting to perform this command");
				e.printStackTrace();
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) server.run(line);
	}
}
