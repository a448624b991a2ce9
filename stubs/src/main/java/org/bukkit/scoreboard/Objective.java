// Stand-in for Bukkit's Objective (see README): a title and a score for each entry.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	private final Map<String, Integer> scores = new LinkedHashMap<>();
	private String displayName = "";
	private DisplaySlot displaySlot;

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public DisplaySlot getDisplaySlot() { return displaySlot; }
	public void setDisplaySlot(DisplaySlot displaySlot) { this.displaySlot = displaySlot; }
	public Score getScore(String entry) { return new Score(scores, entry); }
	public Map<String, Integer> getScores() { return scores; }
}
