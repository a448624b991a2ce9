// Stand-in for Bukkit's DisplaySlot (see README).
package org.bukkit.scoreboard;

public enum DisplaySlot { SIDEBAR }
