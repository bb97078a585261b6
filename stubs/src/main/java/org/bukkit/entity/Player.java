/* Stand-in for the Bukkit server API (not served by any registry): only what the plug-in and the stand-in server call. */
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/** A player holds the permissions given to it; an op holds every permission. */
public class Player extends LivingEntity implements CommandSender {
	private final Set<String> permissions = new HashSet<>();
	private boolean op, allowFlight, flying, sneaking, sprinting;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int foodLevel = 20;
	private float exp;

	public Player(String name, Location location) {
		super(name, location);
	}

	public void sendMessage(String message) {
		print("chat: " + message);
	}

	/**
	 * Unlike Bukkit, where an op holds only the permissions whose defaults grant them to ops, an
	 * op here holds every permission.
	 */
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	/** Stand-in for a permission plug-in giving this player a permission. */
	public void givePermission(String permission) {
		permissions.add(permission);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * Bukkit throws when flying is turned on while flight is not allowed, but this stub sets it
	 * anyway.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("sound " + sound + " volume " + volume + " pitch " + pitch);
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ,
			double extra) {
		print("particle " + particle + " x" + count + " at " + location);
	}
}
