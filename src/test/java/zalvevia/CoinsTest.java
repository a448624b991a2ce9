/*
 * Drives the coin commands through console lines and checks both the prefixed chat lines the
 * server prints and the CoinsApi rows left behind. Each test starts from dropped tables, so every
 * balance begins at zero for the players joined in that run. assertLines needs each line whole in
 * the output, and assertFalse covers lines that must not appear, such as a balance shown to a
 * player joined without freebuild.coins.
 */
package zalvevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

class CoinsTest extends HostTest {
	@Test
	void balanceShowsOwnCoinsAndOthersWithPermission() throws Exception {
		// A sets its own balance to 5 first, so /coins shows 5 for A and 0 for P. /money and
		// /points are expected to answer like /coins, while P's request for A's balance prints
		// nothing to P.
		String out = run("join A freebuild.coins", "join P", "chat A /setcoins 5", "chat A /coins", "chat A /coins P",
				"chat P /money", "chat P /points A", "chat A /coins Nobody");
		assertLines(out, "[A] " + PREFIX + "§eDu hast §65 §eCoins!", "[A] " + PREFIX + "§eDer Spieler §6P §ehat §60 §eCoins!",
				"[A] " + PREFIX + "Denn Spieler Nobody gibt es nicht!",
				"[P] " + PREFIX + "§eDu hast §60 §eCoins!");
		assertFalse(out.contains("[P] " + PREFIX + "§eDer Spieler"), out);
	}

	@Test
	void adminEditsOwnAndOthersBalance() throws Exception {
		String out = run("join A freebuild.coins", "join P", "chat A /addcoins 50", "chat A /removecoins 20",
				"chat A /setcoins 100 P", "chat A /addcoins 5 P", "chat A /removecoins 1 P");
		assertLines(out, "[A] " + PREFIX + "§eDu hast dir §650 §eCoins hinzugefügt!",
				"[A] " + PREFIX + "§eDu hast §6P §eCoins auf §6100 §egesetzt!");
		// A: 50 added, 20 removed, leaving 30. P: set to 100, plus 5, minus 1, leaving 104.
		assertEquals(List.of("A,30", "P,104"), rows("SELECT User, Coins FROM CoinsApi ORDER BY User"));
	}

	@Test
	void adminEditsNeedPermissionAndTheRightArgumentCount() throws Exception {
		String out = run("join A freebuild.coins", "join P", "chat P /setcoins 500", "chat A /addcoins 1 2 3",
				"chat A /addcoins 5 Nobody", "chat A /setcoins 5 Nobody", "chat A /removecoins 5 Nobody");
		assertLines(out, "[P] " + PREFIX + "§cDu hast Keine Rechte", "[A] " + PREFIX + "§c/addcoins (Coins) [(Player)]",
				"[A] " + PREFIX + "Denn Spieler Nobody gibt es nicht!");
		assertFalse(out.contains("internal error"), out);
		// Both rows stay at zero: P lacks the permission, three arguments get the usage line, and
		// an unknown target changes nothing.
		assertEquals(List.of("A,0", "P,0"), rows("SELECT User, Coins FROM CoinsApi ORDER BY User"));
	}

	@Test
	void payMovesCoinsAndTellsTheReceiver() throws Exception {
		String out = run("join A freebuild.coins", "join B", "chat A /setcoins 50", "chat A /pay 10 Nobody", "chat A /pay 50 B");
		assertLines(out, "[A] " + PREFIX + "Denn Spieler Nobody gibt es nicht!", "[B] " + PREFIX + "§4A §chat dir §450 §cCoins gegeben!", "[B] title: §4A §chat dir | §450 §cCoins gegeben!",
				"[B] sound: ANVIL_USE", "[A] " + PREFIX + "§eDu hast§6 B 50§eCoins gegeben!");
		assertEquals(List.of("A,0", "B,50"), rows("SELECT User, Coins FROM CoinsApi ORDER BY User"));
	}

	@Test
	void payRefusesBelowTenUncoveredAndWrongCount() throws Exception {
		String out = run("join A freebuild.coins", "join B", "chat A /setcoins 9", "chat A /pay 9 B", "chat A /pay 10 B",
				"chat A /pay 10");
		assertLines(out, "[A] " + PREFIX + "§cDu musst mehr als §410§c Coins überweisen!", "[A] " + PREFIX + "§cDu hast zu keine §410 §cCoins!",
				"[A] " + PREFIX + "§c/pay (Coins) (Spieler)");
		assertEquals(List.of("A,9", "B,0"), rows("SELECT User, Coins FROM CoinsApi ORDER BY User"));
	}
}
