/*
 * Bukkit plugin entry point that, on enable, loads configuration, opens the MySQL connection and
 * creates tables, registers three event listeners and the coin, stats and filter commands, starts
 * a once-per-second scoreboard refresh, and seeds two filter toggles. Configuration and database
 * values sit in static fields shared with Mysql, which extends this class and reads host, port,
 * database, username and password when it connects. The static plugin field is set first in
 * onEnable, so getinstand returns this instance from then on.
 */
package zalvevia.main;

import zalvevia.cmd.Coins;
import zalvevia.cmd.Filter;
import zalvevia.listener.FileManager;
import zalvevia.listener.JoinManager;
import zalvevia.listener.chatm;
import zalvevia.listener.death;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static String prefix;
	public static String servername;
	public static String username;
	public static String password;
	public static String database;
	public static String host;
	public static String port;
	public static String ts;
	public static String sprache;
	public static boolean sprach;
	public static Main plugin;
	/**
	 * Domain suffixes filled by werbungaddlist; since that method only appends, each extra call
	 * adds the nine entries again.
	 */
	public static ArrayList<String> werbunglist = new ArrayList<String>();
	public static Main getinstand() {
		return plugin;}
	@Override
	public void onEnable() {
		plugin = this;
		FileManager.setStandardConfig();
		FileManager.readConfig();
		// connact builds its JDBC URL from the static connection fields, so readConfig has to run
		// first; createTables does nothing if the connection was not opened.
		Mysql.connact();
		Mysql.createTables();
		Main.sprach = false;
		werbungaddlist();
		PluginManager plu = Bukkit.getPluginManager();
		plu.registerEvents(new JoinManager(), this);
		plu.registerEvents(new chatm(), this);
		plu.registerEvents(new death(), this);
		
		// getCommand returns null for a command not declared in the plugin description, so
		// setExecutor throws and the catch broadcasts a numbered error code instead of aborting
		// onEnable; each command has its own try so one missing entry does not skip the rest.
		try{getCommand("coins").setExecutor(new Coins());
		}catch(Exception e){Bukkit.getServer().broadcastMessage("error3");}
		
		try{getCommand("money").setExecutor(new Coins());
		}catch(Exception e){Bukkit.getServer().broadcastMessage("error4");}
		
		try{getCommand("points").setExecutor(new Coins());
		}catch(Exception e){Bukkit.getServer().broadcastMessage("error5");}
		
		try{getCommand("pay").setExecutor(new Coins());
		}catch(Exception e){Bukkit.getServer().broadcastMessage("error6");}

		try{getCommand("addcoins").setExecutor(new Coins());
		}catch(Exception e){Bukkit.getServer().broadcastMessage("error7");}
		
		try{getCommand("setcoins").setExecutor(new Coins());
		}catch(Exception e){Bukkit.getServer().broadcastMessage("error8");}
		
		try{getCommand("removecoins").setExecutor(new Coins());
		}catch(Exception e){Bukkit.getServer().broadcastMessage("error9");}
		try{getCommand("stats").setExecutor(new Coins());
		}catch(Exception e){Bukkit.getServer().broadcastMessage("error0");}
		try{getCommand("filter").setExecutor(new Filter());
		}catch(Exception e){Bukkit.getServer().broadcastMessage("error10");}
		try{
		// First run after 20 ticks, then every 20 ticks, which is once per second at the normal
		// server tick rate; each run redraws the board for every online player. Exceptions thrown
		// while scheduling are swallowed.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {public void run() {
		for (Player all : Bukkit.getOnlinePlayers()) {
					Board.setBoard(all);
		      }
		}},20, 20);}catch(Exception e){}
		try {
			// A result of -1 means no row or a failed query, so each toggle is created with value
			// 1 only when absent; an existing value is left as it is.
			if(!(Mysql.gettoggleFilter("Werbung")==-1)) {
			}else {
				Mysql.togglefilter("Werbung", 1);
			}
			if(!(Mysql.gettoggleFilter("Chatfilter")==-1)) {
			}else {
				Mysql.togglefilter("Chatfilter", 1);
			}
		}catch(Exception e) {}
		System.out.println("-----Zalvevia-----");
		System.out.println("Plugin von ");
		System.out.println("ExampleDev aktiviert");
		System.out.println("-----Zalvevia-----");
	}

	@Override
	public void onDisable() {
		Mysql.disconact();
		super.onDisable();
		System.out.println("-----Zalvevia-----");
		System.out.println("Plugin von ");
		System.out.println("ExampleDev deaktiviert");
		System.out.println("-----Zalvevia-----");
	}
	public static String kd(Player p) {
		// Casting before dividing keeps the fraction. For example, 7 kills and 3 deaths give 2.33
		// after "#.##" formatting. With no deaths the kills are the KD.
		int deaths = Mysql.getDeaths(p);
		float kd=(float) Mysql.getKills(p)/(deaths == 0 ? 1 : deaths);
		DecimalFormat kdform = new DecimalFormat("#.##");
		return kdform.format(kd);
	}
	public static void werbungaddlist() {
		Main.werbunglist.add(".de");
		Main.werbunglist.add(".eu");
		Main.werbunglist.add(".com");
		Main.werbunglist.add(".at");
		Main.werbunglist.add(".ch");
		Main.werbunglist.add(".net");
		Main.werbunglist.add(".org");
		Main.werbunglist.add(".it");
		Main.werbunglist.add(".fr");
	}



}
