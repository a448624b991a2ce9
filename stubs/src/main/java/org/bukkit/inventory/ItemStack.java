// Stand-in for Bukkit's ItemStack (see README): an item id, amount and data value.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	final int type;
	final int amount;
	final short damage;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(int type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
}
