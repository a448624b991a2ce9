// Stand-in for Bukkit's JavaPlugin (see README): the plugin's base class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	public void onEnable() {}
	public void onDisable() {}
	/** Null for a command that plugin.yml does not declare. */
	public PluginCommand getCommand(String name) { return Bukkit.getServer().getPluginCommand(name); }
}
