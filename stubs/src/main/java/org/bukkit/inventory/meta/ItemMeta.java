// Stand-in for Bukkit's ItemMeta (see README): the plugin only reads it and sets it back.
package org.bukkit.inventory.meta;

public class ItemMeta {}
