// Stand-in for the Bukkit server (see README): loads the plugin named in plugin.yml and runs it from
// console lines on standard input, printing what players and the broadcast receive.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

public class Host {
	private static final long TICK_MILLIS = 50;
	private static final Map<String, Sign> signs = new HashMap<>();
	private static long nextTick;

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		JavaPlugin plugin = enable();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		nextTick = System.currentTimeMillis();
		for (;;) {
			while (System.currentTimeMillis() >= nextTick) {
				tick();
			}
			String line = lines.poll(nextTick - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
			if (line == null || line.isBlank()) {
				continue;
			}
			if (line.trim().equals("stop")) {
				break;
			}
			try {
				handle(line.trim());
			} catch (Exception e) {
				System.err.println("Console line failed: " + line);
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}

	/** Declares the commands of plugin.yml, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin enable() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Host.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		commands.forEach((name, command) -> Bukkit.getServer().addPluginCommand(new PluginCommand(name,
				command != null && command.get("usage") != null ? command.get("usage").toString() : "/" + name)));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	static void tick() throws InterruptedException {
		Thread.sleep(Math.max(0, nextTick - System.currentTimeMillis()));
		nextTick += TICK_MILLIS;
		Bukkit.getScheduler().tick();
	}

	static void handle(String line) throws InterruptedException {
		String[] words = line.split(" +");
		Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
		switch (words[0]) {
		case "join" -> {
			player = new Player(words[1], words.length > 2 && words[2].equals("op"), Arrays.asList(words).subList(2, words.length));
			Bukkit.addPlayer(player);
			PlayerJoinEvent event = new PlayerJoinEvent(player, player.getName() + " joined the game");
			call(event);
			broadcast(event.getJoinMessage());
		}
		case "quit" -> {
			PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
			call(event);
			Bukkit.removePlayer(player);
			broadcast(event.getQuitMessage());
		}
		case "chat" -> chat(player, line.split(" +", 3)[2]);
		case "die" -> {
			player.setKiller(words.length > 2 ? Bukkit.getPlayer(words[2]) : null);
			PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + " died");
			call(event);
			broadcast(event.getDeathMessage());
			// The respawn event follows the death at once, whereas on a real server it fires only
			// when the player chooses to respawn.
			call(new PlayerRespawnEvent(player));
		}
		case "sign" -> {
			String[] text = Arrays.copyOf(line.split(" +", 4)[3].split("\\|", -1), 4);
			Arrays.setAll(text, i -> text[i] == null ? "" : text[i]);
			SignChangeEvent event = new SignChangeEvent(player, text);
			call(event);
			signs.put(words[2], new Sign(event.getLines()));
		}
		case "click" -> call(new PlayerInteractEvent(player,
				words.length > 3 && words[3].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, new Block(signs.get(words[2]))));
		case "invclick" -> {
			InventoryClickEvent event = new InventoryClickEvent(new Inventory(line.split(" +", 3)[2]));
			call(event);
			player.sendMessage("click cancelled: " + event.isCancelled());
		}
		case "inv" -> player.sendMessage("inventory: " + player.getInventory());
		case "board" -> player.sendMessage("board: " + sidebar(player.getScoreboard()));
		case "wait" -> {
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				tick();
			}
		}
		default -> System.err.println("Unknown console line: " + line);
		}
	}

	/** A line that begins with / runs that command; any other is a chat message. */
	static void chat(Player player, String text) {
		if (text.startsWith("/")) {
			String[] words = text.substring(1).split(" +");
			PluginCommand command = Bukkit.getServer().getPluginCommand(words[0]);
			if (command == null) {
				player.sendMessage("Unknown command. Type \"/help\" for help.");
				return;
			}
			try {
				// No PlayerCommandPreprocessEvent is called first, and the usage is sent without
				// its <command> placeholder replaced by the label; Bukkit does both.
				if (!command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
					player.sendMessage(command.getUsage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				player.sendMessage("An internal error occurred while attempting to perform this command");
			}
			return;
		}
		// The chat event is called here on the console thread, which waits for its handlers,
		// whereas Bukkit fires player chat from an asynchronous thread.
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		call(event);
		if (!event.isCancelled()) {
			System.out.println("[chat] " + String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
		}
	}

	/** The sidebar's title, then its entries, highest score first. */
	static String sidebar(Scoreboard scoreboard) {
		Objective objective = scoreboard == null ? null : scoreboard.getObjective(DisplaySlot.SIDEBAR);
		if (objective == null) {
			return "none";
		}
		StringBuilder text = new StringBuilder(objective.getDisplayName());
		objective.getScores().entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
				.forEach(entry -> text.append(" | ").append(entry.getKey()));
		return text.toString();
	}

	static void call(Object event) { Bukkit.getPluginManager().callEvent(event); }

	static void broadcast(String message) {
		if (message != null) {
			Bukkit.getServer().broadcastMessage(message);
		}
	}
}
