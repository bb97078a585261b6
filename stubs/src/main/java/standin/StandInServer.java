/*
 * Stand-in for the host program, a Bukkit (Minecraft) server, which is not rebuilt here. It loads a
 * plug-in jar as a server does, plays one world and its players, reads one action a line from its
 * script and prints everything the plug-ins do, naming the receiver. See README.md for the lines.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import com.connorlinfoot.bountifulapi.BountifulAPI;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.hooks.NCPExemptionManager;

public class StandInServer {
	private final Server server;
	private final File workDir;
	private final World world = new World("world");
	private final Map<String, Entity> entities = new HashMap<>();
	private final JavaPlugin plugin;

	/** The console holds every permission. */
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			server.print("console", message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public boolean isOp() {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	/**
	 * Starts a server in workDir: enables the other plug-ins named (stand-ins), then loads the plug-in
	 * jar (or classes folder) that plugin.yml describes and enables it with its data folder
	 * plugins/NAME.
	 */
	public StandInServer(File pluginFile, File workDir, PrintStream out, String... otherPlugins) throws Exception {
		this.workDir = workDir;
		server = new Server(out);
		Bukkit.setServer(server);
		for (String name : otherPlugins) {
			addPlugin(name);
		}
		URLClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, StandInServer.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// The plug-in's own classes come from its jar first, so each server loads them afresh.
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded == null && findResource(name.replace('.', '/') + ".class") != null) {
						loaded = findClass(name);
					}
					return loaded != null ? loaded : super.loadClass(name, resolve);
				}
			}
		};
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		enable(plugin, description);
	}

	private void enable(JavaPlugin plugin, PluginDescriptionFile description) {
		plugin.init(server, description, new File(workDir, "plugins/" + description.getName()));
		server.getPluginManager().addPlugin(plugin);
		plugin.setEnabled(true);
		server.print("server", "enabled " + description.getName() + " " + description.getVersion());
	}

	private void addPlugin(String name) {
		JavaPlugin other = name.equals("WorldGuard") ? new WorldGuardPlugin()
				: name.equals("BountifulAPI") ? new BountifulAPI() : new JavaPlugin();
		enable(other, new PluginDescriptionFile(name, "stand-in"));
	}

	/** Runs one line of a script. */
	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		if (line.isBlank() || w[0].startsWith("#")) {
			return;
		}
		try {
			switch (w[0]) {
			case "join" -> {
				Player player = new Player(w[1], new Location(world, 0, 64, 0, 0, 0));
				entities.put(w[1], player);
				server.print("server", w[1] + " joined");
				call(new PlayerJoinEvent(player));
			}
			case "perm" -> player(w[1]).givePermission(w[2]);
			case "op" -> player(w[1]).setOp(true);
			case "gamemode" -> player(w[1]).setGameMode(GameMode.valueOf(w[2].toUpperCase()));
			case "food" -> player(w[1]).setFoodLevel(Integer.parseInt(w[2]));
			case "sprint" -> player(w[1]).setSprinting(w[2].equals("on"));
			case "look" -> move(player(w[1]), null, Float.parseFloat(w[2]), Float.parseFloat(w[3]));
			case "move" -> {
				Player player = player(w[1]);
				move(player, new double[] { number(w[2]), number(w[3]), number(w[4]) }, 0, 0);
				// A Bukkit server sends the player back when a move event is cancelled, but here
				// the player has already been teleported and a cancel changes nothing.
				call(new PlayerMoveEvent(player));
			}
			case "sneak" -> {
				if (!call(new PlayerToggleSneakEvent(player(w[1]))).isCancelled()) {
					player(w[1]).setSneaking(w[2].equals("on"));
				}
			}
			case "jump" -> {
				// A client sends the flight toggle only while flight is allowed.
				Player player = player(w[1]);
				if (player.getAllowFlight() && !call(new PlayerToggleFlightEvent(player)).isCancelled()) {
					player.setFlying(true);
				}
			}
			case "fall" -> {
				Player player = player(w[1]);
				if (call(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL)).isCancelled()) {
					server.print(w[1], "fall damage cancelled");
				} else {
					player.damage(number(w[2]));
				}
			}
			case "say" -> {
				String message = line.trim().split("\\s+", 3)[2];
				if (!call(new PlayerCommandPreprocessEvent(player(w[1]), message)).isCancelled()) {
					dispatch(player(w[1]), message.substring(1));
				}
			}
			case "console" -> dispatch(console, line.trim().split("\\s+", 2)[1]);
			case "setblock" -> world.getBlockAt((int) number(w[1]), (int) number(w[2]), (int) number(w[3]))
					.setType(Material.valueOf(w[4].toUpperCase()));
			case "spawn" -> entities.put(w[1], new LivingEntity(w[1], new Location(world, number(w[2]), number(w[3]), number(w[4]), 0, 0)));
			case "drop" -> entities.put(w[1], new Entity(w[1], new Location(world, number(w[2]), number(w[3]), number(w[4]), 0, 0)));
			case "tick" -> {
				for (int i = 0; i < Integer.parseInt(w[1]); i++) {
					server.getScheduler().tick();
				}
			}
			case "disable" -> {
				plugin.setEnabled(false);
				server.getScheduler().cancelTasks(plugin);
				server.print("server", "disabled " + plugin.getDescription().getName());
			}
			case "state" -> state(w[1]);
			case "region" -> ((WorldGuardPlugin) server.getPluginManager().getPlugin("WorldGuard")).getRegionManager(world)
					.addRegion(new ProtectedRegion(w[1], corner(w, 2), corner(w, 5)));
			case "plugin" -> addPlugin(w[1]);
			default -> server.print("server", "unknown line: " + line);
			}
		} catch (RuntimeException e) {
			server.print("server", "error: " + e);
			e.printStackTrace();
		}
	}

	private Player player(String name) {
		return (Player) entities.get(name);
	}

	private static double number(String text) {
		return Double.parseDouble(text);
	}

	private static int[] corner(String[] words, int from) {
		return new int[] { Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]) };
	}

	/** Moves the player to xyz (or keeps its place) and turns it to yaw and pitch (or keeps its look). */
	private void move(Player player, double[] xyz, float yaw, float pitch) {
		Location at = player.getLocation();
		player.teleport(xyz == null ? new Location(world, at.getX(), at.getY(), at.getZ(), yaw, pitch)
				: new Location(world, xyz[0], xyz[1], xyz[2], at.getYaw(), at.getPitch()));
	}

	private <E extends Event> E call(E event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	/** Hands a command to the plug-in that declares it by name or alias, and shows its usage when it returns false. */
	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String label = words[0].toLowerCase();
		for (Plugin each : server.getPluginManager().getPlugins()) {
			for (Map.Entry<String, Map<String, Object>> command : each.getDescription().getCommands().entrySet()) {
				Map<String, Object> properties = command.getValue() == null ? Map.of() : command.getValue();
				Object aliases = properties.getOrDefault("aliases", List.of());
				if (command.getKey().equals(label) || (aliases instanceof List ? (List<?>) aliases : List.of(aliases)).contains(label)) {
					try {
						// Bukkit first tests the permission that plugin.yml gives a command and
						// refuses a sender who lacks it, while this hands every matching command
						// on unchecked, so only the plug-in's own checks apply.
						if (!each.onCommand(sender, new Command(command.getKey()), label, Arrays.copyOfRange(words, 1, words.length))
								&& properties.get("usage") != null) {
							for (String usage : properties.get("usage").toString().replace("<command>", label).split("\n")) {
								sender.sendMessage(usage);
							}
						}
					} catch (RuntimeException e) {
						sender.sendMessage("An internal error occurred while attempting to perform this command");
						throw e;
					}
					return;
				}
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	private void state(String name) {
		Entity entity = entities.get(name);
		String state = "state: at " + entity.getLocation() + ", velocity " + entity.getVelocity()
				+ (entity instanceof LivingEntity living ? ", health " + living.getHealth() : "");
		if (entity instanceof Player player) {
			state += ", allowFlight " + player.getAllowFlight() + ", flying " + player.isFlying() + ", exp " + player.getExp()
					+ ", food " + player.getFoodLevel() + ", exempt from MOVING_SURVIVALFLY "
					+ NCPExemptionManager.isExempted(player, CheckType.MOVING_SURVIVALFLY);
		}
		server.print(name, state);
	}

	/** java -jar ttdj-stubs.jar PLUGIN.jar [OTHER_PLUGIN...] < script */
	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: java -jar ttdj-stubs.jar PLUGIN.jar [OTHER_PLUGIN...] < script");
			System.exit(2);
		}
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		StandInServer host = new StandInServer(new File(args[0]), new File("."), out, Arrays.copyOfRange(args, 1, args.length));
		BufferedReader script = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = script.readLine()) != null;) {
			if (!line.isBlank()) {
				out.println("> " + line);
				host.run(line);
			}
		}
		host.run("disable");
	}
}
