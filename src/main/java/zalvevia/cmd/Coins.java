/*
 * Handles chat commands for a coin economy and for kill and death statistics, all through one
 * onCommand method that branches on the label the player typed. Coin balances and kill and death
 * counts are read and written through static calls on Mysql, while Main supplies the message
 * prefix and the kill/death ratio. Most branches act on the sender by default, or on an online
 * player named in the arguments and looked up with Bukkit.getPlayer. Every path ends by returning
 * true, so Bukkit never prints the command's registered usage line.
 */
package zalvevia.cmd;

import zalvevia.main.Main;
import zalvevia.main.Mysql;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Coins implements CommandExecutor {

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The sender is cast to Player once up front, because every branch replies through p and
        // checks permissions on it.
        Player p = (Player) sender;
        // Three aliases share one read-only branch. The named player's balance is shown only when
        // there is exactly one argument and the sender has freebuild.coins. Otherwise, including
        // with zero or several arguments, the sender sees their own balance, so /coins Steve typed
        // by an ordinary player still reports the sender's coins.
        if (label.equalsIgnoreCase("coins") || label.equalsIgnoreCase("money") || label.equalsIgnoreCase("points")) {
            if (args.length == 1) {
                if (p.hasPermission("freebuild.coins")) {
                    // Bukkit.getPlayer returns null when no online player matches the name, so the
                    // target must be online; otherwise the sender is told the name is unknown.
                    Player ap = Bukkit.getPlayer(args[0]);
                    if (ap == null) { p.sendMessage(Main.prefix + "Denn Spieler " + args[0] + " gibt es nicht!"); return true; }
                    p.sendMessage(Main.prefix + "§eDer Spieler §6" + ap.getName() + " §ehat §6" + Mysql.getCoins(ap) + " §eCoins!");
                } else {
                    p.sendMessage(Main.prefix + "§eDu hast §6" + Mysql.getCoins(p) + " §eCoins!");
                }
                
            } else {
                p.sendMessage(Main.prefix + "§eDu hast §6" + Mysql.getCoins(p) + " §eCoins!");
            }
        } else if (label.equalsIgnoreCase("addcoins")) {
            if (p.hasPermission("freebuild.coins")) {
                if (args.length == 1) {
                    // args[0] is the amount. Integer.valueOf throws NumberFormatException on text
                    // such as "ten", and this branch has no catch around it.
                    int coins = Integer.valueOf(args[0]);
                    Mysql.addCoins(p, coins);
                    p.sendMessage(Main.prefix + "§eDu hast dir §6" + coins + " §eCoins hinzugefügt!");
                } else if (args.length == 2){
                    int coins = Integer.valueOf(args[0]);
                    Player ap = Bukkit.getPlayer(args[1]);
                    if (ap == null) { p.sendMessage(Main.prefix + "Denn Spieler " + args[1] + " gibt es nicht!"); return true; }
                    Mysql.addCoins(ap, coins);
                    p.sendMessage(Main.prefix + "§eDu hast §6" + ap.getName() + " " + coins + " §eCoins hinzugefügt!");
                } else {
                    p.sendMessage(Main.prefix + "§c/addcoins (Coins) [(Player)]");
                }
                
            } else {
                p.sendMessage(Main.prefix + "§cDu hast Keine Rechte");
                
            }
        } else if (label.equalsIgnoreCase("setcoins")) {
            if (p.hasPermission("freebuild.coins")) {
                if (args.length == 1) {
                    int coins = Integer.valueOf(args[0]);
                    Mysql.setCoins(p, coins);
                    p.sendMessage(Main.prefix + "§eDu hast dir die Coins auf§6 " + coins + " §e gesetzt!");
                } else if (args.length == 2){
                    int coins = Integer.valueOf(args[0]);
                    Player ap = Bukkit.getPlayer(args[1]);
                    if (ap == null) { p.sendMessage(Main.prefix + "Denn Spieler " + args[1] + " gibt es nicht!"); return true; }
                    Mysql.setCoins(ap, coins);
                     p.sendMessage(Main.prefix + "§eDu hast §6" + ap.getName() + " §eCoins auf §6" + coins + " §egesetzt!");
                } else {
                    p.sendMessage(Main.prefix + "§c/setcoins (Coins) [(Player)]");
                }
                
            } else {
                p.sendMessage(Main.prefix + "§cDu hast Keine Rechte");
                
            }
        } else if (label.equalsIgnoreCase("removecoins")) {
            if (p.hasPermission("freebuild.coins")) {
                if (args.length == 1) {
                    int coins = Integer.valueOf(args[0]);
                    Mysql.removeCoins(p, coins);
                    p.sendMessage(Main.prefix + "§eDu hast dir §6" + coins + " §eCoins abgezogen!");
                } else if (args.length == 2){
                    int coins = Integer.valueOf(args[0]);
                    Player ap = Bukkit.getPlayer(args[1]);
                    if (ap == null) { p.sendMessage(Main.prefix + "Denn Spieler " + args[1] + " gibt es nicht!"); return true; }
                    Mysql.removeCoins(ap, coins);
                    p.sendMessage(Main.prefix + "§eDu hast §6" + ap.getName() + " " + coins + " §eCoins abgezogen!");
                } else {
                    p.sendMessage(Main.prefix + "§c/removecoins (Coins) [(Player)]");
                }
                
            } else {
                p.sendMessage(Main.prefix + "§cDu hast Keine Rechte");
                
            }
        } else if (label.equalsIgnoreCase("pay")) {
            // Requires exactly two arguments: the amount first, then the recipient's name.
            if (args.length == 2) {
                Player ap = Bukkit.getPlayer(args[1]);
                int coins = Integer.valueOf(args[0]);
                // The checks run in this order: the amount must be at least 10, the sender's
                // balance must cover it, and the recipient must be online. For example, /pay 5
                // Steve is refused for the amount before anything is looked up. /pay 20 Nobody,
                // sent with 15 coins, is reported as too few coins rather than as an unknown
                // player.
                if (coins >=10 ) {
                    if (Mysql.getCoins(p) >= coins) {
                        if (ap == null) { p.sendMessage(Main.prefix + "Denn Spieler " + args[1] + " gibt es nicht!"); return true; }
                        // Both players are notified before the transfer is written. The transfer
                        // itself is two separate Mysql calls, the debit from the sender first and
                        // then the credit to the recipient.
                        ap.sendMessage(Main.prefix + "§4" + p.getName() + " §chat dir §4" + coins + " §cCoins gegeben!");
                        ap.sendTitle("§4" + p.getName() + " §chat dir", "§4" + coins + " §cCoins gegeben!");
                        p.sendMessage(Main.prefix + "§eDu hast§6 " + ap.getName() + " "  + coins + "§eCoins gegeben!");
                        Mysql.removeCoins(p, coins);
                        Mysql.addCoins(ap, coins);
                        // The anvil sound plays only for the recipient, at volume 3 and pitch 3.
                        ap.playSound(ap.getLocation(), Sound.ANVIL_USE, 3, 3);
                    } else {
                        p.sendMessage(Main.prefix + "§cDu hast zu keine §4" + coins + " §cCoins!");
                    }
                } else {
                    p.sendMessage(Main.prefix + "§cDu musst mehr als §410§c Coins überweisen!");
                }
                
            } else {
                p.sendMessage(Main.prefix + "§c/pay (Coins) (Spieler)");
            }
        } else if (label.equalsIgnoreCase("stats")) {
            // With no arguments the sender sees their own kills, deaths and the ratio from
            // Main.kd, framed by two banner lines.
            if (args.length == 0) {
                p.sendMessage(Main.prefix + "§4§kHHHHHHHHHHH§cStats§4§kHHHHHHHHHHH");
                p.sendMessage(Main.prefix + "Du hast " + Mysql.getKills(p)+ " getötet!");
                p.sendMessage(Main.prefix + "Du wurdest schon " + Mysql.getDeaths(p) + " getötet!");
                p.sendMessage(Main.prefix + "Deine KD ist: " + Main.kd(p));
                p.sendMessage(Main.prefix + "§4§kHHHHHHHHHHH§cStats§4§kHHHHHHHHHHH");
            } else if (args.length == 1) {
                // Viewing another player's stats needs system.stats. Without it this branch sends
                // nothing back at all.
                if (p.hasPermission("system.stats")) {
            try {
                // An offline name makes ap null, so the ap.getName() call after the first banner
                // throws NullPointerException. The catch below turns that into the unknown-player
                // message, so the sender sees one banner line followed by the error.
                Player ap = Bukkit.getPlayer(args[0]);
                p.sendMessage(Main.prefix + "§4§kHHHHHHHHHHH§cStats§4§kHHHHHHHHHHH");
                p.sendMessage(Main.prefix + ap.getName() + " hat " + Mysql.getKills(ap)+ " getötet!");
                p.sendMessage(Main.prefix + ap.getName() + " wurde schon " + Mysql.getDeaths(ap) + " getötet!");
                p.sendMessage(Main.prefix + ap.getName() +  " KD ist: " + Main.kd(ap));
                p.sendMessage(Main.prefix + "§4§kHHHHHHHHHHH§cStats§4§kHHHHHHHHHHH");
            } catch (Exception e) {
                p.sendMessage(Main.prefix + "Denn Spieler " + args[0] + " gibt es nicht!");
            }    
                }
                
            } else if (args.length == 3) {
                if (p.hasPermission("system.adminstats")) {
            // If args[1] is neither kill nor deaths, no branch matches and the sender gets no
            // reply. Without system.adminstats the sender also gets no reply.
            if (args[0].equalsIgnoreCase("add")) {
                if (args[1].equalsIgnoreCase("kill")) {
                    try {
                int kill = Integer.valueOf(args[2]);
                Mysql.addkillStats(p, kill);
            
                    } catch (Exception e) {
                        p.sendMessage(Main.prefix + "§c/stats <add/remove> <kill/deaths> [Anzahl] (Spieler)");
                    }
            }
                if (args[1].equalsIgnoreCase("deaths")) {
                    try {
                int deaths = Integer.valueOf(args[2]);
                Mysql.adddeathsStats(p, deaths);
            
                    } catch (Exception e) {
                        p.sendMessage(Main.prefix + "§c/stats <add/remove> <kill/deaths> [Anzahl] (Spieler)");
                    }
            }
            } else if (args[0].equalsIgnoreCase("remove")) {
                if (args[1].equalsIgnoreCase("kill")) {
                    try {
                int kill = Integer.valueOf(args[2]);
                Mysql.removekillsStats(p, kill);
            
                    } catch (Exception e) {
                        p.sendMessage(Main.prefix + "§c/stats <add/remove> <kill/deaths> [Anzahl] (Spieler)");
                    }
            }
                if (args[1].equalsIgnoreCase("deaths")) {
                    try {
                int deaths = Integer.valueOf(args[2]);
                Mysql.removedeathStats(p, deaths);
                    } catch (Exception e) {
                        p.sendMessage(Main.prefix + "§c/stats <add/remove> <kill/deaths> [Anzahl] (Spieler)");
                    }
            }
            } else {
                p.sendMessage(Main.prefix + "§c/stats <add/remove> <kill/deaths> [Anzahl] (Spieler)");
            }
                }
            } else if (args.length == 4) {
                if (p.hasPermission("system.adminstats")) {
                    try {
                        Player ap = Bukkit.getPlayer(args[3]);
                        if (args[0].equalsIgnoreCase("add")) {
                if (args[1].equalsIgnoreCase("kill")) {
                    try {
                int kill = Integer.valueOf(args[2]);
                Mysql.addkillStats(ap, kill);
            
                    } catch (Exception e) {
                       p.sendMessage(Main.prefix + "§c/stats <add/remove> <kill/deaths> [Anzahl] (Spieler)");
                    }
            }
                if (args[1].equalsIgnoreCase("deaths")) {
                    try {
                int deaths = Integer.valueOf(args[2]);
                Mysql.adddeathsStats(ap, deaths);
            
                    } catch (Exception e) {
                       p.sendMessage(Main.prefix + "§c/stats <add/remove> <kill/deaths> [Anzahl] (Spieler)");
                    }
            }
            } if (args[0].equalsIgnoreCase("remove")) {
                if (args[1].equalsIgnoreCase("kill")) {
                    try {
                int kill = Integer.valueOf(args[2]);
                Mysql.removekillsStats(ap, kill);
                    } catch (Exception e) {
                        p.sendMessage(Main.prefix + "§c/stats <add/remove> <kill/deaths> [Anzahl] (Spieler)");
                    }
            }
                if (args[1].equalsIgnoreCase("deaths")) {
                    try {
                        int deaths = Integer.valueOf(args[2]);
                        Mysql.removedeathStats(ap, deaths);
                    } catch (Exception e) {
                         p.sendMessage(Main.prefix + "§c/stats <add/remove> <kill/deaths> [Anzahl] (Spieler)");
                    }
            }
            }
                    } catch (Exception e) {
                        p.sendMessage(Main.prefix + "§c/stats <add/remove> <kill/deaths> [Anzahl] (Spieler)");
                    }
                }
            } else {
                // Any other argument count, such as two, gets the usage line, which lists the
                // optional target player last.
                p.sendMessage(Main.prefix + "§c/stats <add/remove> <kill/deaths> [Anzahl] (Spieler)");
            }
        }
        
       
        return true;
    }

}
