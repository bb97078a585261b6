/*
 * Handles the player-side hooks around the double jump. On join it sets the opt-in state. On fall
 * damage it cancels the fall for players marked by a jump, performs the ground slam on nearby
 * entities and lifts the NoCheatPlus exemption. A configured command switches a player's flight on
 * or off. The static FallDamage and Fly lists are shared with DoubleJump, which adds to FallDamage
 * on each jump and ignores players listed in Fly.
 */
package ttdj.thespyguy16.listeners;

import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.hooks.NCPExemptionManager;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import ttdj.thespyguy16.main.Main;
import ttdj.thespyguy16.main.Settings;
import ttdj.thespyguy16.utils.ParticleEffect;

public class PlayerListener implements Listener {
	public Main plugin;

	public PlayerListener(Main instance) {
		this.plugin = instance;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// With toggles disabled the opt-in list is left as it is; DoubleJump.onPlayerMove empties
		// it for moving players.
		if (Settings.config.getString("Toggles").equalsIgnoreCase("Disable")) {
			return;
		}
		if (Settings.config.getString("EnableToggleOnJoin").equalsIgnoreCase(
				"true")) {
			CustomEvents.DoubleJumpToggle.add(player.getName());
		} else {
			CustomEvents.DoubleJumpToggle.remove(player.getName());
		}
	}

	/**
	 * Names whose next fall damage is cancelled; an entry is removed on that fall or when landing
	 * re-grants flight.
	 */
	public static ArrayList<String> FallDamage = new ArrayList<String>();

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onFall(EntityDamageEvent event) {
		if ((event.getEntity() instanceof Player)) {
			Player player = (Player) event.getEntity();
			if ((event.getCause().equals(EntityDamageEvent.DamageCause.FALL))) {
				if (FallDamage.contains(player.getName())) {
					FallDamage.remove(player.getName());
					event.setCancelled(true);
				}
				// The slam always needs ttdj.groundslam here, even for players who were marked
				// through ttdj.admin or "*", and the player must still be sneaking on impact.
				if (((Settings.extras
						 .getString("GroundSlam Settings.GroundSlam")
						 .equalsIgnoreCase("Enable")))
						&& (player.isSneaking())
						&& (DoubleJump.GroundSlam.contains(player.getName()))
						&& (player.hasPermission("ttdj.groundslam"))
						&& (!CustomEvents.InGroundSlamCD.containsKey(player.getName()))) {
					if (Settings.extras
							 .getString("GroundSlam Settings.Effect")
							 .equalsIgnoreCase("true")) {
						// Ten smoke particles spread one block around a point one block above the
						// player.
						ParticleEffect.SMOKE_NORMAL.display(1.0F, 0.0F, 1.0F, 0.0F, 10,
								player.getLocation().getWorld(),
								player.getLocation().add(0.0D, 1.0D, 0.0D), 1.0D);
					}
					if (Settings.extras
							 .getString("GroundSlam Settings.Sound")
							 .equalsIgnoreCase("true")) {
						player.getLocation()
								.getWorld()
								.playSound(player.getLocation(),
										Sound.ENTITY_ITEM_BREAK, 1.0F, 0.0F);
					}
					// Entities within 3 blocks horizontally and 1 block vertically are hit. A
					// continue skips both damage and knockback for that entity.
					for (Entity near : player.getNearbyEntities(3.0D, 1.0D, 3.0D)) {
						if ((near instanceof Player)) {
							if (!Settings.extras
									 .getString("GroundSlam Settings.Damage.Players")
									 .equalsIgnoreCase("true")) {
								continue;
							}
							((Player) near)
									.damage(Settings.extras
											.getDouble("GroundSlam Settings.Damage.Damage"));
						} else {
							// A dropped item, arrow or orb has no health: it is neither damaged nor pushed.
							if (!(near instanceof Damageable) || !Settings.extras
									 .getString("GroundSlam Settings.Damage.Mobs")
									 .equalsIgnoreCase("true")) {
								continue;
							}
							((Damageable) near)
									.damage(Settings.extras
											.getDouble("GroundSlam Settings.Damage.Damage"));
						}
						// Knockback uses the slammer's facing direction, not the direction from
						// slammer to target. Its Y is replaced by Height, as with the jump itself.
						if ((near instanceof Player)) {
							if (!Settings.extras
									 .getString("GroundSlam Settings.ForceBack.Players")
									 .equalsIgnoreCase("true")) {
								continue;
							}
							near.setVelocity(player
									.getLocation()
									.getDirection()
									.multiply(
											Settings.extras
													.getDouble("GroundSlam Settings.ForceBack.Forward"))
									.setY(Settings.extras
											.getDouble("GroundSlam Settings.ForceBack.Height")));
						} else {
							if (!Settings.extras
									 .getString("GroundSlam Settings.ForceBack.Mobs")
									 .equalsIgnoreCase("true")) {
								continue;
							}
							near.setVelocity(player
									.getLocation()
									.getDirection()
									.multiply(
											Settings.extras
													.getDouble("GroundSlam Settings.ForceBack.Forward"))
									.setY(Settings.extras
											.getDouble("GroundSlam Settings.ForceBack.Height")));
						}
					}

					// The slam mark is consumed, so each jump can slam at most once.
					DoubleJump.GroundSlam.remove(player.getName());
					if (Settings.extras
							.getString(
									"GroundSlam Settings.Cooldown.Cooldown")
							.equalsIgnoreCase("Enable")) {
						CustomEvents.GroundSlamCooldown(player);
					}
				}
				// The exemption is lifted on every fall-damage event while NoCheatPlus is enabled,
				// whether or not a jump came before it.
				if ((Bukkit.getPluginManager().getPlugin("NoCheatPlus") != null)
						&& (Bukkit.getPluginManager().getPlugin("NoCheatPlus")
								.isEnabled())) {
					NCPExemptionManager.unexempt(player,
							CheckType.MOVING_SURVIVALFLY);
				}
			}
		}
	}

	/**
	 * Players switched by the command into having flight turned off; DoubleJump skips them
	 * entirely. Using the command again restores flying and removes the name.
	 */
	public static ArrayList<String> Fly = new ArrayList<String>();

	@EventHandler
	public void TogglingFly(PlayerCommandPreprocessEvent event) {
		final Player player = event.getPlayer();
		final World world = player.getWorld();
		if (!Settings.config.getList("EnabledWorlds").contains(world.getName())
				&& !Settings.config.getList("EnabledWorlds").contains("all")) {
			return;
		}
		// The whole typed message, slash and arguments included, must equal Command exactly. The
		// event is not cancelled, so the server still processes the command afterwards.
		if (event.getMessage().equals(Settings.config.getString("Command"))) {
			if (player.hasPermission(Settings.config.getString("Permission"))) {
				if (Fly.contains(player.getName())) {
					player.setAllowFlight(true);
					player.setFlying(true);
					Fly.remove(player.getName());
					if (DoubleJump.Trail.contains(player.getName())) {
						DoubleJump.Trail.remove(player.getName());
					}
				} else if (!Fly.contains(player.getName())) {
					player.setAllowFlight(false);
					player.setFlying(false);
					Fly.add(player.getName());
				}
			}
		}
	}
}
