/*
 * Static MySQL access layer for coins, kill and death stats, chat filter words, per-player filter
 * violation counts and filter on/off toggles, all through the single static Connection con opened
 * by connact. connact must run before the other methods, since the queries use con directly and a
 * null con would throw. Readers look a player up by UUID and return -1 when no row exists or the
 * query fails; setters first call the matching reader and insert a new row on -1, otherwise update
 * the existing one. The add and remove helpers build on that pair by reading the current value and
 * writing the sum.
 */
package zalvevia.main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.bukkit.entity.Player;

public class Mysql extends Main{

	/**
	 * Shared by every method; stays null if connact fails, which isConnected reports as not
	 * connected.
	 */
	public static Connection con;
	
//Connection:
	
	public static void connact() {
	    // Opening is skipped when con is already set, so repeated calls keep the first connection;
	    // the autoReconnect=true URL parameter asks the MySQL driver to reconnect after a dropped
	    // link.
	    if(!isConnected()) {
			try {
				con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database +"?autoReconnect=true", username, password);
				System.out.println("Mysql Verbunden!");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static void disconact() {
	    if(isConnected()) {
			try {
				con.close();
				System.out.println("Mysql Getrennt!");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only checks that con was assigned, not whether it is still open.
	 */
	public static boolean isConnected() {
	    return (con==null?false:true);
	}

	public static void createTables(){
	if(isConnected()) {
		try {
		// IF NOT EXISTS lets these run on every start; Stats keeps Kills and Deaths as VARCHAR, so
		// the stats readers parse them with Integer.valueOf and the writers store String.valueOf.
		con.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS CoinsApi (User VARCHAR(100), UUID VARCHAR(100), Coins INT(16))");
		con.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS Filter (Filter VARCHAR(100))");
		
		con.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS FilterVerstoß (User VARCHAR(100), UUID VARCHAR(100), Verstoesse INT(16))");
		con.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS FilterToggle (FilterAbteil VARCHAR(100),Toggle INT(16))");
		con.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS Stats (Spielername VARCHAR(100), UUID VARCHAR(100), Kills VARCHAR(100), Deaths VARCHAR(100))");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	}
//Coinsapi
	public static int getCoins(Player p) {
		String uuid = p.getUniqueId().toString();
		try {
		PreparedStatement st = con.prepareStatement("SELECT * FROM CoinsApi WHERE UUID = ?");
		st.setString(1, uuid);
		ResultSet rs = st.executeQuery();
		// -1 marks no row; because the catch also returns -1, a stored balance of -1 cannot be
		// told apart from a missing player.
		if(!rs.next()){
		return -1;
		}else {
		return rs.getInt("Coins");
		}
		} catch (SQLException e) {
		e.printStackTrace();
		return -1;
		}
		}

		public static void setCoins(Player p, int coins) {
		String uuid = p.getUniqueId().toString();
		// Insert-or-update chosen by a prior read: a new player's row also gets the name, while
		// later updates change only the coins and keep the name as first written.
		if(getCoins(p)==-1) {
		try {
		PreparedStatement st = con.prepareStatement("INSERT INTO CoinsApi(coins, UUID, User) VALUES (?,?,?)");
		st.setInt(1, coins);
		st.setString(2, uuid);
		st.setString(3, p.getName());
		st.executeUpdate();
		} catch (SQLException e) {
		e.printStackTrace();
		}
		}else {
		try {
		PreparedStatement st = con.prepareStatement("UPDATE CoinsApi SET coins= ? WHERE UUID = ?");
		st.setInt(1, coins);
		st.setString(2, uuid);
		st.executeUpdate();
		} catch (SQLException e) {
		e.printStackTrace();
		}
		}
		}

		/**
		 * Reads and writes in two separate queries with no transaction between them. For example,
		 * 50 coins plus 20 stores 70. A missing row (-1) counts as 0 coins.
		 */
		public static void addCoins(Player p, int coins) {
		int old = getCoins(p);
		setCoins(p, (old == -1 ? 0 : old)+coins);
		}

		/**
		 * Mirror of addCoins with no lower bound: 50 minus 20 stores 30, 10 minus 20 stores -10,
		 * and a missing row minus 20 stores -20.
		 */
		public static void removeCoins(Player p, int coins) {
		int old = getCoins(p);
		setCoins(p, (old == -1 ? 0 : old)-coins);
		
		}
		/**
		 * Runs a complete SQL string with no bound parameters and closes the statement in finally
		 * whether or not it succeeded; errors are only printed.
		 */
		public static void update(String query){
		        PreparedStatement ps = null;
		        try {
		            ps = con.prepareStatement(query);
		            ps.executeUpdate();
		        } catch (SQLException e) {
		            e.printStackTrace();
		        } finally {
		            if(ps != null){
		                try {
		                    ps.close();
		                } catch (SQLException e) {
		                    e.printStackTrace();
		                }
		            }
		        }
		    }
		    //Stats Api
		public static void addkillStats(Player p, int kills) {
			String uuid = p.getUniqueId().toString();
			String kill = String.valueOf(kills);
			// A new row gets the given kills and "0" deaths; an existing row gets its current
			// kills plus the argument, for example 4 stored plus 1 writes "5". The update path
			// calls getKills a second time rather than reusing the first result.
			if(getKills(p)==-1) {
			try {
			PreparedStatement st = con.prepareStatement("INSERT INTO Stats(Spielername,UUID,Kills,Deaths) VALUES (?,?,?,?)");
			st.setString(1, p.getName());
			st.setString(2, uuid);
			st.setString(3, kill);
			st.setString(4, "0");
			st.executeUpdate();
			} catch (SQLException e) {
			e.printStackTrace();
			}
			}else {
			try {
			PreparedStatement st = con.prepareStatement("UPDATE Stats SET Kills= ? WHERE UUID = ?");
			st.setString(2, uuid);
			st.setString(1, String.valueOf(getKills(p)+kills));
			st.executeUpdate();
			} catch (SQLException e) {
			e.printStackTrace();
			}
			}
			}
					public static void adddeathsStats(Player p, int deaths) {
						String uuid = p.getUniqueId().toString();
						String death = String.valueOf(deaths);
						// Same pattern for deaths: a new row starts with "0" kills, so the first
						// death of a player with no stats stores kills 0, deaths 1.
						if(getDeaths(p)==-1) {
						try {
						PreparedStatement st = con.prepareStatement("INSERT INTO Stats(Spielername,UUID,Kills,Deaths) VALUES (?,?,?,?)");
						st.setString(1, p.getName());
						st.setString(2, uuid);
						st.setString(3, "0");
						st.setString(4, death);
						st.executeUpdate();
						} catch (SQLException e) {
						e.printStackTrace();
						}
						}else {
						try {
						PreparedStatement st = con.prepareStatement("UPDATE Stats SET Deaths= ? WHERE UUID = ?");
						st.setString(2, uuid);
						st.setString(1, String.valueOf(getDeaths(p)+deaths));
						st.executeUpdate();
						} catch (SQLException e) {
						e.printStackTrace();
						}
						}
		}
		/**
		 * Adds the negated amount, so removing 2 from 5 stores 3; for a player without a row it
		 * inserts one with deaths -2.
		 */
		public static void removedeathStats(Player p, int deaths) {
		adddeathsStats(p, -deaths);
		}
		public static void removekillsStats(Player p, int kills) {
		addkillStats(p, -kills);
		}
		public static int getKills(Player p) {
			String uuid = p.getUniqueId().toString();
			try {
			PreparedStatement st = con.prepareStatement("SELECT * FROM Stats WHERE UUID = ? ");
			st.setString(1, uuid);
			ResultSet rs = st.executeQuery();
			if(!rs.next())
			{
			return -1;
			}else {
			// Integer.valueOf on the VARCHAR column throws NumberFormatException for non-numeric
			// text, which the SQLException catch does not handle.
			return Integer.valueOf(rs.getString("Kills"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public static int getDeaths(Player p) {
	String uuid = p.getUniqueId().toString();
	try {
	PreparedStatement st = con.prepareStatement("SELECT * FROM Stats WHERE UUID = ? ");
	st.setString(1, uuid);
	ResultSet rs = st.executeQuery();
	if(!rs.next())
	{
	return -1;
	}else {
	return Integer.valueOf(rs.getString("Deaths"));
	}
	} catch (SQLException e) {
	e.printStackTrace();
	return -1;
	}
	}
	/**
	 * The caller owns the returned open ResultSet and its statement; on failure the error is
	 * printed and null is returned.
	 */
	public static ResultSet getResult(String query) {
	        PreparedStatement ps = null;
	        ResultSet rs = null;
	        try {
	            ps = con.prepareStatement(query);
	            rs = ps.executeQuery();
	            return rs;
	        } catch (SQLException e) {
	            e.printStackTrace();
	        } 
	        return null;
	    }
	public static void addFilter(String word) {
	        // Inserts with no duplicate check, so adding the same word twice stores two rows, and
	        // removeFilter then deletes every row with that exact word.
	        try {PreparedStatement st = con.prepareStatement("INSERT INTO Filter(Filter) VALUES (?)");st.setString(1, word);
	        st.executeUpdate();} catch (SQLException e) {e.printStackTrace();}
	}
	public static void removeFilter(String word) {
	        try {PreparedStatement st = con.prepareStatement("DELETE FROM `Filter` WHERE Filter = ?");st.setString(1, word);
	        st.executeUpdate();} catch (SQLException e) {e.printStackTrace();}
	}
	public static ArrayList<String> getFilter(){
		ArrayList<String> g = new ArrayList<String>();
		 try {
		        PreparedStatement st = con.prepareStatement("SELECT * FROM Filter");
		        ResultSet rs = st.executeQuery();
		        while(rs.next()) {
		          g.add(rs.getString("Filter"));
		        }
		    } catch (SQLException e) {
		        e.printStackTrace();
		      }
		return g;
	}
	/**
	 * Returns 1 if the Filter table has at least one row and 0 if it is empty or the query fails,
	 * not the number of rows.
	 */
	public static int getFilterammount() {
	    try {
	        PreparedStatement st = con.prepareStatement("SELECT * FROM Filter");
	        ResultSet rs = st.executeQuery();
	        if(!rs.next())
	        {
	          return 0;
	        }else {
	          return 1;
	        }
	    } catch (SQLException e) {
	        e.printStackTrace();
	        return 0;
	      }
		
	}
	/**
	 * Same 0-or-1 rule, applied to the violation table.
	 */
	public static int getFilterVerammount() {
	    try {
	        PreparedStatement st = con.prepareStatement("SELECT * FROM FilterVerstoß");
	        ResultSet rs = st.executeQuery();
	        if(!rs.next())
	        {
	          return 0;
	        }else {
	          return 1;
	        }
	    } catch (SQLException e) {
	        e.printStackTrace();
	        return 0;
	      }	
	}
	public static ArrayList<String> getFilterverList(){
		ArrayList<String> g = new ArrayList<String>();
		 try {
		        PreparedStatement st = con.prepareStatement("SELECT * FROM FilterVerstoß");
		        ResultSet rs = st.executeQuery();
		        while(rs.next()) {
		          // Collects the User column of every violation row, in the order the database
		          // returns them.
		          g.add(rs.getString("User"));
		        }
		    } catch (SQLException e) {
		        e.printStackTrace();
		      }
		return g;
	}
	   public static int getFilterver(Player p) {
				String uuid = p.getUniqueId().toString();
		        try {
		        PreparedStatement st = con.prepareStatement("SELECT * FROM FilterVerstoß WHERE UUID = ?");
		        st.setString(1, uuid);
		        ResultSet rs = st.executeQuery();
		        if(!rs.next())
		        {
		          return -1;
		        }else {
		          return rs.getInt("Verstoesse");
		        }
		    } catch (SQLException e) {
		        e.printStackTrace();
		        return -1;
		      }
	    }
	   /**
	    * Matches on the stored name rather than the UUID, so it finds the name as written when the
	    * row was inserted; -1 when nothing matches.
	    */
	   public static int getFilterverstoname(String name) {
	        try {
	        PreparedStatement st = con.prepareStatement("SELECT * FROM FilterVerstoß WHERE User = ?");
	        st.setString(1, name);
	        ResultSet rs = st.executeQuery();
	        if(!rs.next())
	        {
	          return -1;
	        }else {
	          return rs.getInt("Verstoesse");
	        }
	    } catch (SQLException e) {
	        e.printStackTrace();
	        return -1;
	      }
	    }
	   public static String getFiltervername(Player p) {
			String uuid = p.getUniqueId().toString();
	        try {
	        PreparedStatement st = con.prepareStatement("SELECT * FROM FilterVerstoß WHERE UUID = ?");
	        st.setString(1, uuid);
	        ResultSet rs = st.executeQuery();
	        if(!rs.next())
	        {
	          // An empty string stands for no row or a failed query.
	          return "";
	        }else {
	          return rs.getString("User");
	        }
	    } catch (SQLException e) {
	        e.printStackTrace();
	        return "";
	      }
    }
	   
	public static void setFilterver(Player p, int Verstoß) {
	String uuid = p.getUniqueId().toString();
	// Insert-or-update like setCoins; parameters are set out of order but by index, so 1 is the
	// name, 2 the UUID and 3 the count.
	if(getFilterver(p)==-1) {
	    try {PreparedStatement st = con.prepareStatement("INSERT INTO FilterVerstoß(User, UUID, Verstoesse) VALUES (?,?,?)");
		    st.setInt(3, Verstoß);
		    st.setString(2, uuid);
		    st.setString(1, p.getName());
	    st.executeUpdate();} catch (SQLException e) {
	    e.printStackTrace();
	    }
		}else {
		    try {
		    PreparedStatement st = con.prepareStatement("UPDATE FilterVerstoß SET Verstoesse= ? WHERE UUID = ?");
		    st.setInt(1, Verstoß);
		    st.setString(2, uuid);
		    st.executeUpdate();
		    } catch (SQLException e) {
		    e.printStackTrace();
		    }
		}
	}
	public static void addFilterver(Player p, int Verstoß) {
	// Reads then writes, for example 2 stored plus 1 stores 3. A missing row (-1) counts as 0.
	int old = getFilterver(p);
	setFilterver(p, (old == -1 ? 0 : old)+Verstoß);
	}

	/**
	 * Same read-then-write as addFilterver but subtracting, with no lower bound: 1 stored minus 2
	 * stores -1, and a missing row minus 1 stores -1.
	 */
	public static void removeFilterver(Player p, int Verstoß) {
	int old = getFilterver(p);
	setFilterver(p, (old == -1 ? 0 : old)-Verstoß);
	}
		/**
		 * Returns the stored Toggle number for the named section, or -1 when no row exists or the
		 * query fails; onEnable relies on that -1 to seed its defaults.
		 */
		public static int gettoggleFilter(String Filter) {
	        try {
		        PreparedStatement st = con.prepareStatement("SELECT * FROM FilterToggle WHERE FilterAbteil = ?");
		        st.setString(1, Filter);
		        ResultSet rs = st.executeQuery();
		        if(!rs.next())
		        {
		          return -1;
		        }else {
		          return rs.getInt("Toggle");
		        }
		    } catch (SQLException e) {
		        e.printStackTrace();
		        return -1;
		      }
		    }
		/**
		 * Scans every filter row and compares ignoring case, so "Spam" matches a stored "spam";
		 * returns 1 on the first match, 0 when none match or the query fails.
		 */
		public static int getFiltername(String Filter) {
		    try {
		        PreparedStatement st = con.prepareStatement("SELECT * FROM Filter");
		        ResultSet rs = st.executeQuery();
		        while(rs.next()) {
		        	if(rs.getString("Filter").equalsIgnoreCase(Filter)) {
		        		return 1;
		        	}
		        }
		        return 0;
		    } catch (SQLException e) {
		        e.printStackTrace();
		        return 0;
		      }
		    }
		
		/**
		 * Insert-or-update keyed on FilterAbteil; onEnable calls it with 1 for its two default
		 * sections.
		 */
		public static void togglefilter(String Filter, int toggle) {
		if(gettoggleFilter(Filter)==-1) {
		    try {
		    PreparedStatement st = con.prepareStatement("INSERT INTO FilterToggle(FilterAbteil, Toggle) VALUES (?,?)");
		    st.setInt(2, toggle);
		    st.setString(1, Filter);
		    st.executeUpdate();
		    } catch (SQLException e) {
		    e.printStackTrace();
		    }
		    }else {
		    try {
		    PreparedStatement st = con.prepareStatement("UPDATE FilterToggle SET Toggle= ? WHERE FilterAbteil = ?");
		    st.setInt(1, toggle);
		    st.setString(2, Filter);
		    st.executeUpdate();
		    } catch (SQLException e) {
		    e.printStackTrace();
		    }
		    }
	}
	
		
		
}
