/*
 * Exercises the chat filter: the /filter word list, the per-section toggles, the violation counts
 * and the chat format chosen by rank. Lines tagged [chat] show a message as sent to chat, so a
 * missing [chat] line means the message was cancelled. Reading the Filter table directly confirms
 * what a run stored.
 */
package zalvevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

class FilterTest extends HostTest {
	@Test
	void wordListAddsRemovesAndListsWithoutDuplicates() throws Exception {
		// The second add of bar reports it already present, and the second remove reports it
		// absent; only foo is left in the table.
		String out = run("join A system.filter", "chat A /filter list", "chat A /filter add foo", "chat A /filter add bar",
				"chat A /filter add bar", "chat A /filter remove bar", "chat A /filter remove bar", "chat A /filter list");
		assertLines(out, "[A] " + PREFIX + "Es gibt zurzeit kein Filter!", "[A] " + PREFIX + "Du hast das Wort §cbar §7 hinzugefügt!",
				"[A] " + PREFIX + "§4Das Wort ist im Filter Schon drin!", "[A] " + PREFIX + "Du hast das Wort §cbar §7 entfernt!",
				"[A] " + PREFIX + "§4Das Wort ist im Filter nicht Vorhanden!", "[A] " + PREFIX + "§3Filter Liste:", "[A] " + PREFIX + "foo");
		assertEquals(List.of("foo"), rows("SELECT Filter FROM Filter"));
	}

	@Test
	void filterCommandNeedsPermission() throws Exception {
		String out = run("join P", "chat P /filter add foo");
		// P gets no prefixed reply at all, and the word is not stored.
		assertFalse(out.contains("[P] " + PREFIX), out);
		assertEquals(List.of(), rows("SELECT Filter FROM Filter"));
	}

	@Test
	void violationsAreListedAndChecked() throws Exception {
		// The address in W's message counts as one violation; A wrote none and must not show up in
		// the list.
		String out = run("join A system.filter", "join W", "chat W komm auf play.example.de", "chat A /filter verstöße",
				"chat A /filter check W", "chat A /filter check Nobody");
		assertLines(out, "[A] " + PREFIX + "§cW§7 hat §c1 §cVerstöße begangen!", "[A] " + PREFIX + "§7Der Spieler §cW§7 hat §c1 §7Verstöße begangen!",
				"[A] " + PREFIX + "§4 Der Spieler war noch nie auf den Server!");
		assertFalse(out.contains("§cA§7 hat"), out);
	}

	@Test
	void togglesSwitchSectionsAndHelpListsSubcommands() throws Exception {
		// With both sections off, W's message with a listed word and an address reaches chat; once
		// advertising is on again, b.de is cancelled.
		String out = run("join A system.filter", "join W", "chat A /filter add foo", "chat A /filter toggle werbung",
				"chat A /filter toggle filter", "chat W foo auf a.de", "chat A /filter toggle werbung", "chat W b.de",
				"chat A /filter help", "chat A /filter was");
		assertLines(out, "[A] " + PREFIX + "Du hast dein Werbungs Filter §4Deaktiviert!", "[A] " + PREFIX + "Du hast dein Chat Filter §4Deaktiviert!",
				"[chat] §7[§8Spieler§7]§8 » §7W§8 » §7foo auf a.de", "[A] " + PREFIX + "Du hast dein Werbungs Filter §2Aktiviert!",
				"[W] " + PREFIX + "Du darfst das nicht Schreiben!", "[A] " + PREFIX + "§7/filter toggle <Werbung|Filter> | Togglet ein Abteil!",
				"[A] " + PREFIX + "§4/filter <help>");
		assertFalse(out.contains("W§8 » §7b.de"), out);
	}

	@Test
	void listedWordsAndAdsAreCancelledCountedAndReported() throws Exception {
		// FOO is caught by the stored foo despite its case. W's two cancelled lines are reported
		// to T and counted as 2, while V, holding both bypass permissions, reaches chat with a
		// listed word and an address.
		String out = run("join A system.filter", "join T system.team", "join W", "join V system.chat.bypass system.chat.werbung",
				"chat A /filter add foo", "chat W das ist FOO hier", "chat W komm auf play.example.de", "chat V foo auf x.de",
				"chat A /filter check W");
		assertLines(out, "[W] sound: ENDERDRAGON_GROWL", "[W] " + PREFIX + "Du darfst das nicht Schreiben!", "[T] sound: ANVIL_BREAK",
				"[T] " + PREFIX + "Der Spieler §cW §7 hat §cdas ist FOO hier §7 in den Chat geschrieben!",
				"[T] " + PREFIX + "Der Spieler §cW §7 hat §ckomm auf play.example.de §7 in den Chat geschrieben!",
				"[chat] §7[§8Spieler§7]§8 » §7V§8 » §7foo auf x.de", "[A] " + PREFIX + "§7Der Spieler §cW§7 hat §c2 §7Verstöße begangen!");
		assertFalse(out.contains("[W] sound: ANVIL_BREAK") || out.contains("§7W§8 »"), out);
	}

	@Test
	void chatFormatTakesTheFirstMatchingRank() throws Exception {
		// O is op and M holds gold and Admin. The expected lines show Admin winning for M, &c
		// translated only for ranked players, and the % in 100% passing through the format
		// unharmed.
		String out = run("join O op", "join M system.gold system.Admin", "join S", "chat O &cRot 100%", "chat M &cRot 100%",
				"chat S &cRot 100%");
		assertLines(out, "[chat] §7[§4Inhaber§7] §8 » §7§nO§8 » §f§cRot 100%", "[chat] §7[§cAdmin§7]§8 » §7§nM§8 » §f§cRot 100%",
				"[chat] §7[§8Spieler§7]§8 » §7S§8 » §7&cRot 100%");
	}
}
