/*
 * Bukkit plugin entry point for a double-jump plugin. On enable it registers three event
 * listeners, loads its files through Settings, looks for an enabled WorldGuard, starts Metrics,
 * and creates the cooldown maps that CustomEvents keeps in static fields. The /timetodoublejump
 * (or /ttdj) command reads those maps and the Settings configs. Its help, resetfiles, reload and
 * info subcommands work for any sender. Its check, toggle, on and off subcommands run only for
 * players.
 */
package ttdj.thespyguy16.main;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ttdj.thespyguy16.listeners.CustomEvents;
import ttdj.thespyguy16.listeners.DoubleJump;
import ttdj.thespyguy16.listeners.PlayerListener;
import ttdj.thespyguy16.utils.Metrics;

public class Main extends JavaPlugin {

	/**
	 * Assigned as the last step of onEnable and cleared in onDisable, so it is null before the
	 * plugin finishes enabling and after it is disabled.
	 */
	public static Main instance;

	/**
	 * Each listener is built with this plugin and registered against it, so Bukkit drops all three
	 * when the plugin is disabled.
	 */
	public void SetupEvents()
	{
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new CustomEvents(this), this);
		pm.registerEvents(new PlayerListener(this), this);
		pm.registerEvents(new DoubleJump(this), this);
	}
	
	public void DetectingSupportedPlugins()
	{
		// Both checks are needed: a plugin can be installed but disabled, and then WorldGuard is
		// not used.
		if(Bukkit.getPluginManager().getPlugin("WorldGuard") != null && Bukkit.getPluginManager().getPlugin("WorldGuard").isEnabled())
		{
			WorldGuard = (WorldGuardPlugin) loadWorldGuard("WorldGuard");
		}
	}
	
	/**
	 * Stays null unless DetectingSupportedPlugins found an enabled WorldGuard, so any reader must
	 * handle null.
	 */
	public static WorldGuardPlugin WorldGuard = null;
	
	private Plugin loadWorldGuard(String wg)
	{
	    // WorldGuard may not be loaded, and then this is null
	    return getServer().getPluginManager().getPlugin(wg);
	}
	
	
	public void onEnable()
	{
		// Listeners go in first, then the files are loaded, so Settings is ready before the
		// WorldGuard check and the commands use it.
		SetupEvents();
		Settings.SetupFiles(this);
		DetectingSupportedPlugins();
		new Metrics(this);
		// Each enable replaces these maps with empty ones, so cooldowns from an earlier run are
		// lost. The two read by the check subcommand are keyed by player name.
		CustomEvents.InDoubleJumpCD = new HashMap<>();
		CustomEvents.DoubleJumpCDTime = new HashMap<>();
		CustomEvents.InGroundSlamCD = new HashMap<>();
		CustomEvents.GroundSlamCDTime = new HashMap<>();
		CustomEvents.DoubleJumpNormalCD = new HashMap<>();
		CustomEvents.DoubleJumpNormalCDTime = new HashMap<>();
		instance = this;
	}
	
	public void onDisable()
	{
		instance = null;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// Both names are matched because either one can arrive as the command name here.
		if (cmd.getName().equals("timetodoublejump") || cmd.getName().equals("ttdj"))
		{
			// A bare /ttdj shows the same help as /ttdj help.
			if(args.length == 0)
			{
				CustomEvents.HelpMessage(sender);
				return true;
			}
			else if(args.length == 1 && (args[0].equals("help") || args[0].equals("h")))
			{
				CustomEvents.HelpMessage(sender);
				return true;
			}
			else if(args.length == 1 && (args[0].equals("resetfiles") || args[0].equals("rf")))
			{
				// Admin actions need ttdj.admin or the literal "*" permission. Either one is
				// enough.
				if(!(sender.hasPermission("ttdj.admin")) && !(sender.hasPermission("*")))
				{
					((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1.0F, 1.0F);
					sender.sendMessage(Settings.messages.getString("Plugin Messages.DontHavePermission").replace("&", "§"));
				}
				else
				{
					sender.sendMessage(ChatColor.RED + "Loading TimeToDoubleJump files to default settings.");
					// The three files are deleted before SetupFiles runs again, so SetupFiles
					// builds them anew instead of loading the old contents.
					Settings.cfile.delete();
					Settings.mfile.delete();
					Settings.efile.delete();
					Settings.SetupFiles(this);
					// The console gets the text reply but no sound, because only a Player has a
					// location to play one at.
					if(!(sender instanceof Player)){
						return true;
					}
					((Player)sender).playSound(((Player)sender).getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0F, 2.0F);
					return true;
				}
				return true;
			}
			else if(args.length == 1 && (args[0].equals("reload") || args[0].equals("r")))
			{
				if(!(sender.hasPermission("ttdj.admin")) && !(sender.hasPermission("*")))
				{
					((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1.0F, 1.0F);
					sender.sendMessage(Settings.messages.getString("Plugin Messages.DontHavePermission").replace("&", "§"));
				}
				else
				{
					// Files are reloaded before the reply is built, so the Reload message text
					// comes from the fresh messages file.
					Settings.ReloadFiles(this);
					sender.sendMessage(Settings.messages.getString("Plugin Messages.Reload").replace("&", "§"));
					if(!(sender instanceof Player)){
						return true;
					}
					((Player)sender).playSound(((Player)sender).getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0F, 2.0F);
					return true;
				}
				return true;
			}
			else if(args.length == 1 && (args[0].equals("info") || args[0].equals("i")))
			{
				if(!(sender.hasPermission("ttdj.admin")) && !(sender.hasPermission("*")))
				{
					((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1.0F, 1.0F);
					sender.sendMessage(Settings.messages.getString("Plugin Messages.DontHavePermission").replace("&", "§"));
				}
				else
				{
					CustomEvents.InfoMessage(sender);
				}
				return true;
			}
			else if(sender instanceof Player)
			{
				if(args.length == 1 && (args[0].equals("check") || (args[0].equals("c"))))
				{
					// When the double-jump and ground-slam cooldowns are both set to Disable,
					// check does nothing at all and sends no reply.
					if(Settings.config.getString("Cooldown Settings.Cooldown").equalsIgnoreCase("Disable") && Settings.extras.getString("GroundSlam Settings.Cooldown.Cooldown").equalsIgnoreCase("Disable"))
					{
						return true;
					}
					
					// A player counts as free of cooldown if both Not-sets hold their name, or if
					// neither cooldown map has a key for them. Both cases send the same message.
					if(CustomEvents.NotInDoubleJumpCD.contains(sender.getName()) && CustomEvents.NotInGroundSlamCD.contains(sender.getName()))
					{
						sender.sendMessage(Settings.messages.getString("DoubleJump Messages.NotInCooldown").replace("&", "§"));
					}
					else if(!(CustomEvents.InDoubleJumpCD.containsKey(sender.getName())) && !(CustomEvents.InGroundSlamCD.containsKey(sender.getName())))
					{
						sender.sendMessage(Settings.messages.getString("DoubleJump Messages.NotInCooldown").replace("&", "§"));
					}
					else
					{
						// The cooldown value replaces the placeholder, and "&" becomes "§" to turn
						// on colour codes. For example, "&aWait %doublejumptime%s" with a value of
						// 3 becomes "§aWait 3s".
						String DoubleJumpTime = Settings.messages.getString("DoubleJump Messages.HowLongInCooldown").replace("&", "§");
						DoubleJumpTime = DoubleJumpTime.replaceAll("%doublejumptime%", String.valueOf(CustomEvents.InDoubleJumpCD.get(sender.getName())));
						String GroundSlamTime = Settings.messages.getString("GroundSlam Messages.HowLongInCooldown").replace("&", "§");
						GroundSlamTime = GroundSlamTime.replaceAll("%groundslamtime%", String.valueOf(CustomEvents.InGroundSlamCD.get(sender.getName())));
						
						// The setting is a string compared without regard to case, so "TRUE" also
						// switches on the permission gate. Any other value lets everyone check.
						if(Settings.config.getString("Cooldown Settings.PermissionToCheck").equalsIgnoreCase("true"))
						{
							if((sender.hasPermission("ttdj.check")) || (sender.hasPermission("ttdj.admin")) || sender.hasPermission("*"))
							{
								// Both strings were built in advance, but each one is sent only if
								// its own map holds the player. A player in one cooldown gets one
								// line.
								if(CustomEvents.InDoubleJumpCD.containsKey(sender.getName()))
								{
									sender.sendMessage(DoubleJumpTime);
								}
								if(CustomEvents.InGroundSlamCD.containsKey(sender.getName()))
								{
									sender.sendMessage(GroundSlamTime);
								}
							}
							else
							{
								((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1.0F, 1.0F);
								sender.sendMessage(Settings.messages.getString("Plugin Messages.DontHavePermission").replace("&", "§"));
							}
						}
						else
						{
							if(CustomEvents.InDoubleJumpCD.containsKey(sender.getName()))
							{
								sender.sendMessage(DoubleJumpTime);
							}
							if(CustomEvents.InGroundSlamCD.containsKey(sender.getName()))
							{
								sender.sendMessage(GroundSlamTime);
							}
						}
					}
					return true;
				}
				else if(args.length == 1 && (args[0].equals("toggle") || args[0].equals("t")))
				{
					// A player without toggle rights gets no reply while Toggles is Disable, and a
					// refusal otherwise. Players with rights can toggle only when Toggles is
					// Enable and they are not in creative or spectator mode.
					if(!(sender.hasPermission("ttdj.toggle")) && !(sender.hasPermission("ttdj.admin")) && !(sender.hasPermission("*")))
					{
						if(Settings.config.getString("Toggles").equalsIgnoreCase("Disable"))
						{
							return true;
						}
						((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1.0F, 1.0F);
						sender.sendMessage(Settings.messages.getString("Plugin Messages.DontHavePermission").replace("&", "§"));
					}
					else if(Settings.config.getString("Toggles").equalsIgnoreCase("Enable"))
					{
						if(((Player) sender).getGameMode() == GameMode.CREATIVE)
						{
							sender.sendMessage(Settings.messages.getString("Toggle Messages.TogglesDisableInCreative").replace("&", "§"));
						}
						else if(((Player) sender).getGameMode() == GameMode.SPECTATOR)
						{
							sender.sendMessage(Settings.messages.getString("Toggle Messages.TogglesDisableInSpectator").replace("&", "§"));
						}
						else
						{
							CustomEvents.DoubleJumpToggle((Player) sender);
						}
					}
					else
					{
						// With Toggles not set to Enable, only admins, "*" holders and ops are
						// told. Other permitted players get no reply.
						if((sender.hasPermission("ttdj.admin")) || (sender.hasPermission("*")) || sender.isOp())
						{
							sender.sendMessage(ChatColor.RED + "Toggles are not enabled! Please enable them in the config if you would like them.");
						}
						else
						{
							return true;
						}
					}
					return true;
				}
				else if(args.length == 1 && (args[0].equals("on")))
				{
					if(!(sender.hasPermission("ttdj.toggle")) && !(sender.hasPermission("ttdj.admin")) && !(sender.hasPermission("*")))
					{
						if(Settings.config.getString("Toggles").equalsIgnoreCase("Disable"))
						{
							return true;
						}
						((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1.0F, 1.0F);
						sender.sendMessage(Settings.messages.getString("Plugin Messages.DontHavePermission").replace("&", "§"));
					}
					else if(Settings.config.getString("Toggles").equalsIgnoreCase("Enable"))
					{
						if(((Player) sender).getGameMode() == GameMode.CREATIVE)
						{
							sender.sendMessage(Settings.messages.getString("Toggle Messages.TogglesDisableInCreative").replace("&", "§"));
						}
						else if(((Player) sender).getGameMode() == GameMode.SPECTATOR)
						{
							sender.sendMessage(Settings.messages.getString("Toggle Messages.TogglesDisableInSpectator").replace("&", "§"));
						}
						else
						{
							CustomEvents.DoubleJumpToggleOn((Player) sender);
						}
					}
					else
					{
						if((sender.hasPermission("ttdj.admin")) || (sender.hasPermission("*")) || sender.isOp())
						{
							sender.sendMessage(ChatColor.RED + "Toggles are not enabled! Please enable them in the config if you would like them.");
						}
						else
						{
							return true;
						}
					}
					return true;
				}
				else if(args.length == 1 && (args[0].equals("off") || (args[0].equals("t"))))
				{
					if(!(sender.hasPermission("ttdj.toggle")) && !(sender.hasPermission("ttdj.admin")) && !(sender.hasPermission("*")))
					{
						if(Settings.config.getString("Toggles").equalsIgnoreCase("Disable"))
						{
							return true;
						}
						((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1.0F, 1.0F);
						sender.sendMessage(Settings.messages.getString("Plugin Messages.DontHavePermission").replace("&", "§"));
					}
					else if(Settings.config.getString("Toggles").equalsIgnoreCase("Enable"))
					{
						if(((Player) sender).getGameMode() == GameMode.CREATIVE)
						{
							sender.sendMessage(Settings.messages.getString("Toggle Messages.TogglesDisableInCreative").replace("&", "§"));
						}
						else if(((Player) sender).getGameMode() == GameMode.SPECTATOR)
						{
							sender.sendMessage(Settings.messages.getString("Toggle Messages.TogglesDisableInSpectator").replace("&", "§"));
						}
						else
						{
							CustomEvents.DoubleJumpToggleOff((Player) sender);
						}
					}
					else
					{
						if((sender.hasPermission("ttdj.admin")) || (sender.hasPermission("*")) || sender.isOp())
						{
							sender.sendMessage(ChatColor.RED + "Toggles are not enabled! Please enable them in the config if you would like them.");
						}
						else
						{
							return true;
						}
					}
					return true;
				}
				else
				{
					// Returning false makes Bukkit send the command's usage text from the plugin
					// description to the player.
					return false;
				}
			}
			else
			{
				return true;
			}
		}
		// Reached only for command names other than the two above.
		return false;
	}
}
