// Stand-in for Bukkit's Action (see README): the clicks the console can make.
package org.bukkit.event.block;

public enum Action { RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK }
