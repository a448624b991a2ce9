// Stand-in for Bukkit's Location (see README): the plugin only hands it on to playSound.
package org.bukkit;

public class Location {}
