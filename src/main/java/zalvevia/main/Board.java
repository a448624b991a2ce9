package zalvevia.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Sidebar with the server name, the player's coins and the TeamSpeak address from the config.
 * Main's task calls it every second, so a changed balance shows within a second.
 */
public class Board {
	public static void setBoard(Player p) {
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = board.registerNewObjective("board", "dummy");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		obj.setDisplayName("§6§l" + Main.servername);
		obj.getScore("§1").setScore(5);
		obj.getScore("§eCoins:").setScore(4);
		obj.getScore("§6" + Mysql.getCoins(p)).setScore(3);
		obj.getScore("§2").setScore(2);
		obj.getScore("§eTeamSpeak:").setScore(1);
		obj.getScore("§6" + Main.ts).setScore(0);
		p.setScoreboard(board);
	}
}
