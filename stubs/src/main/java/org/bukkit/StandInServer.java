// Stand-in for the server that loads a plug-in (not the real server): it loads one plug-in jar,
// enables it and then carries out the console lines read from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	public final Server server = new Server();
	public final JavaPlugin plugin;
	private final Map<String, Object> commands;
	/** Every message the console got. */
	public final List<String> consoleMessages = new ArrayList<>();
	private final CommandSender console = message -> {
		consoleMessages.add(message);
		System.out.println("[console] " + message);
	};

	/** Loads the plug-in in this jar (or classes folder) through its plugin.yml and enables it. */
	@SuppressWarnings("unchecked")
	public StandInServer(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		// The data folder is <folder holding the jar>/<plug-in name>/.
		plugin.init(server, new File(jar.getAbsoluteFile().getParentFile(), (String) description.get("name")));
		System.out.println("[Server] Enabling " + description.get("name") + " v" + description.get("version"));
		plugin.onEnable();
	}

	public Player player(String name) {
		return Objects.requireNonNull(server.players.get(name), "no player named " + name);
	}

	private Location at(String[] words, int i) {
		return new Location(server.world, Double.parseDouble(words[i]), Double.parseDouble(words[i + 1]), Double.parseDouble(words[i + 2]));
	}

	private Block block(String[] words) {
		return at(words, 1).getBlock();
	}

	private static ItemStack item(String id, int amount) {
		return new ItemStack(Objects.requireNonNull(Material.getMaterial(Integer.parseInt(id)), "no item id " + id), amount);
	}

	/** Carries out console lines, one after another. */
	public void handle(String... lines) throws Exception {
		for (String line : lines) carryOut(line.trim().split("\\s+"));
	}

	private void carryOut(String[] w) throws Exception {
		switch (w[0]) {
			case "join" -> server.players.put(w[1], new Player(w[1], at(w, 2)));
			case "tp" -> player(w[1]).teleport(at(w, 2));
			case "perm" -> player(w[1]).addPermission(w[2]);
			case "hold" -> player(w[1]).setItemInHand(item(w[2], 1));
			case "give" -> player(w[1]).getInventory().addItem(item(w[2], Integer.parseInt(w[3])));
			case "inv" -> System.out.println(w[1] + " holds " + player(w[1]).getItemInHand() + ", inventory " + player(w[1]).getInventory());
			case "block" -> block(w).setTypeId(Integer.parseInt(w[4]));
			case "biome" -> block(w).setBiome(Biome.valueOf(w[4].toUpperCase()));
			case "interact" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player(w[1])));
			case "tick" -> server.getScheduler().tick(Long.parseLong(w[1]));
			case "stop" -> plugin.onDisable();
			case "" -> { }
			default -> {
				if (w[0].startsWith("/")) command(console, w, 0);
				else if (w.length > 1 && w[1].startsWith("/")) command(player(w[0]), w, 1);
				else System.out.println("Unknown line: " + String.join(" ", w));
			}
		}
	}

	/** Hands a typed command to the plug-in when plugin.yml names it, or one of its aliases. */
	private void command(CommandSender sender, String[] w, int i) {
		String label = w[i].substring(1);
		for (Map.Entry<String, Object> c : commands.entrySet()) {
			Object aliases = c.getValue() instanceof Map<?, ?> m ? m.get("aliases") : null;
			if (c.getKey().equalsIgnoreCase(label) || aliases instanceof List<?> l && l.stream().anyMatch(a -> label.equalsIgnoreCase(a.toString()))) {
				// The boolean that onCommand returns is dropped here. The real server sends the
				// command's usage text to the sender when it is false.
				plugin.onCommand(sender, new Command(c.getKey()), label, Arrays.copyOfRange(w, i + 1, w.length));
				return;
			}
		}
		System.out.println("Unknown command: /" + label);
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("Usage: java -jar stubs/target/stubs.jar PLUGIN.jar");
			return;
		}
		StandInServer s = new StandInServer(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// The end of the input acts as stop.
		for (String line = ""; !line.equals("stop");) {
			line = Objects.requireNonNullElse(in.readLine(), "stop").trim();
			try {
				s.handle(line);
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
	}
}
