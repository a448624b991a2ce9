// Stand-in for Bukkit's Server (see README): broadcasts to the console and holds the commands of plugin.yml.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public class Server {
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public void broadcastMessage(String message) { System.out.println("[broadcast] " + message); }
	public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }
	public void addPluginCommand(PluginCommand command) { commands.put(command.getName(), command); }
}
