// Bukkit API and server stand-in: the program's start.
package org.bukkit;

import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	public static final Map<String, Command> commands = new HashMap<>();
	private static final Map<String, Player> players = new LinkedHashMap<>();
	private static final PluginManager pluginManager = new PluginManager();

	public static void main(String[] args) throws Exception {
		load();
		run(new Scanner(System.in));
	}

	public static void load() throws Exception {
		Map yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, properties) -> {
			Command command = new Command();
			commands.put(name, command);
			properties.get("aliases").forEach(alias -> commands.put(alias, command));
		});
		((JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	public static void run(Scanner in) {
		while(in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			String[] rest = Arrays.copyOfRange(words, 2, words.length);
			if(words[0].equals("join")) {
				players.put(words[1], new Player(words[1], Set.of(rest)));
				pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1])));
			}else if(words[0].equals("quit")) {
				pluginManager.callEvent(new PlayerQuitEvent(players.get(words[1])));
				players.remove(words[1]);
			}else {
				// An unknown command name fails here with a NullPointerException, while a Bukkit
				// server answers that the command is unknown.
				commands.get(words[1].substring(1)).execute(players.get(words[0]), words[1].substring(1), rest);
			}
		}
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}
}
