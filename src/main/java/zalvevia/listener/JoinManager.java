/*
 * Bukkit listener for joins, quits, buy signs and inventory clicks. On join it sets the scoreboard
 * and creates missing database records for coins, kills and violation count, which Mysql reports
 * as -1, with a starting value of 0. Admins turn a sign whose first line is "buy" into a formatted
 * buy sign. Clicking such a sign parses the item, amount and price from the other lines, takes the
 * coins and gives the item. The four int fields hold the parsed values of the latest click and are
 * overwritten on every purchase.
 */
package zalvevia.listener;

import zalvevia.main.Board;
import zalvevia.main.Main;
import zalvevia.main.Mysql;

import org.bukkit.Bukkit;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class JoinManager implements Listener {

	@EventHandler
	public static void onjoin(PlayerJoinEvent e){
	Player p = e.getPlayer();
	
	Board.setBoard(p);
	// Each -1 check runs before any other code reads the stats, so a first-time player starts with
	// 0 coins, 0 kills and 0 violations.
	if(Mysql.getCoins(p) == -1){
		Mysql.setCoins(p, 0);
	}
	if(Mysql.getKills(p) == -1){
		Mysql.addkillStats(p, 0);
	}
	if(Mysql.getFilterver(p) == -1){
		Mysql.setFilterver(p, 0);
	}
	
		p.sendTitle("§eWillkommen auf den §6" , "§6" + Main.getinstand().servername + " §eServer!");
	if(p.hasPermission("system.team")){
	// The online count already includes the joining player here.
	e.setJoinMessage(Main.getinstand().prefix + "§cDer Teammitglied §4" + p.getName() + " §cist gejoint! ( " + Bukkit.getOnlinePlayers().size() + " / " + Bukkit.getMaxPlayers() + " )");
	}else{
		e.setJoinMessage(Main.getinstand().prefix + "§eDer Spieler §6" + p.getName() + " §eist gejoint! ( " + Bukkit.getOnlinePlayers().size() + " / " + Bukkit.getMaxPlayers() + " )");
	}
	}
	

	@EventHandler
	public static void onquit(PlayerQuitEvent e){

	Player p = e.getPlayer();

	if(p.hasPermission("system.team")){
	// One is subtracted because the quitting player is still counted while the quit event runs.
	// With 5 listed, the message shows 4.
	e.setQuitMessage(Main.getinstand().prefix + "§cDer Teammitglied §4" + p.getName() + " §cist geleavt! ( " + (Bukkit.getOnlinePlayers().size() - 1) + " / " + Bukkit.getMaxPlayers() + " )");
	}else{
		e.setQuitMessage(Main.getinstand().prefix + "§eDer Spieler §6" + p.getName() + " §eist geleavt! ( " + (Bukkit.getOnlinePlayers().size() - 1) + " / " + Bukkit.getMaxPlayers() + " )");
	}
	
		
	}
	
	  int ID = 0;
	  int subID = 0;
	  int amount = 1;
	  int coins = 0;
	
	 
	  @EventHandler
	  public void onSignChange(SignChangeEvent s)
	  {
	    if (s.getPlayer().hasPermission("system.admin")) {
	      if (s.getLine(0).equalsIgnoreCase("buy")) {
	        s.setLine(0, "§b§k----§1§lBuy§b§k----");
	      }
	    } else if (s.getLine(0).equalsIgnoreCase("§b§k----§1§lBuy§b§k----")) {
	      s.setLine(0, "");
	    }
	  }
	 
	  // Buy sign layout: line 1 "id" or "id:subid", line 2 amount, line 3 price in coins
	  @EventHandler
	  public void onInteract(PlayerInteractEvent e)
	  {
	    Player p = e.getPlayer();
	    // Both left and right clicks on the sign trigger a purchase.
	    if (((e.getAction() == Action.RIGHT_CLICK_BLOCK) || 
	      (e.getAction() == Action.LEFT_CLICK_BLOCK)) && 
	      ((e.getClickedBlock().getState() instanceof Sign)))
	    {
	      Sign s = (Sign)e.getClickedBlock().getState();
	      if (s.getLine(0).equalsIgnoreCase("§b§k----§1§lBuy§b§k----"))
	      {
	        if (s.getLine(1).contains(":"))
	        {
	          // "35:14" gives ID 35 and subID 14. Without a colon, subID is 0.
	          String[] parts = s.getLine(1).split(":");
	          // Integer.valueOf throws on non-numeric sign lines. The handler then stops before
	          // any coins are taken.
	          this.ID = Integer.valueOf(parts[0]);
	          this.subID = Integer.valueOf(parts[1]);
	          this.amount = Integer.valueOf(s.getLine(2));
	        }
	        else
	        {
	          this.ID = Integer.valueOf(s.getLine(1));
	          this.subID = 0;
	          this.amount = Integer.valueOf(s.getLine(2));
	        }
	        this.coins = Integer.valueOf(s.getLine(3));
	        // The price is compared with the balance. For example, with 50 coins and a price of
	        // 30, the handler removes 30 and adds the item. With 20 coins, it only sends the
	        // message.
	        if (Mysql.getCoins(p) >= this.coins)
	        {
	          Mysql.removeCoins(p, this.coins);
	          @SuppressWarnings("deprecation")
			  ItemStack i = new ItemStack(this.ID, this.amount, (short)this.subID);
	          i.setItemMeta(i.getItemMeta());
	          p.getInventory().addItem(i);
	        }
	        else
	        {
	          p.sendMessage(Main.getinstand().prefix + "§cDu hast keine §4" + this.coins + "§cCoins!");
	        }
	      }
	    }
	  }
	  @EventHandler
	  public static void invclick(InventoryClickEvent e){
		  // Clicks in any inventory whose title contains this text are cancelled so items can't be
		  // taken. All other inventories are explicitly uncancelled.
		  if(e.getInventory().getTitle().contains("§c Spieler | Verstoß Anzahl")){
			  e.setCancelled(true);
		  }else{
			  e.setCancelled(false);
		  }
	  }
	
	
}
