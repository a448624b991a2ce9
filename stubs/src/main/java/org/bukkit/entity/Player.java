// Stand-in for Bukkit's Player (see README): what this plugin calls, printing to the console what the player would see.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private final Set<String> permissions = new HashSet<>();
	private final Inventory inventory = new Inventory("Inventory");
	private Player killer;
	private Scoreboard scoreboard;

	public Player(String name, boolean op, Collection<String> permissions) {
		this.name = name;
		this.op = op;
		permissions.forEach(permission -> this.permissions.add(permission.toLowerCase()));
	}

	public String getName() { return name; }
	public String getDisplayName() { return name; }
	/** The same name gives the same UUID after a restart. */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
	public boolean isOp() { return op; }
	public boolean hasPermission(String permission) { return op || permissions.contains(permission.toLowerCase()); }
	public Location getLocation() { return new Location(); }
	public Inventory getInventory() { return inventory; }
	public Player getKiller() { return killer; }
	public void setKiller(Player killer) { this.killer = killer; }
	public Scoreboard getScoreboard() { return scoreboard; }
	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
	public void sendTitle(String title, String subtitle) { sendMessage("title: " + title + " | " + subtitle); }
	/**
	 * Ignores location, volume and pitch and only prints the sound name, unlike Bukkit, which
	 * plays it to the player.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("sound: " + sound); }
	/**
	 * Only prints the value; this stub keeps no health, unlike Bukkit.
	 */
	public void setHealth(double health) { sendMessage("health: " + health); }
}
