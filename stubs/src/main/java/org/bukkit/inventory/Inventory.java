// Stand-in for Bukkit's Inventory (see README): a title and item counts by "id:data".
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class Inventory {
	private final String title;
	private final Map<String, Integer> items = new LinkedHashMap<>();

	public Inventory(String title) { this.title = title; }
	public String getTitle() { return title; }
	public void clear() { items.clear(); }

	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			items.merge(stack.type + ":" + stack.damage, stack.amount, Integer::sum);
		}
	}

	/** As the console prints it: "35:14 x64, 1:0 x3", or "empty". */
	@Override
	public String toString() {
		StringJoiner joiner = new StringJoiner(", ");
		items.forEach((item, amount) -> joiner.add(item + " x" + amount));
		return items.isEmpty() ? "empty" : joiner.toString();
	}
}
