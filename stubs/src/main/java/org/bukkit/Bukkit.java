// Stand-in for Bukkit's static server access (see README): only what this plugin calls, plus the players the host adds.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	private static final Server server = new Server();
	private static final PluginManager pluginManager = new PluginManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private static final Map<String, Player> players = new LinkedHashMap<>();

	public static Server getServer() { return server; }
	public static PluginManager getPluginManager() { return pluginManager; }
	public static BukkitScheduler getScheduler() { return scheduler; }
	public static ScoreboardManager getScoreboardManager() { return scoreboardManager; }
	public static Collection<Player> getOnlinePlayers() { return players.values(); }
	/**
	 * Matches only the whole name, ignoring case, whereas Bukkit also finds a player by the start
	 * of the name.
	 */
	public static Player getPlayer(String name) { return players.get(name.toLowerCase()); }
	/**
	 * Always 20 in this stub, where Bukkit gives the server's configured slot count.
	 */
	public static int getMaxPlayers() { return 20; }

	public static void addPlayer(Player player) { players.put(player.getName().toLowerCase(), player); }
	public static void removePlayer(Player player) { players.remove(player.getName().toLowerCase()); }
}
