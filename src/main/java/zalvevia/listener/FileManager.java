/*
 * Keeps config.yml in the plugin folder. setStandardConfig writes default values for any keys that
 * are missing, and readConfig copies the values into fields on the Main instance. Both methods
 * reload the file from disk through getFileConfiguration, so running setStandardConfig first makes
 * sure every key readConfig asks for exists. Each key name includes its trailing colon, and the
 * read and write sides use identical strings.
 */
package zalvevia.listener;

import zalvevia.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class FileManager implements Listener {
    
	  public static File getConfigFile()
	  {
	    return new File("plugins/CitybuildbyExampleUser", "config.yml");
	  }

	  public static FileConfiguration getFileConfiguration()
	  {
	    return YamlConfiguration.loadConfiguration(getConfigFile());
	  }
	  
	  public static void setStandardConfig(){
		  
		  FileConfiguration cfg = getFileConfiguration();
		  
		  // With copyDefaults on, save writes each default only where the file lacks that key.
		  // Values already in the file are kept.
		  cfg.options().copyDefaults(true);
		  cfg.addDefault("Prefix:", "§8[§6Zalvevia§8] §7");
		  cfg.addDefault("Servername:", "mc.server.example");
		  cfg.addDefault("Ts IP:", "mc.server.example");
		  cfg.addDefault("Host:", "localhost");
		  cfg.addDefault("Port:", "3306");
		  cfg.addDefault("User:", "root");
		  cfg.addDefault("Passwort:", "");
		  cfg.addDefault("Database:", "System");
		  cfg.addDefault("Sprache(German|English)\tComming Soon!", "German");
		  
	    try
	    {
	      cfg.save(getConfigFile());
	    }
	    catch (IOException e)
	    {
	      // If the save fails, only the stack trace is printed, and readConfig then reads whatever
	      // is on disk.
	      e.printStackTrace();
	    }
	  }
	  
	  public static void readConfig(){
		  	FileConfiguration cfg = getFileConfiguration();
		  	// '&' codes become '§' codes and a space is appended, so "&6Zal" turns into "§6Zal ".
		  	// Every message in Filter and JoinManager starts with this prefix.
		  	Main.getinstand().prefix = ChatColor.translateAlternateColorCodes('&', cfg.getString("Prefix:") + " ");
		  	Main.getinstand().servername = cfg.getString("Servername:");
		  	Main.getinstand().host = cfg.getString("Host:");
		  	Main.getinstand().port = cfg.getString("Port:");
		  	Main.getinstand().username = cfg.getString("User:");
		  	Main.getinstand().password = cfg.getString("Passwort:");
		  	Main.getinstand().database = cfg.getString("Database:");
		  	Main.getinstand().ts = cfg.getString("Ts IP:");
		  	Main.getinstand().sprache = cfg.getString("Sprache(German|English)\tComming Soon!");
	  }

}
