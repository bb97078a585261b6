/*
 * Turns the flight-toggle key into a double jump for players who are not in creative or spectator
 * mode. onPlayerMove grants flight while the player stands on a non-air block. onDoubleJump then
 * catches the flight-toggle press, cancels real flight and launches the player instead. The three
 * static name lists are shared with PlayerListener and CustomEvents, and onPlayerSneak triggers
 * the ground slam for players marked in GroundSlam.
 */
package ttdj.thespyguy16.listeners;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.hooks.NCPExemptionManager;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.util.Vector;

import ttdj.thespyguy16.main.Main;
import ttdj.thespyguy16.main.Settings;

public class DoubleJump implements Listener {
	public Main plugin;

	public DoubleJump(Main instance) {
		this.plugin = instance;
	}

	/**
	 * Names of players seen with air below them. Entries can repeat, one per airborne move, and
	 * each scheduled task or remove call deletes only one occurrence.
	 */
	public static ArrayList<String> EnablingDoublejump = new ArrayList<String>();
	/**
	 * Players who double jumped while allowed to slam. Sneaking in air or a sneaking landing in
	 * PlayerListener.onFall uses the entry, and landing otherwise drops it 6 ticks later.
	 */
	public static ArrayList<String> GroundSlam = new ArrayList<String>();
	/**
	 * Players whose airborne moves draw jump effects; landing, creative or spectator mode, or the
	 * fly command clears the entry.
	 */
	public static ArrayList<String> Trail = new ArrayList<String>();

	@EventHandler
	public void onDoubleJump(PlayerToggleFlightEvent event) {
		final Player player = event.getPlayer();
		final World world = player.getWorld();
		// In these modes the toggle is real vanilla flight, so it is left alone.
		if ((player.getGameMode() == GameMode.CREATIVE) || (player.getGameMode() == GameMode.SPECTATOR)) {
			return;
		}
		// The EnabledWorlds list may name single worlds, or hold "all" to enable every world.
		if (!Settings.config.getList("EnabledWorlds").contains(world.getName())
				 && !Settings.config.getList("EnabledWorlds").contains("all")) {
			return;
		}
		// Both cooldown maps are keyed by player name; while either holds the player, the flight
		// press passes through untouched.
		if ((CustomEvents.DoubleJumpNormalCD.containsKey(player.getName()))
				|| (CustomEvents.InDoubleJumpCD.containsKey(player.getName()))) {
			return;
		}
		if (PlayerListener.Fly.contains(player.getName())) {
			return;
		}
		// With Toggles set to Enable, only players who opted in through DoubleJumpToggle may jump.
		if (Settings.config.getString("Toggles")
				.equalsIgnoreCase("Enable")) {
			if (!CustomEvents.DoubleJumpToggle.contains(player.getName())) {
				return;
			}
		}
		// This reads as (water option and in water) or (lava option and in lava). Clearing
		// allowFlight stops the player from taking off inside the liquid.
		if (((Settings.config.getString("Water")
				 .equalsIgnoreCase("true"))
				&& ((player.getLocation().getBlock().getType() == Material.STATIONARY_WATER) || player
				.getLocation().getBlock().getType() == Material.WATER))
				|| (Settings.config.getString("Lava")
						.equalsIgnoreCase("true"))
				&& ((player.getLocation().getBlock().getType() == Material.STATIONARY_LAVA) || (player
						.getLocation().getBlock().getType() == Material.LAVA))) {
			event.setCancelled(true);
			player.setAllowFlight(false);
			player.setFlying(false);
			return;
		}
		if ((Settings.extras
				 .getString("HungerToDoubleJump")
				 .equalsIgnoreCase("true"))
				&& (player.getFoodLevel() <= 0)) {
			player.sendMessage(Settings.messages
					.getString("Other Messages.HungerNeededToDoubleJump").replace("&", "\u00a7"));
			event.setCancelled(true);
			player.setAllowFlight(false);
			player.setFlying(false);
			return;
		}
		// A player holding "*" but neither ttdj permission passes only when toggles are enabled
		// and they opted in; anyone else lacking both loses the flight grant.
		if (!player.hasPermission("ttdj.use")
				&& !player.hasPermission("ttdj.admin")) {
			if ((player.hasPermission("*"))
					&& Settings.config
							.getString("Toggles")
							.equalsIgnoreCase("Enable")
					&& (CustomEvents.DoubleJumpToggle
							.contains(player.getName()))) {
			} else {
				event.setCancelled(true);
				player.setAllowFlight(false);
				player.setFlying(false);
				return;
			}
		}
		// Each WorldGuard region at the player's location is checked against NoDoubleJumpZones, so
		// standing in any listed region blocks the jump and names that region in the message.
		if ((Bukkit.getPluginManager().getPlugin("WorldGuard") != null)
				&& (Bukkit.getPluginManager().getPlugin("WorldGuard")
						.isEnabled())) {
			@SuppressWarnings("deprecation")
			ApplicableRegionSet regions = WGBukkit.getRegionManager(player.getWorld())
					.getApplicableRegions(player.getLocation());
			for (ProtectedRegion region : regions) {
				if (Settings.config
						.getList("NoDoubleJumpZones")
						.contains(region.getId())) {
					String regionmsg = Settings.messages
							.getString("Other Messages.CantDoubleJumpInZone").replace("&", "\u00a7");
					regionmsg = regionmsg.replaceAll("%region%", region.getId());
					player.sendMessage(regionmsg);
					event.setCancelled(true);
					player.setAllowFlight(false);
					player.setFlying(false);
					return;
				}
			}
		}
		// Launching into the air could trip NoCheatPlus survival-fly checks, so the exemption is
		// lifted again in PlayerListener.onFall.
		if ((Bukkit.getPluginManager().getPlugin("NoCheatPlus") != null)
				&& (Bukkit.getPluginManager().getPlugin("NoCheatPlus")
						.isEnabled())) {
			NCPExemptionManager.exemptPermanently(player,
					CheckType.MOVING_SURVIVALFLY);
		}
		if (Settings.extras.getString("HungerToDoubleJump").equalsIgnoreCase(
				"true")) {
			CustomEvents.DoubleJumpHunger(player);
		}
		// Marks the next fall damage for cancellation in PlayerListener.onFall.
		PlayerListener.FallDamage.add(player.getName());
		if (Settings.extras.getString("XPBar").equalsIgnoreCase("true")) {
			// An empty XP bar shows the jump is spent; onPlayerMove refills it on landing once the
			// player may jump again.
			player.setExp(0.0F);
		}
		if (Settings.extras.getString("TrailEffects").equalsIgnoreCase("true")) {
			Trail.add(player.getName());
		}
		// Admins and "*" holders can slam even with GroundSlam disabled in config, but never while
		// a slam cooldown is running.
		if ((((Settings.extras
				 .getString("GroundSlam Settings.GroundSlam")
				 .equalsIgnoreCase("Enable")) && (player
				 .hasPermission("ttdj.groundslam")))
				|| (player.hasPermission("ttdj.admin")) || (player.hasPermission("*")))
				&& (!CustomEvents.InGroundSlamCD.containsKey(player.getName()))) {
			GroundSlam.add(player.getName());
		}
		if (Settings.config
				.getString("Cooldown Settings.Cooldown")
				.equalsIgnoreCase("Enable")) {
			CustomEvents.DoubleJumpCooldown(player);
		} else {
			CustomEvents.NormalCooldown(player);
		}
		// The facing direction is scaled by Forward, then its Y is replaced by Height. Example:
		// looking level along x with Forward 1.5 and Height 1.0 gives (1.5, 1.0, 0).
		if (player.isSprinting()) {
			player.setVelocity(player
					.getLocation()
					.getDirection()
					.multiply(
							Settings.config
									.getDouble("Sprinting.Forward"))
					.setY(Settings.config
							.getDouble("Sprinting.Height")));
		} else {
			player.setVelocity(player
					.getLocation()
					.getDirection()
					.multiply(
							Settings.config
									.getDouble("Walking.Forward"))
					.setY(Settings.config
							.getDouble("Walking.Height")));
		}
		// Sneaking overrides the velocity above and always uses the walking values. Sneaking is
		// subtracted from Y, so Height 1.0 with Sneaking 0.4 gives Y 0.6.
		if (player.isSneaking()) {
			Vector becauseofsneak = new Vector(0.0D, Settings.config.getDouble("Sneaking"), 0.0D);
			player.setVelocity(player
					.getLocation()
					.getDirection()
					.multiply(
							Settings.config
									.getDouble("Walking.Forward"))
					.setY(Settings.config
							.getDouble("Walking.Height"))
					.subtract(becauseofsneak));
		}
		CustomEvents.DoubleJumpSounds(player);
		CustomEvents.DoubleJumpEffects(player);
		// Cancelling stops real flight, and clearing allowFlight means another jump needs a
		// landing first.
		event.setCancelled(true);
		player.setAllowFlight(false);
		player.setFlying(false);
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		final Player player = event.getPlayer();
		World world = player.getWorld();
		// Leaving the modes checked here drops any pending trail.
		if ((player.getGameMode() == GameMode.CREATIVE) || (player.getGameMode() == GameMode.SPECTATOR)) {
			if (Trail.contains(player.getName())) {
				Trail.remove(player.getName());
			}
			return;
		}
		if (!Settings.config.getList("EnabledWorlds").contains(world.getName())
				&& !Settings.config.getList("EnabledWorlds").contains("all")) {
			if (Settings.extras.getString("XPBar").equalsIgnoreCase("true")) {
				player.setExp(0.0F);
			}
			return;
		}
		if (((Settings.config.getString("Water").equalsIgnoreCase("true"))
				&& ((player.getLocation().getBlock().getType() == Material.STATIONARY_WATER) || player
				.getLocation().getBlock().getType() == Material.WATER))
				|| (Settings.config.getString("Lava").equalsIgnoreCase("true"))
				&& ((player.getLocation().getBlock().getType() == Material.STATIONARY_LAVA) || (player
						.getLocation().getBlock().getType() == Material.LAVA))) {
			if (Settings.extras.getString("XPBar").equalsIgnoreCase("true")) {
				player.setExp(0.0F);
			}
			return;
		}
		// When toggles are disabled globally, stale opt-ins are cleared here rather than on join.
		if (Settings.config.getString("Toggles").equalsIgnoreCase("Disable")
				&& CustomEvents.DoubleJumpToggle.contains(player.getName())) {
			CustomEvents.DoubleJumpToggle.remove(player.getName());
		}
		if (PlayerListener.Fly.contains(player.getName())) {
			return;
		}
		// Same permission rule as onDoubleJump, but here failing it just skips granting flight.
		if (!player.hasPermission("ttdj.use")
				&& !player.hasPermission("ttdj.admin")) {
			if ((player.hasPermission("*"))
					&& Settings.config
							.getString("Toggles")
							.equalsIgnoreCase("Enable")
					&& (CustomEvents.DoubleJumpToggle
							.contains(player.getName()))) {
			} else {
				return;
			}
		}
		// The player counts as airborne when the block below their feet is air, and trail effects
		// play on every such move.
		if (player.getLocation().getBlock().getRelative(BlockFace.DOWN)
				.getType() == Material.AIR) {
			if (Trail.contains(player.getName())) {
				CustomEvents.DoubleJumpEffects(player);
			}
			EnablingDoublejump.add(player.getName());
			// After 7 ticks, roughly 0.35 s at 20 ticks per second, one entry for this player is
			// removed.
			plugin.getServer().getScheduler()
					.scheduleSyncDelayedTask(plugin, new Runnable() {
						public void run() {
							DoubleJump.EnablingDoublejump.remove(player.getName());
						}
					}, 7L);
		} else {
			if (Trail.contains(player.getName())) {
				Trail.remove(player.getName());
			}
			// The entry stays for 6 ticks after landing, so PlayerListener.onFall can still find
			// it when the fall damage arrives.
			if (GroundSlam.contains(player.getName())) {
				plugin.getServer().getScheduler()
						.scheduleSyncDelayedTask(plugin, new Runnable() {
							public void run() {
								DoubleJump.GroundSlam.remove(player.getName());
							}
						}, 6L);
			}
			// This reads as on either cooldown, or (toggles enabled and not opted in). In those
			// cases flight stays off and the XP bar is not refilled.
			if ((CustomEvents.DoubleJumpNormalCD.containsKey(player.getName()))
					|| (CustomEvents.InDoubleJumpCD.containsKey(player.getName()))
					|| Settings.config.getString("Toggles")
							.equalsIgnoreCase("Enable")
					&& !CustomEvents.DoubleJumpToggle.contains(player.getName())) {
				return;
			}
			if (Settings.extras.getString("XPBar").equalsIgnoreCase("true")) {
				player.setExp(1.0F);
			}
			// This is the landing step that re-grants flight. It also drops the FallDamage mark,
			// so a later plain fall is not cancelled.
			if (EnablingDoublejump.contains(player.getName())) {
				player.setAllowFlight(false);
				EnablingDoublejump.remove(player.getName());
			}
			if (!EnablingDoublejump.contains(player.getName())) {
				player.setAllowFlight(true);
				PlayerListener.FallDamage.remove(player.getName());
			}
			EnablingDoublejump.remove(player.getName());
		}
	}

	@EventHandler
	public void onPlayerSneak(PlayerToggleSneakEvent event) {
		Player player = event.getPlayer();
		World world = player.getWorld();
		if ((player.getGameMode() == GameMode.CREATIVE) || (player.getGameMode() == GameMode.SPECTATOR)) {
			return;
		}
		if ((!Settings.config.getList("EnabledWorlds").contains(world.getName())
				 && !Settings.config.getList("EnabledWorlds").contains("all")) || !Settings.extras
						 .getString("GroundSlam Settings.GroundSlam")
						 .equalsIgnoreCase("Enable")
						|| !GroundSlam.contains(player.getName())) {
			return;
		}
		if (PlayerListener.Fly.contains(player.getName())) {
			return;
		}
		// This checks the block at the player's own position, not the one below. Sneaking anywhere
		// else, or during a slam cooldown, forfeits the slam mark.
		if ((player.getLocation().getBlock().getType() == Material.AIR)
				&& (GroundSlam.contains(player.getName()))
				&& (!CustomEvents.InGroundSlamCD.containsKey(player.getName()))) {
			CustomEvents.GroundSlam(player);
		} else {
			GroundSlam.remove(player.getName());
		}
	}

}
