/*
 * Screens each chat message against a word filter and an advertising list, then rebuilds the chat
 * format with a rank prefix. Either check cancels the message, plays a sound to the sender, adds
 * one to the sender's filter counter through Mysql.addFilterver and alerts every online player
 * holding system.team with the original text. The rank is then picked from the first matching
 * permission in a fixed order. The format is set even when the message was cancelled.
 */
package zalvevia.listener;

import zalvevia.main.Main;
import zalvevia.main.Mysql;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class chatm implements Listener {
	/**
	 * Staff prefixes from Inhaber down to Sup end in §n, so the display name that follows is
	 * underlined; the prefixes from Youtuber on do not.
	 */
	String Inhaber = "§7[§4Inhaber§7] §8 » §7§n";
	String Admin = "§7[§cAdmin§7]§8 » §7§n";
	String Dev = "§7[§9Developer§7]§8 » §7§n";
	String Builder = "§7[§aBuilder§7]§8 » §7§n";
	String Mod = "§7[§aModerator§7]§8 » §7§n";
	String Supin = "§7[§2Supporterin§7]§8 » §7§n";
	String Sup = "§7[§2Supporter§7]§8 » §7§n";
	String Youtuber = "§7[§dYoutube§7]§8 » §7";
	String Premiump = "§7[§5Premium+§7]§8 » §7";
	String Ultimate = "§7[§5Ultimate§7]§8 » §7";
	String Titan = "§7[§aTitan§7]§8 » §7";
	String Vip = "§7[§bVip§7]§8 » §7";
	String Gold = "§7[§6Gold§7]§8 » §7";
	String Spieler = "§7[§8Spieler§7]§8 » §7";

	@SuppressWarnings("deprecation")
	@EventHandler
	public  void onWrite(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String msg = e.getMessage();
		// The word filter runs only when the stored toggle named Chatfilter is nonzero, the sender
		// lacks system.chat.bypass and getFilterammount returns exactly 1; any other value skips
		// it.
		if(!(Mysql.gettoggleFilter("Chatfilter") == 0)) {
			if(!p.hasPermission("system.chat.bypass")) {
				if(Mysql.getFilterammount() == 1) {
					// Every list entry is checked even after one has matched, so a single message
					// can cancel, notify and count several times.
					for(String words : Mysql.getFilter()) {
						// A message containing a listed word, ignoring case, is caught. A list entry
						// that appears twice adds to the counter twice.
						if(msg.toLowerCase().contains(words.toLowerCase())) {
							e.setCancelled(true);
							p.playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 3, 3);
							p.sendMessage(Main.getinstand().prefix + "Du darfst das nicht Schreiben!");
							Mysql.addFilterver(p, 1);
							for(Player players : Bukkit.getOnlinePlayers()) {
								if(players.hasPermission("system.team")) {
									players.playSound(players.getLocation(), Sound.ANVIL_BREAK, 3, 3);
									players.sendMessage(Main.getinstand().prefix + "Der Spieler §c" + p.getName() + " §7 hat §c" + msg + " §7 in den Chat geschrieben!");
								}
							}
						}
					}
				}
			}
		}
		// The ad check does not depend on the word filter, so a message caught by both adds at
		// least two to the counter and alerts the team twice. Ad entries come from
		// Main.werbunglist rather than from Mysql.
		if(!p.hasPermission("system.chat.werbung")) {
			if(Mysql.gettoggleFilter("Werbung") != 0) {
				for(String werbungs : Main.werbunglist) {
					if(msg.toLowerCase().contains(werbungs.toLowerCase())) {
						e.setCancelled(true);
						Mysql.addFilterver(p, 1);
						p.playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 3, 3);
						p.sendMessage(Main.getinstand().prefix + "Du darfst das nicht Schreiben!");
						for(Player players : Bukkit.getOnlinePlayers()) {
							if(players.hasPermission("system.team")) {
								players.playSound(players.getLocation(), Sound.ANVIL_BREAK, 3, 3);
								players.sendMessage(Main.getinstand().prefix + "Der Spieler §c" + p.getName() + " §7 hat §c" + msg + " §7 in den Chat geschrieben!");
							}
						}
					}
				}
			}
		}
			// The message becomes part of the format string, so '%' must be escaped
			String safeMessage = e.getMessage().replace("%", "%%");
			// The first permission that matches wins, so a player holding several ranks gets the
			// one earliest in this order, and operators always get the Inhaber prefix. '&' colour
			// codes in the message are turned into real colours.
			if(p.isOp() || p.hasPermission("system.Inhaber")) {
				// Inhaber and Admin messages show in white (§f), while the ranks below use grey
				// (§7).
				e.setFormat(Inhaber + e.getPlayer().getDisplayName() + "§8 » §f" + ChatColor.translateAlternateColorCodes('&', safeMessage));
			}else if(p.hasPermission("system.Admin")) {
				e.setFormat(Admin + e.getPlayer().getDisplayName() + "§8 » §f" + ChatColor.translateAlternateColorCodes('&', safeMessage));
			}else if(p.hasPermission("system.Dev")) {
				e.setFormat(Dev + e.getPlayer().getDisplayName() + "§8 » §7" + ChatColor.translateAlternateColorCodes('&', safeMessage));
			}else if(p.hasPermission("system.Mod")) {
				e.setFormat(Mod + e.getPlayer().getDisplayName() + "§8 » §7" + ChatColor.translateAlternateColorCodes('&', safeMessage));
			}else if(p.hasPermission("system.Builder")) {
				e.setFormat(Builder + e.getPlayer().getDisplayName() + "§8 » §7" + ChatColor.translateAlternateColorCodes('&', safeMessage));
			}else if(p.hasPermission("system.supin")) {
				e.setFormat(Supin + e.getPlayer().getDisplayName() + "§8 » §7" + ChatColor.translateAlternateColorCodes('&', safeMessage));
			}else if(p.hasPermission("system.Sup")) {
				e.setFormat(Sup + e.getPlayer().getDisplayName() + "§8 » §7" + ChatColor.translateAlternateColorCodes('&', safeMessage));
			}else if(p.hasPermission("system.Youtuber")) {
				e.setFormat(Youtuber + e.getPlayer().getDisplayName() + "§8 » §7" + ChatColor.translateAlternateColorCodes('&', safeMessage));
			}else if(p.hasPermission("system.premiump")) {
				e.setFormat(Premiump + e.getPlayer().getDisplayName() + "§8 » §7" + ChatColor.translateAlternateColorCodes('&', safeMessage));
			}else if(p.hasPermission("system.ultimate")) {
				e.setFormat(Ultimate + e.getPlayer().getDisplayName() + "§8 » §7" + ChatColor.translateAlternateColorCodes('&', safeMessage));
			}else if(p.hasPermission("system.titan")) {
				e.setFormat(Titan + e.getPlayer().getDisplayName() + "§8 » §7" + ChatColor.translateAlternateColorCodes('&', safeMessage));
			}else if(p.hasPermission("system.vip")) {
				e.setFormat(Vip + e.getPlayer().getDisplayName() + "§8 » §7" + ChatColor.translateAlternateColorCodes('&', safeMessage));
			}else if(p.hasPermission("system.gold")) {
				e.setFormat(Gold + e.getPlayer().getDisplayName() + "§8 » §7" + ChatColor.translateAlternateColorCodes('&', safeMessage));
			}else {
				// Unranked players get no '&' translation, so any colour codes they type stay as
				// plain text.
				e.setFormat(Spieler + e.getPlayer().getDisplayName() + "§8 » §7"+ safeMessage);
			}
	 	}
	}
