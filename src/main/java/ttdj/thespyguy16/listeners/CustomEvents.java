/*
 * Static helpers for a double-jump feature on a Bukkit server, shared by one set of static lists
 * and maps keyed by player name. A toggle list records who has double jump on. Cooldowns run as
 * repeating BukkitRunnable tasks that count a per-player number down each tick of the task and
 * clear the entries when it reaches zero, sending action-bar and title text through BountifulAPI
 * when that plugin is enabled. Other methods play configured sounds and particles, push a player
 * straight down for a ground slam, and print help and info text. The constructor must run before
 * anything schedules a task or reads the version, and the HashMap fields are not created here, so
 * they must be assigned before the methods that use them run.
 */
package ttdj.thespyguy16.listeners;

import com.connorlinfoot.bountifulapi.BountifulAPI;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.scheduler.BukkitRunnable;

import ttdj.thespyguy16.main.Main;
import ttdj.thespyguy16.main.Settings;
import ttdj.thespyguy16.utils.ParticleEffect;

/**
 * Every field is static, so all instances share one set of state; building another instance only
 * replaces the plugin reference.
 */
public class CustomEvents implements Listener {
 
    /**
     * Assigned by the constructor and used as the owner of every scheduled cooldown task and as
     * the source of the version in InfoMessage.
     */
    public static Main plugin;
 
    public CustomEvents(Main instance) {
        plugin = instance;
    }
    
    // Doublejump toggle
    public static ArrayList<String> DoubleJumpToggle = new ArrayList<String>();
    /**
     * Seconds left in each player's double-jump cooldown, keyed by name; an entry exists only
     * while that player's countdown is running.
     */
    public static HashMap<String, Integer> InDoubleJumpCD;
    /**
     * The repeating task that counts down the matching InDoubleJumpCD entry, stored under the same
     * name key.
     */
    public static HashMap<String, BukkitRunnable> DoubleJumpCDTime;
    
	/*
	 * This will check if the player is in the ArrayList "DoubleJumpToggle", if not, it will add the player in the ArrayList,
	 * Or if they are, it will remove them. 
	 */
	public static boolean DoubleJumpToggle(Player player) {
		// Membership alone decides the direction: a listed player is turned off and anyone else is
		// turned on.
		if(DoubleJumpToggle.contains(player.getName())) {
			DoubleJumpToggleOff(player);
		} else
		if(!DoubleJumpToggle.contains(player.getName())) {
			DoubleJumpToggleOn(player);
		}
		return true;
	}
	
	/*
	 * This will remove the player from the arraylist and clear their cooldown, unless they are still in a cooldown
	 * while cooldowns are enabled.
	 */
	public static boolean DoubleJumpToggleOff(Player player) {
		// While cooldowns are set to "Enable" and the player still has a running countdown,
		// turning off is refused silently, so the player stays on until the countdown ends.
		if(Settings.config.getString("Cooldown Settings.Cooldown").equalsIgnoreCase("Enable") && InDoubleJumpCD.containsKey(player.getName())) {
			return true;
		} else {
		DoubleJumpToggle.remove(player.getName());
		// Once the count is removed, a task that is still scheduled finds null on each tick and
		// does nothing, so the countdown goes quiet at once.
		InDoubleJumpCD.remove(player.getName());
		DoubleJumpCDTime.remove(player.getName());
		if(Settings.extras.getString("XPBar").equalsIgnoreCase("true")) {
			// The XP bar serves as an on/off indicator: progress 0 means off, and
			// DoubleJumpToggleOn sets it to 1, a full bar.
			player.setExp(0);
		}
		player.sendMessage(Settings.messages.getString("Toggle Messages.DoubleJumpOff").replace("&", "§"));
		// Flight is both stopped and disallowed, so a player who is in the air when toggled off
		// falls instead of hovering.
		player.setFlying(false);
		player.setAllowFlight(false);
		return true;
		}
	}
	
	/*
	 * This is to let the player use doublejump after he/she turned on.
	 */
	public static boolean DoubleJumpToggleOn(Player player) {
		// Callers must check membership first, as DoubleJumpToggle does, because an ArrayList
		// keeps duplicates and the single remove in DoubleJumpToggleOff drops only one copy.
		DoubleJumpToggle.add(player.getName());
		player.sendMessage(Settings.messages.getString("Toggle Messages.DoubleJumpOn").replace("&", "§"));
		if(Settings.extras.getString("XPBar").equalsIgnoreCase("true")) {
			player.setExp(1);
		}
		return true;
	}
	
	/*
	 * This will take away hunger when the player double jumps, only half as much when "TakeHalfOfHunger" is on.
	 */
	public static boolean DoubleJumpHunger(Player player) {
		// Only the value "false" takes the full 2 points; any other value takes 1, so a player
		// with 20 food ends at 18 or 19.
		if(Settings.extras.getString("TakeHalfOfHunger").equalsIgnoreCase("false")) {
			player.setFoodLevel(player.getFoodLevel() - 2);
		} else {
			player.setFoodLevel(player.getFoodLevel() - 1);
		}
		return true;
	}
	
	// Cooldown tracking
	public static ArrayList<String> NotInDoubleJumpCD = new ArrayList<String>();
	/**
	 * Seconds left in each player's ground-slam cooldown, keyed by name; it works like
	 * InDoubleJumpCD but is read and written only by GroundSlamCooldown.
	 */
	public static HashMap<String, Integer> InGroundSlamCD;
	/**
	 * Repeating countdown task for each InGroundSlamCD entry, under the same key.
	 */
	public static HashMap<String, BukkitRunnable> GroundSlamCDTime;
	
	/*
	 * Players with "ttdj.bypass" (or "*") only get the short normal cooldown, everyone else gets the
	 * configured doublejump cooldown.
	 */
	public static boolean DoubleJumpCooldown(final Player player) {
		// Bypassing players skip the configured countdown and get only the short NormalCooldown
		// lock.
		if(player.hasPermission("ttdj.bypass") || player.hasPermission("*")) {
			// Normal Cooldown.
			NormalCooldown(player);
		} else {
		// A countdown starts only when none is running, so repeated jumps during a cooldown
		// neither restart nor extend it.
		if(!InDoubleJumpCD.containsKey(player.getName())) {
			// NotInDoubleJumpCD marks players whose countdown has finished; the name leaves it
			// when a countdown starts and returns when it ends.
			NotInDoubleJumpCD.remove(player.getName());
			if(Settings.config.getString("Cooldown Settings.Messages.Starting").equalsIgnoreCase("true")) {
				player.sendMessage(Settings.messages.getString("DoubleJump Messages.CooldownStart").replace("&", "§"));
			}
			// The length is read once at start, so changing the config mid-countdown affects only
			// later cooldowns.
			final int DoubleJumpTime = Settings.config.getInt("Cooldown Settings.Time");
			DoubleJumpCDTime.put(player.getName(), new BukkitRunnable() {
				@Override
				public void run() {
					// A null count means the entry was cleared, for example by
					// DoubleJumpToggleOff, and this tick does nothing.
					if(InDoubleJumpCD.get(player.getName()) != null) {
					if(InDoubleJumpCD.get(player.getName()) > 0) {
						// The count is decremented first and the branches below test the new
						// value, so the final tick is the one that reaches zero.
						InDoubleJumpCD.put(player.getName(), InDoubleJumpCD.get(player.getName()) - 1);
						// With BountifulAPI loaded and enabled, progress appears on the action bar
						// and/or title; otherwise the player gets only a countdown sound and the
						// end message.
						if(Bukkit.getPluginManager().getPlugin("BountifulAPI") != null && Bukkit.getPluginManager().getPlugin("BountifulAPI").isEnabled()) {
							if(InDoubleJumpCD.get(player.getName()) > 0) {
								String DoubleJumpTime = Settings.messages.getString("DoubleJump Messages.HowLongInCooldown").replace("&", "§");
								// replaceAll treats its first argument as a regex, but the
								// placeholder contains no regex metacharacters, so it matches
								// literally.
								DoubleJumpTime = DoubleJumpTime.replaceAll("%doublejumptime%", String.valueOf(InDoubleJumpCD.get(player.getName())));
								if(Settings.extras.getString("ActionBar").equalsIgnoreCase("true")) {
									BountifulAPI.sendActionBar(player, DoubleJumpTime);
								}
								if(Settings.extras.getString("TitleBar").equalsIgnoreCase("true")) {
									BountifulAPI.sendFullTitle(player, 5, 10, 10, "", DoubleJumpTime);
								}
							} else {
								if(Settings.extras.getString("ActionBar").equalsIgnoreCase("true")) {
									BountifulAPI.sendActionBar(player, Settings.messages.getString("DoubleJump Messages.NoLongerInCooldown").replace("&", "§"));
								}
								if(Settings.extras.getString("TitleBar").equalsIgnoreCase("true")) {
									BountifulAPI.sendFullTitle(player, 5, 10, 10, "", Settings.messages.getString("DoubleJump Messages.NoLongerInCooldown").replace("&", "§"));
								}
								if(Settings.config.getString("Cooldown Settings.Messages.Ending").equalsIgnoreCase("true")) {
									player.sendMessage(Settings.messages.getString("DoubleJump Messages.CooldownEnd").replace("&", "§"));
								}
								if(Settings.config.getString("Cooldown Settings.CooldownSound").equalsIgnoreCase("true")) {
									player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
								}
								// All three collections are updated before cancelling, so the
								// player's next jump finds no entry and can start a fresh
								// cooldown.
								InDoubleJumpCD.remove(player.getName());
								DoubleJumpCDTime.remove(player.getName());
								NotInDoubleJumpCD.add(player.getName());
								this.cancel();
							}
						} else {
							// In the path without BountifulAPI, each remaining second plays a
							// pling and shows nothing on screen.
							if(InDoubleJumpCD.get(player.getName()) > 0) {
								if(Settings.config.getString("Cooldown Settings.CountdownSound").equalsIgnoreCase("true")) {
										player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 0);
								}
							} else {
								if(Settings.config.getString("Cooldown Settings.Messages.Ending").equalsIgnoreCase("true")) {
									player.sendMessage(Settings.messages.getString("DoubleJump Messages.CooldownEnd").replace("&", "§"));
								}
								if(Settings.config.getString("Cooldown Settings.CooldownSound").equalsIgnoreCase("true")) {
									player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
								}
								InDoubleJumpCD.remove(player.getName());
								DoubleJumpCDTime.remove(player.getName());
								NotInDoubleJumpCD.add(player.getName());
								this.cancel();
							}
						}
					} 
					}
				}
			});
			// The first run comes 20 ticks after scheduling and later runs every 20 ticks, about
			// one second each at the normal tick rate; the count is stored on the next line, well
			// before the first run.
			DoubleJumpCDTime.get(player.getName()).runTaskTimer(plugin, 20, 20);
			// With a Time of 3, the first tick leaves 2 and the second leaves 1, both shown as
			// remaining time, and the third reaches 0 and ends the cooldown about three seconds
			// after it began.
			InDoubleJumpCD.put(player.getName(), DoubleJumpTime);
	}
	}
		return true;
	}
	
	/*
	 * Same thing as the DoubleJumpCooldown one, except this is for groundslams!
	 */
	public static boolean GroundSlamCooldown(final Player player) {		
		// Bypassing players get no ground-slam cooldown of any kind, not even the short one used
		// for double jumps.
		if(player.hasPermission("ttdj.bypass") || player.hasPermission("*")) {
			// Bypassing players get no groundslam cooldown
		} else {
		// As with double jumps, a running countdown is never restarted by another slam.
		if(!InGroundSlamCD.containsKey(player.getName())) {
			NotInGroundSlamCD.remove(player.getName());
			if(Settings.extras.getString("GroundSlam Settings.Cooldown.Messages.Starting").equalsIgnoreCase("true")) {
				player.sendMessage(Settings.messages.getString("GroundSlam Messages.CooldownStart").replace("&", "§"));			
			}
			// Ground-slam timing and messages come from the extras settings, not from the main
			// config used for double jumps.
			final int GroundSlamTime = Settings.extras.getInt("GroundSlam Settings.Cooldown.Time");
			GroundSlamCDTime.put(player.getName(), new BukkitRunnable() {
				@Override
				public void run() {
					if(InGroundSlamCD.get(player.getName()) != null) {
					if(InGroundSlamCD.get(player.getName()) > 0) {
						InGroundSlamCD.put(player.getName(), InGroundSlamCD.get(player.getName()) - 1);
						if(Bukkit.getPluginManager().getPlugin("BountifulAPI") != null && Bukkit.getPluginManager().getPlugin("BountifulAPI").isEnabled()) {
							if(InGroundSlamCD.get(player.getName()) > 0) {
								String GroundSlamTime = Settings.messages.getString("GroundSlam Messages.HowLongInCooldown").replace("&", "§");
								GroundSlamTime = GroundSlamTime.replaceAll("%groundslamtime%", String.valueOf(InGroundSlamCD.get(player.getName())));
								if(Settings.extras.getString("ActionBar").equalsIgnoreCase("true")) {
									BountifulAPI.sendActionBar(player, GroundSlamTime);
								}
								if(Settings.extras.getString("TitleBar").equalsIgnoreCase("true")) {
									BountifulAPI.sendFullTitle(player, 5, 10, 10, "", GroundSlamTime);
								}
							} else {
								// When BountifulAPI is enabled, the ground-slam end shows the bar
								// or title text and plays the sound but sends no chat message; the
								// end message is sent only in the path without BountifulAPI.
								if(Settings.extras.getString("ActionBar").equalsIgnoreCase("true")) {
									BountifulAPI.sendActionBar(player, Settings.messages.getString("GroundSlam Messages.NoLongerInCooldown").replace("&", "§"));
								}
								if(Settings.extras.getString("TitleBar").equalsIgnoreCase("true")) {
									BountifulAPI.sendFullTitle(player, 5, 10, 10, "", Settings.messages.getString("GroundSlam Messages.NoLongerInCooldown").replace("&", "§"));
								}
								if(Settings.extras.getString("GroundSlam Settings.Cooldown.CooldownSound").equalsIgnoreCase("true")) {
									player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
								}
								InGroundSlamCD.remove(player.getName());
								GroundSlamCDTime.remove(player.getName());
								NotInGroundSlamCD.add(player.getName());
								this.cancel();
							}
						} else {
							if(InGroundSlamCD.get(player.getName()) > 0) {
								if(Settings.extras.getString("GroundSlam Settings.Cooldown.CountdownSound").equalsIgnoreCase("true")) {
										player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 1, 0);
								}
							} else {
								if(Settings.extras.getString("GroundSlam Settings.Cooldown.Messages.Ending").equalsIgnoreCase("true")) {
									player.sendMessage(Settings.messages.getString("GroundSlam Messages.CooldownEnd").replace("&", "§"));
								}
								if(Settings.extras.getString("GroundSlam Settings.Cooldown.CooldownSound").equalsIgnoreCase("true")) {
									player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
								}
								InGroundSlamCD.remove(player.getName());
								GroundSlamCDTime.remove(player.getName());
								NotInGroundSlamCD.add(player.getName());
								this.cancel();
							}
						}
					} 
					}
				}
			});
			// Same schedule as the double-jump timer: about one decrement per second, and the
			// count is stored before the first run.
			GroundSlamCDTime.get(player.getName()).runTaskTimer(plugin, 20, 20);
			InGroundSlamCD.put(player.getName(), GroundSlamTime);
		}
	}
		return true;
	}
	
	/**
	 * Marks players whose ground-slam countdown has finished, in the same way NotInDoubleJumpCD
	 * does for double jumps.
	 */
	public static ArrayList<String> NotInGroundSlamCD = new ArrayList<String>();
	/**
	 * Short lock counter for bypassing players; an entry exists only while the lock lasts.
	 */
	public static HashMap<String, Integer> DoubleJumpNormalCD;
	public static HashMap<String, BukkitRunnable> DoubleJumpNormalCDTime;
	
	/*
	 * Short cooldown for bypassing players, counted down every 5 ticks.
	 */
	public static boolean NormalCooldown(final Player player) {
		// An existing entry means the lock is already running, and nothing is added.
		if(!DoubleJumpNormalCD.containsKey(player.getName())) {
			DoubleJumpNormalCDTime.put(player.getName(), new BukkitRunnable() {
				@Override
				public void run() {
					if(DoubleJumpNormalCD.get(player.getName()) != null) {  
					// Starting from 1, the run at 5 ticks lowers the count to 0 and the run at 10
					// ticks removes it, so the lock lasts about 10 ticks, half a second.
					if(DoubleJumpNormalCD.get(player.getName()) > 0) {
						DoubleJumpNormalCD.put(player.getName(), DoubleJumpNormalCD.get(player.getName()) - 1);
					} else {
						DoubleJumpNormalCD.remove(player.getName());
						DoubleJumpNormalCDTime.remove(player.getName());
						this.cancel();
					}
					}
				}
			});
			// Runs every 5 ticks instead of every 20, which keeps the bypass lock much shorter
			// than a normal cooldown.
			DoubleJumpNormalCDTime.get(player.getName()).runTaskTimer(plugin, 5, 5);
			DoubleJumpNormalCD.put(player.getName(), 1);
		}
		return true;
	}

	/*
	 * This is the lovely sounds for when the player doublejumps
	 */
	public static boolean DoubleJumpSounds(Player player) {
		// Each option is checked on its own, so several sounds can play on one jump; they play
		// through the world, so nearby players hear them too.
		if(Settings.config.getString("Sounds.Bat_Takeoff").equalsIgnoreCase("true")) {
			player.getLocation().getWorld().playSound(player.getLocation(), Sound.ENTITY_BAT_TAKEOFF, 1, 0);
			}
			if(Settings.config.getString("Sounds.Dragon_Wings").equalsIgnoreCase("true")) {
			player.getLocation().getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_FLAP, 1, 0);
			}
			if(Settings.config.getString("Sounds.Chicken_Egg_Pop").equalsIgnoreCase("true")) {
			player.getLocation().getWorld().playSound(player.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 0);
			}
			if(Settings.config.getString("Sounds.Item_Pickup").equalsIgnoreCase("true")) {
			player.getLocation().getWorld().playSound(player.getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 2);
			}
			if(Settings.config.getString("Sounds.Anvil_Break").equalsIgnoreCase("true")) {
			player.getLocation().getWorld().playSound(player.getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 2);
			}
			if(Settings.config.getString("Sounds.Arrow_Shot").equalsIgnoreCase("true")) {
			player.getLocation().getWorld().playEffect(player.getLocation(), Effect.BOW_FIRE, 1);
			}
			if(Settings.config.getString("Sounds.Extinguish").equalsIgnoreCase("true")) {
        	player.getLocation().getWorld().playEffect(player.getLocation(), Effect.EXTINGUISH, 1);
			}
			if(Settings.config.getString("Sounds.Tool_Break").equalsIgnoreCase("true")) {
			player.getLocation().getWorld().playEffect(player.getLocation(), Effect.ZOMBIE_CHEW_IRON_DOOR, 1);
			}
			if(Settings.config.getString("Sounds.Ghast_Shooting").equalsIgnoreCase("true")) {
        	player.getLocation().getWorld().playEffect(player.getLocation(), Effect.GHAST_SHOOT, 1);
			}
			if(Settings.config.getString("Sounds.Blaze_Shooting").equalsIgnoreCase("true")) {
	        player.getLocation().getWorld().playEffect(player.getLocation(), Effect.BLAZE_SHOOT, 1);
			}
			if(Settings.config.getString("Sounds.Cannon_Shooting").equalsIgnoreCase("true")) {
	        player.getLocation().getWorld().playSound(player.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 1, 2);
			}
			// If the configured name matches no Sound constant, Sound.valueOf throws
			// IllegalArgumentException and ends this call after the earlier sounds have already
			// played.
			if(Settings.config.getString("EnableOtherSound").equalsIgnoreCase("true")) {
			// The sound name is upper-cased before lookup, so "entity_bat_takeoff" in the config
			// matches ENTITY_BAT_TAKEOFF. Volume and Pitch may have fractions, such as 0.5.
			player.getLocation().getWorld().playSound(player.getLocation(), Sound.valueOf(Settings.config.getString("Sound").toUpperCase()), (float) Settings.config.getDouble("Volume"), (float) Settings.config.getDouble("Pitch"));
			}
			// Returns false after everything has played, while the toggle and cooldown methods
			// return true.
			return false;
		
	}
	/*
	 * This will let the admin customize it so when the player does this, it'll do something cool!
	 */
	public static boolean DoubleJumpEffects(Player player) {
		// Each effect has its own switch, so any combination can show on one jump.
		if(Settings.config.getString("Effects.Flames").equalsIgnoreCase("true")) {
        	player.getLocation().getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 1);
		}
		if(Settings.config.getString("Effects.Small_Smoke").equalsIgnoreCase("true")) { 
			// Particles appear one block above the player's feet; getLocation returns a fresh
			// Location, so add moves only this copy and not the player.
			ParticleEffect.SMOKE_NORMAL.display(1f, 0f, 1f, 0f, 25, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
		}
		if(Settings.config.getString("Effects.Large_Smoke").equalsIgnoreCase("true")) { 
			ParticleEffect.SMOKE_LARGE.display(1f, 0f, 1f, 0f, 25, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
		}
		if(Settings.config.getString("Effects.Ender_Teleport").equalsIgnoreCase("true")) {
        	player.getLocation().getWorld().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 1);
		}
		if(Settings.config.getString("Effects.Potion_Break").equalsIgnoreCase("true")) {
        	player.getLocation().getWorld().playEffect(player.getLocation(), Effect.POTION_BREAK, 1);
		}
		if(Settings.config.getString("Effects.Clouds").equalsIgnoreCase("true")) { 
			ParticleEffect.CLOUD.display(1f, 0f, 1f, 0f, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
		}
		if(Settings.config.getString("Effects.Hearts").equalsIgnoreCase("true")) { 
			ParticleEffect.HEART.display(1f, 0f, 1f, 0f, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
		}
		if(Settings.config.getString("Effects.Slime").equalsIgnoreCase("true")) { 
			ParticleEffect.SLIME.display(1f, 0f, 1f, 0f, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
		}
		if(Settings.config.getString("Effects.Lava_Pop").equalsIgnoreCase("true")) { 
			ParticleEffect.LAVA.display(1f, 0f, 1f, 0f, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
		}
		if(Settings.config.getString("Effects.Music_Notes").equalsIgnoreCase("true")) { 
			ParticleEffect.NOTE.display(1f, 0f, 1f, 0F, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
		}
		if(Settings.config.getString("Effects.Redstone").equalsIgnoreCase("true")) { 
			ParticleEffect.REDSTONE.display(1f, 0f, 1f, 0F, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
		}
		if(Settings.config.getString("EnableOtherEffect").equalsIgnoreCase("true")) {
	        // As with the custom sound, the configured name is upper-cased before lookup, so the
	        // match does not depend on letter case.
	        ParticleEffect.valueOf(Settings.config.getString("Effect").toUpperCase()).display(1f, 0f, 1f, 0F, 10, player.getLocation().getWorld(), player.getLocation().add(0, 1, 0), 100);
		}
		if(Settings.extras.getString("Holiday Effects.Christmas").equalsIgnoreCase("true")) {
			// STEP_SOUND with a block material plays that block's break sound and particles; two
			// blocks give the two-colour burst.
			player.getLocation().getWorld().playEffect(player.getLocation(), Effect.STEP_SOUND, Material.REDSTONE_BLOCK);
			player.getLocation().getWorld().playEffect(player.getLocation(), Effect.STEP_SOUND, Material.EMERALD_BLOCK);
		}
		if(Settings.extras.getString("Holiday Effects.Hanukkah").equalsIgnoreCase("true")) {
			player.getLocation().getWorld().playEffect(player.getLocation(), Effect.STEP_SOUND, Material.LAPIS_BLOCK);
			player.getLocation().getWorld().playEffect(player.getLocation(), Effect.STEP_SOUND, Material.IRON_BLOCK);
		}
		return false;
	}
	/*
	 * This is what happens after the player is in the air when the player wants to groundslam.
	 */
	public static boolean GroundSlam(Player player) {
		// multiply(0) zeroes the facing direction and setY replaces only the vertical part, so
		// with a Speed of 2.5 the velocity becomes (0, -2.5, 0), straight down whatever way the
		// player faces.
		player.setVelocity(player.getLocation().getDirection().multiply(0).setY(-Settings.extras.getDouble("GroundSlam Settings.Speed")));
		return true;
	}
	
	/*
	 * This sends the list of commands the sender is able to use.
	 */
	public static void HelpMessage(CommandSender sender) {
		// Can be used as CommandBlocks
		if(!(sender instanceof Player)) {
			// Console and command-block senders see only the reload and info entries and get no
			// sound, since they have no location.
			sender.sendMessage(ChatColor.AQUA + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
			sender.sendMessage(ChatColor.BLUE + "        TimeToDoubleJump Commands               ");
			sender.sendMessage(ChatColor.AQUA + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.AQUA + "/ttdj reload - Reload files in TTDJ");
			sender.sendMessage(ChatColor.AQUA + "/ttdj info - Info on TTDJ");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.AQUA + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
		} else {
			if(sender.hasPermission("ttdj.admin") || sender.hasPermission("*")) {
			sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
			sender.sendMessage(ChatColor.BLUE + "            TimeToDoubleJump Commands             ");
			sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.AQUA + " /ttdj reload - Reload files in TTDJ");
			sender.sendMessage(ChatColor.AQUA + " /ttdj info - Info on TTDJ");
			// The blank line takes the place of a hidden entry, so the box keeps the same height
			// either way.
			if(Settings.config.getString("Cooldown Settings.PermissionToCheck").equalsIgnoreCase("true")) {
			sender.sendMessage(ChatColor.AQUA + " /ttdj check -  Seen how long the cooldown is");
			} else {
				sender.sendMessage("");
			}
			if(Settings.config.getString("Toggles").equalsIgnoreCase("Enable")) {
			sender.sendMessage(ChatColor.AQUA + " /ttdj toggle - Turn on/off doublejump");
			} else {
				sender.sendMessage("");
			}
			sender.sendMessage("");
			sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
			((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
			} else {
			sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
			sender.sendMessage(ChatColor.BLUE + "            TimeToDoubleJump Commands             ");
			sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
			sender.sendMessage("");
			// && binds tighter than ||. A player with ttdj.toggle but not ttdj.check still sees
			// both entries when PermissionToCheck is "false" and Cooldown is "Enable".
			if(sender.hasPermission("ttdj.toggle") && (sender.hasPermission("ttdj.check") || Settings.config.getString("Cooldown Settings.PermissionToCheck").equalsIgnoreCase("false") && Settings.config.getString("Cooldown Settings.Cooldown").equalsIgnoreCase("Enable"))) {
			sender.sendMessage(ChatColor.AQUA + " /ttdj toggle - Turn on/off doublejump");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.AQUA + " /ttdj check - Seen how long the cooldown is");
			sender.sendMessage("");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
			((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
			} else {
			// Reached only when the combined case above failed, so this shows the toggle entry
			// alone.
			if(sender.hasPermission("ttdj.toggle")) {
			sender.sendMessage("");
			sender.sendMessage(ChatColor.AQUA + " /ttdj toggle - Turn on/off doublejump");
			sender.sendMessage("");
			sender.sendMessage("");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
			((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
			} else {
			// Reached only without ttdj.toggle, so this lists the check entry alone, under the
			// same rule as the combined case.
			if(sender.hasPermission("ttdj.check") || Settings.config.getString("Cooldown Settings.PermissionToCheck").equalsIgnoreCase("false") && Settings.config.getString("Cooldown Settings.Cooldown").equalsIgnoreCase("Enable")) {
			sender.sendMessage("");
			sender.sendMessage(ChatColor.AQUA + " /ttdj check - Seen how long the cooldown is");
			sender.sendMessage("");
			sender.sendMessage("");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
			((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
			} else {
			// By this point the player lacks both ttdj.toggle and ttdj.check, so this block shows
			// the refusal message and sound.
			if(!sender.hasPermission("ttdj.toggle") && !sender.hasPermission("ttdj.check")) {
			sender.sendMessage("");
			sender.sendMessage(ChatColor.RED + " There is no commands you can do for this plugin! Sorry :(");
			sender.sendMessage("");
			((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
			}
			sender.sendMessage("");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
			}
			}
			}
		}
	}
	}
	
	/*
	 * This will be the info command for the player. Not much too info really. This will make the player learn
	 * a little about the guy who made this plugin, and the website.
	 */
	public static void InfoMessage(CommandSender sender) {
		// Reads the running version from the plugin's description, which requires the constructor
		// to have set plugin.
		PluginDescriptionFile pdf = plugin.getDescription();

		// Senders without admin or wildcard permission get no output at all.
		if(sender.hasPermission("ttdj.admin") || sender.hasPermission("*")) {
		sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
		sender.sendMessage(ChatColor.BLUE + "               TimeToDoubleJump Info             ");
		sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
		sender.sendMessage("");
		sender.sendMessage(ChatColor.AQUA + " Plugin made by: PluginAuthor");
		sender.sendMessage(ChatColor.AQUA + " Website: http://plugin-author.example");
		sender.sendMessage("");
		sender.sendMessage(ChatColor.AQUA + " Current version you are running: " + pdf.getVersion());
		sender.sendMessage("");
		sender.sendMessage(ChatColor.BLACK + "" + ChatColor.STRIKETHROUGH + "-------------------------------------------");
		// Only players hear the closing sound, since other senders have no location to play it at.
		if(sender instanceof Player) {
			((Player) sender).playSound(((Player) sender).getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1);
		}
		} else {
			return;
		}
	}
}
