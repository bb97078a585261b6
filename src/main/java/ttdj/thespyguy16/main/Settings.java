/*
 * Creates, loads, upgrades and reloads the plugin's three YAML files in its data folder:
 * config.yml and extras.yml through SimpleConfig, and messages.yml through Bukkit's
 * YamlConfiguration. The loaded files and their File handles live in static fields, so other code
 * reads them as Settings.config, Settings.extras and Settings.messages. The Version key in
 * config.yml is compared with the running plugin's version to decide whether files must be
 * rewritten. SetupFiles must run before ReloadFiles, because ReloadFiles uses the File handles the
 * setup methods store.
 */
package ttdj.thespyguy16.main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import ttdj.thespyguy16.utils.SimpleConfig;
import ttdj.thespyguy16.utils.SimpleConfigManager;

/**
 * Static holder with no instance state; each public method works on the shared static fields.
 */
public class Settings {

	static Plugin p;
	
	/**
	 * Shared factory for SimpleConfig files; SetupConfig and SetupExtras each replace it with a
	 * fresh manager for the given plugin.
	 */
	public static SimpleConfigManager manager;
	
	/**
	 * Main settings, filled by SetupConfig; SetupExtras and SetupMessages read its Version key, so
	 * it must be loaded before they run.
	 */
	public static SimpleConfig config;
	/**
	 * Kept so ReloadFiles can tell whether config.yml still exists on disk.
	 */
	static File cfile;
	
	public static SimpleConfig extras;
	static File efile;
	
	/**
	 * Plain Bukkit configuration rather than a SimpleConfig, because the file is copied from the
	 * plugin jar instead of being built key by key.
	 */
	public static FileConfiguration messages;
	static File mfile;
	
	/**
	 * The order is required: SetupExtras and SetupMessages call config.getString("Version") on
	 * their existing-file path, which needs config to have been assigned by SetupConfig first.
	 */
	public static void SetupFiles(Plugin p){
		SetupConfig(p);
		SetupExtras(p);
		SetupMessages(p);
	}
	
	@SuppressWarnings("deprecation")
	public static void SetupConfig(Plugin p){
		
		// The cast means the plugin passed in must be a JavaPlugin, or a ClassCastException is
		// thrown here.
		Settings.manager = new SimpleConfigManager((JavaPlugin) p);
		
		// Same header for both branches below, so a new file and an upgraded file start with
		// identical text.
		String configheader[] = 
			{
				"TimeToDoubleJump",
				"Author ExampleAuthor",
				"Website http://ttdj-author.example"
			};

		// Resolved against the plugin's data folder, so the path depends on the plugin passed in.
		cfile = new File(p.getDataFolder() , "config.yml");
		
		// First run: the file is absent, so every key is written with its default and the file is
		// saved once at the end.
		if (!cfile.exists()) { 
			// Creates the data folder if it does not exist yet; on a later run it already exists.
			cfile.getParentFile().mkdirs();
			config = Settings.manager.getNewConfig("config.yml", configheader);
			try {
				
				// The optional third argument to set is extra text stored with the key, passed in
				// the same places in both branches so both produce the same layout.
				config.set("Walking.Forward", 1.5);
				config.set("Walking.Height", 1.0);
				config.set("Sprinting.Forward", 2.0, "Make your sprinting forward more then your walking forward!");
				config.set("Sprinting.Height", 1.0);
				config.set("Sneaking", 0.4, "This number will subract from any heights above!");
				config.set("Toggles", "Disable", "If enabled you would have to toggle doublejump on/off!");
				config.set("EnableToggleOnJoin", true);
					
				config.set("Water", false, "Disable doublejump in these types of liquids?");
				config.set("Lava", false);
				
				config.set("Command", "/fly", "Link your fly plugin with TTDJ! (Optional)");
				config.set("Permission", "essentials.fly");
				
				config.set("Effects.Flames", true, "Effect that will be played when you doublejump!");
				config.set("Effects.Small_Smoke", false);
				config.set("Effects.Large_Smoke", false);
				config.set("Effects.Ender_Teleport", false);
				config.set("Effects.Potion_Break", false);
				config.set("Effects.Music_Notes", false);
				config.set("Effects.Clouds", false);
				config.set("Effects.Hearts", false);
				config.set("Effects.Redstone", false);
				config.set("Effects.Slime", false);
				config.set("Effects.Lava_Pop", false);
				
				config.set("EnableOtherEffect", false, "Would like a different effect that is not listed above!");
				config.set("Effect", "put_effect_here");
				
				config.set("Sounds.Bat_Takeoff", true, "Sound that will be played when you doublejump!");
				config.set("Sounds.Dragon_Wings", false);
				config.set("Sounds.Chicken_Egg_Pop", false);
				config.set("Sounds.Item_Pickup", false);
				config.set("Sounds.Anvil_Break", false);
				config.set("Sounds.Arrow_Shot", false);
				config.set("Sounds.Extinguish", false);
				config.set("Sounds.Tool_Break", false);
				config.set("Sounds.Ghast_Shooting", false);
				config.set("Sounds.Blaze_Shooting", false);
				config.set("Sounds.Cannon_Shooting", false);
				
				config.set("EnableOtherSound", false, "Would like a different sound that is not listed above!");
				config.set("Sound", "put_sound_here");
				
				config.set("Volume", 1);
				config.set("Pitch", 1);
				
				config.set("Cooldown Settings.Cooldown", "Disable", "Cooldown after each DoubleJump!");
				config.set("Cooldown Settings.Time", 15);
				config.set("Cooldown Settings.CooldownSound", true);
				config.set("Cooldown Settings.CountdownSound", true);
				config.set("Cooldown Settings.PermissionToCheck", false);
				config.set("Cooldown Settings.Messages.Starting", true);
				config.set("Cooldown Settings.Messages.Ending", true);

				// Builds the default zone list from whatever getStringList returns for the
				// not-yet-set key, then adds the two sample entries before storing the list.
				List<String> nodoublejumpzones = config.getStringList("NoDoubleJumpZones");
				nodoublejumpzones.add("region1");
				nodoublejumpzones.add("region2");
				config.set("NoDoubleJumpZones", nodoublejumpzones, "Disable DoubleJumping in types of regions listed below!");
				
				List<String> enabledworlds = config.getStringList("EnabledWorlds");
				enabledworlds.add("all");
				config.set("EnabledWorlds", enabledworlds, "Enable TimeToDoubleJump in the worlds listed below!");
				
				// Stamps the running plugin version; this is the value later runs compare against
				// to decide whether an upgrade is needed.
				config.set("Version", p.getDescription().getVersion(), "Version of TTDJ you have. Dont change this!");
				
				// Nothing is written to disk until this call, so an exception in any earlier set
				// skips the save and is only printed.
				config.saveConfig();
				
			} catch (Exception e) {
				// Failures are logged and swallowed; config remains assigned and setup continues
				// with the other files.
				e.printStackTrace();
			}
			
			
		}else{ 
			// Loads the existing file; the header is passed again so a rewrite keeps it.
			Settings.config = Settings.manager.getNewConfig("config.yml", configheader);
			// Outdated config: keep the user's values and rewrite the file in the current layout
			if(!config.getString("Version").equals(p.getDescription().getVersion())){
				
				// Every current value is captured into locals first, because the same keys are
				// then set again after the file is deleted.
				double WalkingForward = config.getDouble("Walking.Forward");
				double WalkingHeight = config.getDouble("Walking.Height");
				double SprintingForward = config.getDouble("Sprinting.Forward");
				double SprintingHeight = config.getDouble("Sprinting.Height");
				
				double Sneaking = config.getDouble("Sneaking");
				
				String Toggles = config.getString("Toggles");
				boolean EnableToggleOnJoin = config.getBoolean("EnableToggleOnJoin");
				
				boolean Water = config.getBoolean("Water");
				boolean Lava = config.getBoolean("Lava");
				
				String Command = config.getString("Command");
				String Permission = config.getString("Permission");
				
				boolean Flames = config.getBoolean("Effects.Flames");
				boolean Small_Smoke = config.getBoolean("Effects.Small_Smoke");
				boolean Large_Smoke = config.getBoolean("Effects.Large_Smoke");
				boolean Ender_Teleport = config.getBoolean("Effects.Ender_Teleport");
				boolean Potion_Break = config.getBoolean("Effects.Potion_Break");
				boolean Music_Notes = config.getBoolean("Effects.Music_Notes");
				boolean Clouds = config.getBoolean("Effects.Clouds");
				boolean Hearts = config.getBoolean("Effects.Hearts");
				boolean Redstone = config.getBoolean("Effects.Redstone");
				boolean Slime = config.getBoolean("Effects.Slime");
				boolean Lava_Pop = config.getBoolean("Effects.Lava_Pop");
				
				boolean EnableOtherEffects = config.getBoolean("EnableOtherEffect");
				String Effect = config.getString("Effect");
				
				boolean Bat_Takeoff = config.getBoolean("Sounds.Bat_Takeoff");
				boolean Dragon_Wings = config.getBoolean("Sounds.Dragon_Wings");
				boolean Chicken_Egg_Pop = config.getBoolean("Sounds.Chicken_Egg_Pop");
				boolean Item_Pickup = config.getBoolean("Sounds.Item_Pickup");
				boolean Anvil_Break = config.getBoolean("Sounds.Anvil_Break");
				boolean Arrow_Shot = config.getBoolean("Sounds.Arrow_Shot");
				boolean Extinguish = config.getBoolean("Sounds.Extinguish");
				boolean Tool_Break = config.getBoolean("Sounds.Tool_Break");
				boolean Ghast_Shooting = config.getBoolean("Sounds.Ghast_Shooting");
				boolean Blaze_Shooting = config.getBoolean("Sounds.Blaze_Shooting");
				boolean Cannon_Shooting = config.getBoolean("Sounds.Cannon_Shooting");
				
				boolean EnableOtherSound = config.getBoolean("EnableOtherSound");
				String Sound = config.getString("Sound");
				
				double Volume = config.getDouble("Volume");
				double Pitch = config.getDouble("Pitch");
				
				String Cooldown = config.getString("Cooldown Settings.Cooldown");
				int Time = config.getInt("Cooldown Settings.Time");
				boolean CooldownSound = config.getBoolean("Cooldown Settings.CooldownSound");
				boolean CountdownSound = config.getBoolean("Cooldown Settings.CountdownSound");
				boolean PermissionToCheck = config.getBoolean("Cooldown Settings.PermissionToCheck");
				boolean StartMessage = config.getBoolean("Cooldown Settings.Messages.Starting");
				boolean EndMessage = config.getBoolean("Cooldown Settings.Messages.Ending");
				
				List<String> NoDoubleJumpZones = config.getStringList("NoDoubleJumpZones");
				List<String> EnabledWorlds = config.getStringList("EnabledWorlds");
				
				// Removes the old file from disk; the captured values are then written back in the
				// fixed order used for a new install and saved, which recreates the file.
				cfile.delete();
				
				// Each key is written back with its captured value and the same extra text as the
				// first-run branch; for example, a server that set Walking.Forward to 2.5 keeps
				// 2.5 rather than getting the default 1.5.
				config.set("Walking.Forward", WalkingForward);
				config.set("Walking.Height", WalkingHeight);
				config.set("Sprinting.Forward", SprintingForward, "Make your sprinting forward more then your walking forward!");
				config.set("Sprinting.Height", SprintingHeight);
				config.set("Sneaking", Sneaking, "This number will subract from any heights above!");
				config.set("Toggles", Toggles, "If enabled you would have to toggle doublejump on/off!");
				config.set("EnableToggleOnJoin", EnableToggleOnJoin);
					
				config.set("Water", Water, "Disable doublejump in these types of liquids?");
				config.set("Lava", Lava);
				
				config.set("Command", Command, "Link your fly plugin with TTDJ! (Optional)");
				config.set("Permission", Permission);
				
				config.set("Effects.Flames", Flames, "Effect that will be played when you doublejump!");
				config.set("Effects.Small_Smoke", Small_Smoke);
				config.set("Effects.Large_Smoke", Large_Smoke);
				config.set("Effects.Ender_Teleport", Ender_Teleport);
				config.set("Effects.Potion_Break", Potion_Break);
				config.set("Effects.Music_Notes", Music_Notes);
				config.set("Effects.Clouds", Clouds);
				config.set("Effects.Hearts", Hearts);
				config.set("Effects.Redstone", Redstone);
				config.set("Effects.Slime", Slime);
				config.set("Effects.Lava_Pop", Lava_Pop);
				
				config.set("EnableOtherEffect", EnableOtherEffects, "Would like a different effect that is not listed above!");
				config.set("Effect", Effect);
				
				config.set("Sounds.Bat_Takeoff", Bat_Takeoff, "Sound that will be played when you doublejump!");
				config.set("Sounds.Dragon_Wings", Dragon_Wings);
				config.set("Sounds.Chicken_Egg_Pop", Chicken_Egg_Pop);
				config.set("Sounds.Item_Pickup", Item_Pickup);
				config.set("Sounds.Anvil_Break", Anvil_Break);
				config.set("Sounds.Arrow_Shot", Arrow_Shot);
				config.set("Sounds.Extinguish", Extinguish);
				config.set("Sounds.Tool_Break", Tool_Break);
				config.set("Sounds.Ghast_Shooting", Ghast_Shooting);
				config.set("Sounds.Blaze_Shooting", Blaze_Shooting);
				config.set("Sounds.Cannon_Shooting", Cannon_Shooting);
				
				config.set("EnableOtherSound", EnableOtherSound, "Would like a different sound that is not listed above!");
				config.set("Sound", Sound);
				
				config.set("Volume", Volume);
				config.set("Pitch", Pitch);
				
				config.set("Cooldown Settings.Cooldown", Cooldown, "Cooldown after each DoubleJump!");
				config.set("Cooldown Settings.Time", Time);
				config.set("Cooldown Settings.CooldownSound", CooldownSound);
				config.set("Cooldown Settings.CountdownSound", CountdownSound);
				config.set("Cooldown Settings.PermissionToCheck", PermissionToCheck);
				config.set("Cooldown Settings.Messages.Starting", StartMessage);
				config.set("Cooldown Settings.Messages.Ending", EndMessage);

				// The lists read earlier are written back as they were, including any regions or
				// worlds the server owner added.
				config.set("NoDoubleJumpZones", NoDoubleJumpZones, "Disable DoubleJumping in types of regions listed below!");
				config.set("EnabledWorlds", EnabledWorlds, "Enable TimeToDoubleJump in the worlds listed below!");
				
				// Updates the stored version so the next start compares equal and skips this
				// rewrite; the comparison is an exact string match, so stored "1.0" against
				// running "1.0.0" still counts as different.
				config.set("Version", p.getDescription().getVersion(), "Version of TTDJ you have. Dont change this!");
				
				config.saveConfig();
				
			}
		}
		
	}
	
	/**
	 * Same pattern as SetupConfig, but for extras.yml; it has no Version key of its own and relies
	 * on the main config's.
	 */
	@SuppressWarnings("deprecation")
	public static void SetupExtras(Plugin p){
		
		// Replaces the manager created by SetupConfig with a new one for the same plugin.
		Settings.manager = new SimpleConfigManager((JavaPlugin) p);
		
		String extrasheader[] = {"TimeToDoubleJump Extras"}; 
		// A string array as the third argument to set gives the key more than one line of extra
		// text, here for ActionBar and TitleBar.
		String actionbarheader[] = {"Displays at Bottom of your screen", "Used for doublejump or groundslam cooldown!"}; 
		String titlebarheader[] = {"Displays at Middle of your screen", "Used for doublejump or groundslam cooldown!"}; 
		
		efile = new File(p.getDataFolder() , "extras.yml");
		
		// First run: writes every default key for the extra features, then saves once.
		if (!efile.exists()) { 
			efile.getParentFile().mkdirs();
			extras = Settings.manager.getNewConfig("extras.yml", extrasheader);
			try {
				
				extras.set("ActionBar" , false, actionbarheader);
				extras.set("TitleBar" , false, titlebarheader);
				extras.set("XPBar" , false, "XP bar will display when you can or cant doublejump!");
				extras.set("Holiday Effects.Christmas" , false, "Holiday Effects that are used when doublejumping!");
				extras.set("Holiday Effects.Hanukkah" , false);
				extras.set("TrailEffects" , false, "Trail of a effect you picked behind you when doublejumping!");
				extras.set("HungerToDoubleJump" , false, "Hunger will be required to doublejump!");
				extras.set("TakeHalfOfHunger" , false);
				
				// GroundSlam and its cooldown use the string "Disable" like the main cooldown
				// setting, while the other switches in this file are booleans.
				extras.set("GroundSlam Settings.GroundSlam", "Disable", "When doublejumping hold the sneak button to GroundSlam!");
				extras.set("GroundSlam Settings.Speed", 1.6);
				extras.set("GroundSlam Settings.Sound", true);
				extras.set("GroundSlam Settings.Effect", true);
				extras.set("GroundSlam Settings.Damage.Damage", 1.0);
				extras.set("GroundSlam Settings.Damage.Players", false);
				extras.set("GroundSlam Settings.Damage.Mobs", true);
				extras.set("GroundSlam Settings.ForceBack.Height", 0.5);
				extras.set("GroundSlam Settings.ForceBack.Forward", 1.0);
				extras.set("GroundSlam Settings.ForceBack.Players", false);
				extras.set("GroundSlam Settings.ForceBack.Mobs", true);
				extras.set("GroundSlam Settings.Cooldown.Cooldown", "Disable");
				extras.set("GroundSlam Settings.Cooldown.Time", 20);
				extras.set("GroundSlam Settings.Cooldown.CooldownSound", true);
				extras.set("GroundSlam Settings.Cooldown.CountdownSound", true);
				extras.set("GroundSlam Settings.Cooldown.Messages.Starting", true);
				extras.set("GroundSlam Settings.Cooldown.Messages.Ending", true);

				// Only reached if every set above succeeded; otherwise the exception is printed
				// and the file may not exist yet.
				extras.saveConfig();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}else{ 
			Settings.extras = Settings.manager.getNewConfig("extras.yml", extrasheader);
			// Compares the Version in the in-memory main config, which SetupConfig has already set
			// to the running version whenever it rewrote config.yml.
			if(!config.getString("Version").equals(p.getDescription().getVersion())){
				
				// As in SetupConfig, all values are captured before the file is deleted so the
				// rewrite keeps the server owner's choices.
				boolean ActionBar = extras.getBoolean("ActionBar");
				boolean TitleBar = extras.getBoolean("TitleBar");
				boolean XPBar = extras.getBoolean("XPBar");
				boolean Christmas = extras.getBoolean("Holiday Effects.Christmas");
				boolean Hanukkah = extras.getBoolean("Holiday Effects.Hanukkah");
				boolean TrailEffects = extras.getBoolean("TrailEffects");
				boolean HungerToDoubleJump = extras.getBoolean("HungerToDoubleJump");
				boolean TakeHalfOfHunger = extras.getBoolean("TakeHalfOfHunger");
				
				String GroundSlam = extras.getString("GroundSlam Settings.GroundSlam");
				double Speed = extras.getDouble("GroundSlam Settings.Speed");
				boolean Sound = extras.getBoolean("GroundSlam Settings.Sound");
				boolean Effect = extras.getBoolean("GroundSlam Settings.Effect");
				
				double Damage = extras.getDouble("GroundSlam Settings.Damage.Damage");
				boolean DamagePlayers = extras.getBoolean("GroundSlam Settings.Damage.Players");
				boolean DamageMobs = extras.getBoolean("GroundSlam Settings.Damage.Mobs");
				double ForceBackHeight = extras.getDouble("GroundSlam Settings.ForceBack.Height");
				double ForceBackForward = extras.getDouble("GroundSlam Settings.ForceBack.Forward");
				boolean ForceBackPlayers = extras.getBoolean("GroundSlam Settings.ForceBack.Players");
				boolean ForceBackMobs = extras.getBoolean("GroundSlam Settings.ForceBack.Mobs");
				
				String Cooldown = extras.getString("GroundSlam Settings.Cooldown.Cooldown");
				int Time = extras.getInt("GroundSlam Settings.Cooldown.Time");
				boolean CooldownSound = extras.getBoolean("GroundSlam Settings.Cooldown.CooldownSound");
				boolean CountdownSound = extras.getBoolean("GroundSlam Settings.Cooldown.CountdownSound");
				boolean StartMessage = extras.getBoolean("GroundSlam Settings.Cooldown.Messages.Starting");
				boolean EndMessage = extras.getBoolean("GroundSlam Settings.Cooldown.Messages.Ending");
				
				// Deletes the old extras.yml; the saveConfig call below writes it again from the
				// captured values.
				efile.delete();
				
				extras.set("ActionBar" , ActionBar, actionbarheader);
				extras.set("TitleBar" , TitleBar, titlebarheader);
				extras.set("XPBar" , XPBar, "XP bar will display when you can or cant doublejump!");
				extras.set("Holiday Effects.Christmas" , Christmas, "Holiday Effects that are used when doublejumping!");
				extras.set("Holiday Effects.Hanukkah" , Hanukkah);
				extras.set("TrailEffects" , TrailEffects, "Trail of a effect you picked behind you when doublejumping!");
				extras.set("HungerToDoubleJump" , HungerToDoubleJump, "Hunger will be required to doublejump!");
				extras.set("TakeHalfOfHunger" , TakeHalfOfHunger);
				
				extras.set("GroundSlam Settings.GroundSlam", GroundSlam, "When doublejumping hold the sneak button to GroundSlam!");
				extras.set("GroundSlam Settings.Speed", Speed);
				extras.set("GroundSlam Settings.Sound", Sound);
				extras.set("GroundSlam Settings.Effect", Effect);
				extras.set("GroundSlam Settings.Damage.Damage", Damage);
				extras.set("GroundSlam Settings.Damage.Players", DamagePlayers);
				extras.set("GroundSlam Settings.Damage.Mobs", DamageMobs);
				extras.set("GroundSlam Settings.ForceBack.Height", ForceBackHeight);
				extras.set("GroundSlam Settings.ForceBack.Forward", ForceBackForward);
				extras.set("GroundSlam Settings.ForceBack.Players", ForceBackPlayers);
				extras.set("GroundSlam Settings.ForceBack.Mobs", ForceBackMobs);
				extras.set("GroundSlam Settings.Cooldown.Cooldown", Cooldown);
				extras.set("GroundSlam Settings.Cooldown.Time", Time);
				extras.set("GroundSlam Settings.Cooldown.CooldownSound", CooldownSound);
				extras.set("GroundSlam Settings.Cooldown.CountdownSound", CountdownSound);
				extras.set("GroundSlam Settings.Cooldown.Messages.Starting", StartMessage);
				extras.set("GroundSlam Settings.Cooldown.Messages.Ending", EndMessage);

				// Writes the rebuilt extras file in the same key order and with the same extra
				// text as a first-run install.
				extras.saveConfig();
				
			}			
		}
		
	}
	

	/**
	 * Unlike the other two files, messages.yml is not migrated key by key: it is copied whole from
	 * the plugin jar, or deleted when the version differs.
	 */
	public static void SetupMessages(Plugin p){
		
		mfile = new File(p.getDataFolder(), "messages.yml");
		
		// First run: copies the messages.yml bundled in the plugin jar into the data folder, then
		// falls through to load it.
		if(!mfile.exists()){
			mfile.getParentFile().mkdirs();
			Settings.copy(p.getResource("messages.yml"), mfile);
		}else{
			// On a version mismatch the file is deleted and the method returns without assigning
			// messages, so a later ReloadFiles finds the file missing and copies a fresh one from
			// the jar.
			if(!config.getString("Version").equals(p.getDescription().getVersion())){
				mfile.delete();
				return;
			}
		}

		// load can throw checked exceptions, hence the try block; loadConfiguration then builds a
		// new YamlConfiguration from the same file and replaces the one filled by load.
		messages = new YamlConfiguration();
		try {
			messages.load(mfile);
			messages = YamlConfiguration.loadConfiguration(mfile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1 at the end of the stream, then closes both
	 * streams; any exception is printed and not rethrown.
	 */
	public static void copy(InputStream in, File file){
		try {
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			// Writes only the len bytes actually read, so a final partial chunk is not padded with
			// stale buffer content.
			while((len=in.read(buf))>0){
				out.write(buf,0,len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Needs the File handles assigned by the setup methods, so SetupFiles must have run before; an
	 * existing file is reloaded in place with no version check, and a missing one is recreated
	 * with defaults.
	 */
	public static void ReloadFiles(Plugin p){
		if(cfile.exists()){
			// Reloads the same SimpleConfig object, so code holding Settings.config sees the new
			// values.
			config.reloadConfig();
		}else{
			SetupConfig(p);
		}
		if(efile.exists()){
			extras.reloadConfig();
		}else{
			SetupExtras(p);
		}
		if(mfile.exists()){
			// Replaces the messages object with a new one, so code that kept a reference to the
			// old one keeps the old text.
			messages = YamlConfiguration.loadConfiguration(mfile);
		}else{
			// Runs when the file was deleted, for example by the version check in SetupMessages,
			// and copies the bundled messages.yml back.
			SetupMessages(p);
		}
	}
	
}
