// Stand-in for a Bukkit plug-in: a name, and its config kept in plugins/<name>/config.yml.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class Plugin {
	String name;
	private YamlConfiguration config;

	public File getDataFolder() { return new File("plugins", name); }

	public YamlConfiguration getConfig() {
		// Bukkit also adds the jar's config.yml as defaults; this does not.
		if (config == null) config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
