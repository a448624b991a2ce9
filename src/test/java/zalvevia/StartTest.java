/*
 * Checks what the plugin sets up on start and keeps across restarts: the config.yml defaults, the
 * five tables, the filter toggles, and Mysql called directly in the test's own JVM. The second
 * test edits the config between two runs in the same temp folder, so it shows which values are
 * read at start.
 */
package zalvevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import standin.Host;
import zalvevia.main.Mysql;

class StartTest extends HostTest {
	@Test
	void firstStartWritesDefaultsCreatesTablesAndRegistersEverything() throws Exception {
		String out = run("join P1 op", "chat P1 /coins");
		assertLines(out, "Mysql Verbunden!", "[broadcast] " + PREFIX + "§cDer Teammitglied §4P1 §cist gejoint! ( 1 / 20 )",
				"[P1] " + PREFIX + "§eDu hast §60 §eCoins!", "Mysql Getrennt!");
		assertFalse(out.contains("[broadcast] error"), out);
		String config = Files.readString(dir.resolve("plugins/CitybuildbyExampleUser/config.yml"));
		assertLines(config, "'Prefix:': §8[§6Zalvevia§8] §7", "'Servername:': mc.server.example", "'Ts IP:': mc.server.example",
				"'Host:': localhost", "'Port:': '3306'", "'User:': root", "'Passwort:': ''", "'Database:': System");
		assertEquals(List.of("CoinsApi", "Filter", "FilterToggle", "FilterVerstoß", "Stats"), rows("SHOW TABLES"));
		// A fresh start seeds both sections, Chatfilter and Werbung, as switched on (1).
		assertEquals(List.of("Chatfilter,1", "Werbung,1"), rows("SELECT * FROM FilterToggle ORDER BY FilterAbteil"));
	}

	@Test
	void laterStartsKeepEditedValuesAndToggles() throws Exception {
		run("join P1 op", "chat P1 /filter toggle werbung");
		Path config = dir.resolve("plugins/CitybuildbyExampleUser/config.yml");
		// The prefix is edited to use &a, and the expected broadcast shows §a, so colour codes in
		// the config are translated when read.
		Files.writeString(config, Files.readString(config).replace("'Servername:': mc.server.example", "'Servername:': Neu")
				.replace("'Ts IP:': mc.server.example", "'Ts IP:': ts.neu").replace("§6Zalvevia", "&aNeu"));
		String out = run("join P1 op", "board P1");
		assertLines(out, "[P1] title: §eWillkommen auf den §6 | §6Neu §eServer!",
				"[broadcast] §8[§aNeu§8] §7 §cDer Teammitglied §4P1 §cist gejoint! ( 1 / 20 )",
				"[P1] board: §6§lNeu | §1 | §eCoins: | §60 | §2 | §eTeamSpeak: | §6ts.neu");
		// The Werbung toggle set in the first run stays off after the restart, so start-up does
		// not reset existing toggle rows.
		assertEquals(List.of("Chatfilter,1", "Werbung,0"), rows("SELECT * FROM FilterToggle ORDER BY FilterAbteil"));
	}

	/** Another plugin calls Mysql in the same server once this plugin is enabled. */
	@Test
	void mysqlCallsWorkForOtherPlugins() throws Exception {
		// Mysql is used only after Host.enable, which enables the plugin in this JVM; disconact at
		// the end closes the connection.
		Host.enable();
		Player p = new Player("Other", false, List.of());
		Mysql.setCoins(p, 50);
		Mysql.addCoins(p, 20);
		Mysql.removeCoins(p, 5);
		Mysql.addkillStats(p, 3);
		Mysql.removekillsStats(p, 1);
		Mysql.adddeathsStats(p, 4);
		Mysql.setFilterver(p, 1);
		Mysql.addFilterver(p, 2);
		Mysql.togglefilter("Chatfilter", 0);
		Mysql.update("INSERT INTO Filter(Filter) VALUES ('foo')");
		ResultSet rs = Mysql.getResult("SELECT COUNT(*) FROM Filter");
		rs.next();
		assertEquals(1, rs.getInt(1));
		// Expected values: 65 coins from 50+20-5, 2 kills from 3-1, 4 deaths, 3 violations from
		// 1+2, Chatfilter toggled to 0, and foo counted once.
		assertEquals(List.of(65, 2, 4, 3, 0, 1), List.of(Mysql.getCoins(p), Mysql.getKills(p), Mysql.getDeaths(p),
				Mysql.getFilterverstoname("Other"), Mysql.gettoggleFilter("Chatfilter"), Mysql.getFiltername("foo")));
		Player fresh = new Player("Fresh", false, List.of());
		// Fresh has no rows yet, and the add calls are still expected to give 20 coins and 1
		// violation.
		Mysql.addCoins(fresh, 20);
		Mysql.addFilterver(fresh, 1);
		assertEquals(List.of(20, 1), List.of(Mysql.getCoins(fresh), Mysql.getFilterver(fresh)));
		Mysql.disconact();
	}
}
