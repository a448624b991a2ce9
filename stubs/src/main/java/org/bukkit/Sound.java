// Stand-in for Bukkit's Sound (see README): the sounds this plugin plays.
package org.bukkit;

public enum Sound { ANVIL_USE, ANVIL_BREAK, ENDERDRAGON_GROWL, ENDERDRAGON_WINGS, LEVEL_UP }
