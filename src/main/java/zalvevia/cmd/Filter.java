/*
 * Handles the /filter command for senders with the system.filter permission, branching first on
 * the argument count and then on the first argument. One-argument forms list per-player violation
 * counts, list the filtered words or print help. Two-argument forms check one player, add or
 * remove a word, or flip the stored "Werbung" or "Chatfilter" flag. Every read and write goes
 * through Mysql, and each reply starts with Main.getinstand().prefix, which FileManager.readConfig
 * fills. Without the permission nothing is sent.
 */
package zalvevia.cmd;

import zalvevia.main.Main;
import zalvevia.main.Mysql;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Filter implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	Player p = (Player) sender;
	if(p.hasPermission("system.filter")){
	if(args.length == 1){
		if(args[0].equalsIgnoreCase("verstöße")){
			// Only a result of exactly 1 prints the violation list; any other value prints the "no
			// violations" message instead.
			if(Mysql.getFilterVerammount() == 1){
				p.sendMessage(Main.getinstand().prefix + "§kHHHHHHHHHHHHHHHHHHHHH");
				p.sendMessage("");
				for(String players : Mysql.getFilterverList()){
					try{
					// Players whose count is 0 are skipped. If a lookup throws, the empty catch
					// drops that player and the loop goes on to the next name.
					if(Mysql.getFilterverstoname(players) != 0){
					p.sendMessage(Main.getinstand().prefix + "§c" + players + "§7 hat §c" + Mysql.getFilterverstoname(players) + " §cVerstöße begangen!");
					}
					}catch(Exception e){}
				}
				p.sendMessage("");
				p.sendMessage(Main.getinstand().prefix + "§kHHHHHHHHHHHHHHHHHHHHH");
			
			}else{
				p.sendMessage(Main.getinstand().prefix + "Es gibt zurzeit keine Verstöße!");
			}
			
		}else if(args[0].equalsIgnoreCase("list")){
				// As with violations, only a result of exactly 1 lists the words. Each word is
				// sent on its own prefixed line.
				if(Mysql.getFilterammount() == 1){
			p.sendMessage(Main.getinstand().prefix + "§3Filter Liste:");
			for(String words : Mysql.getFilter()){
				p.sendMessage(Main.getinstand().prefix + words);
			}
			p.sendMessage(Main.getinstand().prefix + "§3#############");
					}else{
						p.sendMessage(Main.getinstand().prefix + "Es gibt zurzeit kein Filter!");	
					}
			}else if(args[0].equalsIgnoreCase("help")){
				
				p.sendMessage(Main.getinstand().prefix + "§7§k####§c Filter Help §7§k####");
				p.sendMessage(Main.getinstand().prefix + "§7/filter help | Seigt dir die Befehle an");
				p.sendMessage(Main.getinstand().prefix + "§7/filter verstöße | Seigt dir alle Verstöße an");
				p.sendMessage(Main.getinstand().prefix + "§7/filter list | Zeigt alle gefilterten Wörter an");
				p.sendMessage(Main.getinstand().prefix + "§7/filter check <User> | Checkt von ein Spieler die Verstöße!");
				p.sendMessage(Main.getinstand().prefix + "§7/filter add <Wort> | Addet ein neues Wort!");
				p.sendMessage(Main.getinstand().prefix + "§7/filter remove <Wort> | Removet ein Wort was in der Liste ist!");
				p.sendMessage(Main.getinstand().prefix + "§7/filter toggle <Werbung|Filter> | Togglet ein Abteil!");
				p.sendMessage(Main.getinstand().prefix + "§7§k####§c Filter Help §7§k####");
			}else{
				p.sendMessage(Main.getinstand().prefix + "§4/filter <help>");
			}
	}else if(args.length == 2){
		if(args[0].equalsIgnoreCase("check")){
			try{
				// A count of -1 means the player has no record. JoinManager.onjoin stores 0 for
				// everyone who joins, so -1 marks a name that has never been on the server.
				if(Mysql.getFilterverstoname(args[1]) != -1){
			p.sendMessage(Main.getinstand().prefix + "§7Der Spieler §c" + args[1] + "§7 hat §c" + Mysql.getFilterverstoname(args[1]) + " §7Verstöße begangen!");
				}else{
				p.sendMessage(Main.getinstand().prefix + "§4 Der Spieler war noch nie auf den Server!");
				}
				}catch(Exception e){
					p.sendMessage(Main.getinstand().prefix + "§4 /filter check [PLAYER]");
				}
			
		}else if(args[0].equalsIgnoreCase("add")){
			// A result of 1 means the word is already stored, so add only inserts when the lookup
			// gives something else. This keeps the list free of duplicates.
			if(Mysql.getFiltername(args[1]) == 1){
				p.sendMessage(Main.getinstand().prefix + "§4Das Wort ist im Filter Schon drin!");
			}else{
				Mysql.addFilter(args[1]);
				p.sendMessage(Main.getinstand().prefix + "Du hast das Wort §c" + args[1] + " §7 hinzugefügt!");
			}
			
			
		}else if(args[0].equalsIgnoreCase("remove")){
			// Remove uses the same presence check in reverse and only deletes a word whose lookup
			// returns 1.
			if(Mysql.getFiltername(args[1]) == 1){
				Mysql.removeFilter(args[1]);
				p.sendMessage(Main.getinstand().prefix + "Du hast das Wort §c" + args[1] + " §7 entfernt!");
			}else{
				p.sendMessage(Main.getinstand().prefix + "§4Das Wort ist im Filter nicht Vorhanden!");
			}
			
			
		}else if(args[0].equalsIgnoreCase("toggle")){
			if(args[1].equalsIgnoreCase("werbung")){
				// The toggle reads the current flag. 0 becomes 1, and any other value becomes 0,
				// so a stored 2 would switch off. A second argument other than werbung or filter
				// sends nothing.
				if(Mysql.gettoggleFilter("Werbung") == 0){
					p.sendMessage(Main.getinstand().prefix + "Du hast dein Werbungs Filter §2Aktiviert!");
					Mysql.togglefilter("Werbung", 1);
				}else{
					p.sendMessage(Main.getinstand().prefix + "Du hast dein Werbungs Filter §4Deaktiviert!");
					Mysql.togglefilter("Werbung", 0);
				}
			}else if(args[1].equalsIgnoreCase("filter")){
				// Same flip as above, but on the "Chatfilter" key.
				if(Mysql.gettoggleFilter("Chatfilter") == 0){
					p.sendMessage(Main.getinstand().prefix + "Du hast dein Chat Filter §2Aktiviert!");
					Mysql.togglefilter("Chatfilter", 1);
				}else{
					p.sendMessage(Main.getinstand().prefix + "Du hast dein Chat Filter §4Deaktiviert!");
					Mysql.togglefilter("Chatfilter", 0);
				}
			}
		}else{
			p.sendMessage(Main.getinstand().prefix + "§4/filter help");
		}
	}else{
		p.sendMessage(Main.getinstand().prefix + "§4/filter help");
	}
	}
	// Returning true stops Bukkit from also sending the usage text registered for the command.
	return true;
	}
}
