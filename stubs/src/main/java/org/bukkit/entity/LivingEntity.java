/* Stand-in for the Bukkit server API (not served by any registry): only what the plug-in and the stand-in server call. */
package org.bukkit.entity;

import org.bukkit.Location;

/** An entity with health, so that a mob is this class itself. */
public class LivingEntity extends Entity implements Damageable {
	private double health = 20;

	public LivingEntity(String name, Location location) {
		super(name, location);
	}

	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		health -= amount;
		print("damaged " + amount + ", health " + health);
	}
}
