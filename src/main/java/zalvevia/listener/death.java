/*
 * Resets health on respawn. On death it replaces the vanilla message with one using the plugin
 * prefix, updates death and kill stats in Mysql, and shows titles and sounds. Deaths split three
 * ways: self-kill, no killer, or killed by another player, with red text for team members and gold
 * for others.
 */
package zalvevia.listener;

import zalvevia.main.Main;
import zalvevia.main.Mysql;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class death implements Listener {
	@EventHandler
	public void respawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		p.setHealth(20);
	}
	
	///////////////////
	///Death Methode///
	///////////////////
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		// Cleared first so the vanilla message never shows; each branch below sets its own.
		e.setDeathMessage(null);
		Player p = e.getEntity();
		Mysql.adddeathsStats(p, 1);
		// Kills are counted only for a different player, so a self-kill adds a death but no kill.
		if(p.getKiller() != null && p != p.getKiller()) {
			Player k = e.getEntity().getKiller();
			Mysql.addkillStats(k, 1);
		}
		if(p == p.getKiller()) {
			p.sendTitle("§4§l✖", "§cGESTORBEN");
				if(!p.hasPermission("system.team")) {
					e.setDeathMessage(Main.getinstand().prefix + "§6" + p.getName() + "§e ist gestorben...");
				}else {
					e.setDeathMessage(Main.getinstand().prefix + "§4" + p.getName() + "§c ist gestorben...");
				}
				p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 10, 10);
			// Returning here skips the inventory clear in the no-killer branch.
			return;
		}
		p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 10, 10);
		if(p.getKiller() == null) {
			// Only deaths without a killing player clear the inventory.
			p.getInventory().clear();
				p.sendTitle("§4§l✖", "§cGESTORBEN");
				if(!p.hasPermission("system.team")) {
					e.setDeathMessage(Main.getinstand().prefix + "§6" + p.getName() + "§e ist gestorben...");
				}else {
					e.setDeathMessage(Main.getinstand().prefix + "§4" + p.getName() + "§c ist gestorben...");
				}
		} else {
				if(!p.hasPermission("system.team")) {
					e.setDeathMessage(Main.getinstand().prefix + "§6" + p.getName() + "§e wurde von §6" + p.getKiller().getName() + " §6getötet");
				}else {
					e.setDeathMessage(Main.getinstand().prefix + "§4" + p.getName() + "§c wurde von §4" + p.getKiller().getName() + " §cgetötet");
				}
				p.sendTitle("§4§l✖", "§9"+p.getKiller().getName());
				// The killer gets a check-mark title with the victim's name and a level-up sound.
				p.getKiller().sendTitle("§a§l✔", "§7"+p.getName());
				p.getKiller().playSound(p.getKiller().getLocation(), Sound.LEVEL_UP, 10, 10);
		}
	}

}
