/*
 * Covers join and quit broadcasts with the online count, the rows a join creates, the sidebar
 * refresh, buy signs, and the read-only violation inventory.
 */
package zalvevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

class WorldTest extends HostTest {
	@Test
	void joinCreatesRowsAndJoinAndQuitAreBroadcast() throws Exception {
		String out = run("join P", "join T system.team", "quit T", "quit P");
		assertLines(out, "[P] title: §eWillkommen auf den §6 | §6mc.server.example §eServer!",
				"[broadcast] " + PREFIX + "§eDer Spieler §6P §eist gejoint! ( 1 / 20 )",
				"[broadcast] " + PREFIX + "§cDer Teammitglied §4T §cist gejoint! ( 2 / 20 )",
				"[broadcast] " + PREFIX + "§cDer Teammitglied §4T §cist geleavt! ( 1 / 20 )",
				"[broadcast] " + PREFIX + "§eDer Spieler §6P §eist geleavt! ( 0 / 20 )");
		// A join alone is expected to create a zero row for P in CoinsApi, Stats and
		// FilterVerstoß, linked here by UUID.
		assertEquals(List.of("P,0,0,0,0"), rows("SELECT c.User, c.Coins, s.Kills, s.Deaths, v.Verstoesse FROM CoinsApi c "
				+ "JOIN Stats s ON s.UUID = c.UUID JOIN FilterVerstoß v ON v.UUID = c.UUID WHERE c.User = 'P'"));
	}

	@Test
	void sidebarRefreshesEverySecond() throws Exception {
		// wait 30 gives the sidebar task time to run, so the board shows the balance set just
		// before.
		String out = run("join P1 op", "chat P1 /setcoins 70", "wait 30", "board P1");
		assertLines(out, "[P1] board: §6§lmc.server.example | §1 | §eCoins: | §670 | §2 | §eTeamSpeak: | §6mc.server.example");
	}

	@Test
	void buySignsSellItemsForCoins() throws Exception {
		// A starts with 25. s1 sells 64 of 35:14 for 10, and s2, even with a left click, sells 3
		// of item 5 for 10; the second s1 click fails with 5 left. P's sign with a formatted first
		// line sells nothing and prints no coin message.
		String out = run("join A system.admin freebuild.coins", "join P", "chat A /setcoins 25", "sign A s1 buy|35:14|64|10",
				"sign A s2 buy|5|3|10", "sign P s3 §b§k----§1§lBuy§b§k----|1|1|1", "click A s1", "click A s2 left", "click A s1",
				"click P s3", "inv A", "inv P");
		assertLines(out, "[A] inventory: 35:14 x64, 5:0 x3", "[A] " + PREFIX + "§cDu hast keine §410§cCoins!", "[P] inventory: empty");
		assertFalse(out.contains("[P] " + PREFIX + "§cDu hast keine"), out);
		assertEquals(List.of("A,5"), rows("SELECT User, Coins FROM CoinsApi WHERE User = 'A'"));
	}

	@Test
	void violationInventoryIsReadOnly() throws Exception {
		// Clicks in the inventory titled with the violation count are cancelled, and clicks in
		// another inventory are not.
		String out = run("join P", "invclick P §4P§c Spieler | Verstoß Anzahl", "invclick P Kiste");
		assertLines(out, "[P] click cancelled: true", "[P] click cancelled: false");
	}
}
