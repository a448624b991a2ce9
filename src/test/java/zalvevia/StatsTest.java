/*
 * Covers kill and death counting from death lines, the /stats display, and admin edits of the
 * Stats table. In a die line the first name is the victim and an optional second name is the
 * killer, as the expected titles and broadcasts show.
 */
package zalvevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

class StatsTest extends HostTest {
	@Test
	void statsShowOwnAndOthersWithPermission() throws Exception {
		String out = run("join A system.stats", "join B", "die B A", "die A", "chat A /stats", "chat A /stats B",
				"chat A /stats Nobody", "chat B /stats A");
		// A has 1 kill and 1 death, so its KD shows 1; B has 0 kills, so its KD shows 0.
		assertLines(out, "[A] " + PREFIX + "Du hast 1 getötet!", "[A] " + PREFIX + "Du wurdest schon 1 getötet!",
				"[A] " + PREFIX + "Deine KD ist: 1", "[A] " + PREFIX + "B hat 0 getötet!", "[A] " + PREFIX + "B wurde schon 1 getötet!",
				"[A] " + PREFIX + "B KD ist: 0", "[A] " + PREFIX + "Denn Spieler Nobody gibt es nicht!");
		assertFalse(out.contains("[B] " + PREFIX + "A hat"), out);
	}

	@Test
	void adminEditsStatsOfSelfAndOthers() throws Exception {
		// A ends at 5-2=3 kills and B at 4-1=3 deaths; the non-numeric amount gets the usage line
		// and changes nothing.
		String out = run("join A system.adminstats", "join B", "chat A /stats add kill 5", "chat A /stats remove kill 2",
				"chat A /stats add deaths 4 B", "chat A /stats remove deaths 1 B", "chat A /stats add kill x");
		assertLines(out, "[A] " + PREFIX + "§c/stats <add/remove> <kill/deaths> [Anzahl] (Spieler)");
		assertEquals(List.of("A,3,0", "B,0,3"), rows("SELECT Spielername, Kills, Deaths FROM Stats ORDER BY Spielername"));
	}

	@Test
	void deathsCountKillsAndClearTheInventoryWithoutKiller() throws Exception {
		// B buys three of item 1 from a sign and then kills A. After B dies with no killer, its
		// inventory is expected to be empty.
		String out = run("join A", "join B system.team system.admin freebuild.coins", "chat B /setcoins 10",
				"sign B s buy|1|3|10", "click B s", "inv B", "die A B", "die B", "inv B");
		assertLines(out, "[A] title: §4§l✖ | §9B", "[B] title: §a§l✔ | §7A", "[B] sound: LEVEL_UP",
				"[broadcast] " + PREFIX + "§6A§e wurde von §6B §6getötet", "[A] health: 20.0", "[B] inventory: 1:0 x3",
				"[B] title: §4§l✖ | §cGESTORBEN", "[broadcast] " + PREFIX + "§4B§c ist gestorben...", "[B] inventory: empty");
		assertEquals(List.of("A,0,1", "B,1,1"), rows("SELECT Spielername, Kills, Deaths FROM Stats ORDER BY Spielername"));
	}

	@Test
	void selfKillCountsOnlyTheDeathAndKeepsTheInventory() throws Exception {
		// Dying with oneself as killer counts only the death and leaves the bought items in place.
		String out = run("join A system.admin freebuild.coins", "chat A /setcoins 10", "sign A s buy|1|3|10", "click A s", "die A A",
				"inv A");
		assertLines(out, "[A] title: §4§l✖ | §cGESTORBEN", "[broadcast] " + PREFIX + "§6A§e ist gestorben...", "[A] inventory: 1:0 x3");
		assertEquals(List.of("A,0,1"), rows("SELECT Spielername, Kills, Deaths FROM Stats"));
	}
}
