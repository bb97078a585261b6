/*
 * Checks the double jump itself and the settings around it. These cover the push, re-arming on
 * landing, the fall after a jump, refusals, hunger, sounds, particles, and the hooks into
 * WorldGuard, NoCheatPlus and a fly command. A player is armed by landing at y 64 and is in the
 * air at y 66. Each velocity prints as x y z with two decimals, so the expected strings carry the
 * settings' numbers directly. Plug-ins named in the Host constructor are loaded beside it, and
 * that is how the hook tests switch those hooks on.
 */
package ttdj.thespyguy16;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Double jump and what rides on it (jobs 2 to 5 and 8 to 11). */
class DoubleJumpTest {
	@TempDir
	Path dir;

	@Test
	void aJumpInMidAirPushesAlongTheLookAndIsReArmedOnlyAfterLanding() throws Exception {
		Host host = new Host(dir);
		host.jumper("Alice");
		String printed = host.run("jump Alice", "state Alice");
		// Facing +z by default, the walking push gives 1.5 forward and 1.0 up.
		assertTrue(printed.contains("[Alice] velocity 0.00 1.00 1.50"), printed);
		assertTrue(printed.contains("[world] sound ENTITY_BAT_TAKEOFF") && printed.contains("[world] effect MOBSPAWNER_FLAMES"), printed);
		// The jump takes flight away, so a second jump in the same flight does nothing.
		assertTrue(printed.contains("allowFlight false, flying false"), printed);
		assertFalse(host.run("jump Alice").contains("velocity"));
		// Landing at once is not enough; 10 ticks must pass before a landing re-arms the jump.
		assertTrue(host.run("move Alice 0 64 0", "state Alice").contains("allowFlight false"), "not during the normal cooldown");
		assertTrue(host.run("tick 10", "move Alice 0 64 0", "state Alice").contains("allowFlight true"));
		// Yaw 90 faces -x, and sprinting raises the forward push from 1.5 to 2.0.
		assertTrue(host.run("look Alice 90 0", "sprint Alice on", "move Alice 0 66 0", "jump Alice").contains("velocity -2.00 1.00 0.00"));
		host.run("tick 10", "move Alice 0 64 0", "move Alice 0 66 0", "sneak Alice on");
		// Forward stays at 1.5, and the lift drops from 1.0 to 0.6.
		assertTrue(host.run("jump Alice").contains("velocity -1.50 0.60 0.00"), "sneaking takes 0.4 off the walking push");
	}

	@Test
	void theFirstFallAfterAJumpIsCancelledAndLaterOnesAreNot() throws Exception {
		Host host = new Host(dir);
		host.jumper("Alice");
		host.run("jump Alice");
		// A fall of 3 blocks right after a jump is cancelled, and the next fall of 3 costs 3
		// health, from 20 to 17.
		assertTrue(host.run("fall Alice 3").contains("[Alice] fall damage cancelled"));
		assertTrue(host.run("fall Alice 3").contains("[Alice] damaged 3.0, health 17.0"));
	}

	@Test
	void refusedWithoutPermissionInOtherWorldsInLiquidsAndLeftAloneInCreative() throws Exception {
		Host host = new Host(dir);
		// Bob lacks ttdj.use, so landing and rising leave flight off.
		host.run("join Bob", "move Bob 0 64 0", "move Bob 0 66 0");
		assertTrue(host.run("state Bob").contains("allowFlight false"), "no ttdj.use");
		host.jumper("Carl");
		// In creative the plug-in must leave flight alone: there is no push and the player keeps
		// flying.
		String creative = host.run("gamemode Carl creative", "jump Carl", "state Carl");
		assertTrue(!creative.contains("[Carl] velocity") && creative.contains("flying true"), creative);
		host.set("config.yml", "Water", true);
		// With Water true and water placed at the mid-air spot, Dana's jump must give no push and
		// leave flight off.
		host.run("setblock 0 66 0 water");
		host.jumper("Dana");
		assertTrue(host.run("jump Dana", "state Dana").contains("velocity 0.00 0.00 0.00, health 20.0, allowFlight false"));
		// EnabledWorlds naming only nether leaves a player in world with no armed jump.
		host.set("config.yml", "EnabledWorlds", List.of("nether"));
		host.run("join Emma", "perm Emma ttdj.use", "move Emma 0 64 0");
		assertTrue(host.run("state Emma").contains("allowFlight false"));
	}

	@Test
	void hungerIsTakenByEachJumpAndNeeded() throws Exception {
		Host host = new Host(dir);
		host.set("extras.yml", "HungerToDoubleJump", true);
		host.jumper("Alice");
		// Each jump costs 2 food, from 20 to 18. With TakeHalfOfHunger, the next jump costs 1 and
		// leaves 17.
		assertTrue(host.run("jump Alice", "state Alice").contains("food 18"));
		host.set("extras.yml", "TakeHalfOfHunger", true);
		host.run("tick 10", "move Alice 0 64 0", "move Alice 0 66 0");
		assertTrue(host.run("jump Alice", "state Alice").contains("food 17"));
		// At food 0 the jump is refused with a message and no push.
		host.run("tick 10", "move Alice 0 64 0", "move Alice 0 66 0", "food Alice 0");
		String printed = host.run("jump Alice", "state Alice");
		assertTrue(printed.contains("[Alice] chat: §cYou need hunger to doublejump!") && !printed.contains("[Alice] velocity"), printed);
	}

	@Test
	void everySoundAndEffectSwitchPlaysAndParticlesReachOnlyPlayersNear() throws Exception {
		Host host = new Host(dir);
		// Every sound and effect switch is on. A custom sound at volume 2 and a custom end_rod
		// particle are named in lower case.
		host.set("config.yml", "Sounds.Dragon_Wings", true, "Sounds.Chicken_Egg_Pop", true, "Sounds.Item_Pickup", true,
				"Sounds.Anvil_Break", true, "Sounds.Arrow_Shot", true, "Sounds.Extinguish", true, "Sounds.Tool_Break", true,
				"Sounds.Ghast_Shooting", true, "Sounds.Blaze_Shooting", true, "Sounds.Cannon_Shooting", true, "EnableOtherSound", true,
				"Sound", "entity_player_levelup", "Volume", 2, "Effects.Small_Smoke", true, "Effects.Large_Smoke", true,
				"Effects.Ender_Teleport", true, "Effects.Potion_Break", true, "Effects.Music_Notes", true, "Effects.Clouds", true,
				"Effects.Hearts", true, "Effects.Redstone", true, "Effects.Slime", true, "Effects.Lava_Pop", true,
				"EnableOtherEffect", true, "Effect", "end_rod");
		host.set("extras.yml", "Holiday Effects.Christmas", true, "Holiday Effects.Hanukkah", true, "XPBar", true, "TrailEffects", true);
		// ParticleEffect.display sends only to players within range of the centre. So Bob, a few
		// blocks off, must see every particle, and Carl, 150 blocks off, none.
		host.run("join Bob", "move Bob 5 64 5", "join Carl", "move Carl 150 64 0");
		host.jumper("Alice");
		// With XPBar on, an armed jump shows a full bar, and the jump empties it.
		assertTrue(host.run("state Alice").contains("exp 1.0"));
		String printed = host.run("jump Alice", "state Alice");
		for (String expected : new String[] { "sound ENTITY_ENDERDRAGON_FLAP", "sound ENTITY_CHICKEN_EGG", "sound ENTITY_ITEM_PICKUP",
				"sound BLOCK_ANVIL_BREAK", "effect BOW_FIRE", "effect EXTINGUISH", "effect ZOMBIE_CHEW_IRON_DOOR", "effect GHAST_SHOOT",
				"effect BLAZE_SHOOT", "sound ENTITY_GENERIC_EXPLODE", "sound ENTITY_PLAYER_LEVELUP volume 2.0 pitch 1.0",
				"effect ENDER_SIGNAL", "effect POTION_BREAK", "effect STEP_SOUND REDSTONE_BLOCK", "effect STEP_SOUND EMERALD_BLOCK",
				"effect STEP_SOUND LAPIS_BLOCK", "effect STEP_SOUND IRON_BLOCK", "exp 0.0" }) {
			assertTrue(printed.contains(expected), expected);
		}
		for (String particle : new String[] { "SMOKE_NORMAL x25", "SMOKE_LARGE x25", "NOTE", "CLOUD x10", "HEART", "REDSTONE", "SLIME",
				"LAVA", "END_ROD" }) {
			assertTrue(printed.contains("[Alice] particle " + particle) && printed.contains("[Bob] particle " + particle), particle);
		}
		assertFalse(printed.contains("[Carl] particle"), printed);
		assertTrue(host.run("move Alice 0 67 1").contains("[Alice] particle CLOUD"), "trail while airborne");
		assertFalse(host.run("move Alice 0 64 1", "move Alice 0 64 2").contains("particle"), "no trail after landing");
	}

	@Test
	void aJumpInANoJumpZoneIsRefusedWithItsName() throws Exception {
		Host host = new Host(dir, "WorldGuard");
		// The two boxes cover Alice's jump spot and the point 20 64 20. Only the first region must
		// refuse the jump.
		host.run("region region2 -5 60 -5 5 70 5", "region spawn 10 60 10 30 70 30");
		host.jumper("Alice");
		String printed = host.run("jump Alice");
		assertTrue(printed.contains("[Alice] chat: §cYou can not doublejump in region2!") && !printed.contains("velocity"), printed);
		host.run("move Alice 20 64 20", "move Alice 20 66 20");
		assertTrue(host.run("jump Alice").contains("velocity 0.00 1.00 1.50"), "a region not listed");
	}

	@Test
	void theJumperIsExemptFromNoCheatPlusUntilTheNextFall() throws Exception {
		Host host = new Host(dir, "NoCheatPlus");
		host.jumper("Alice");
		// With NoCheatPlus loaded, the jump must exempt Alice from the survival-fly check, and her
		// next fall must end the exemption.
		assertTrue(host.run("jump Alice", "state Alice").contains("exempt from MOVING_SURVIVALFLY true"));
		assertTrue(host.run("fall Alice 3", "state Alice").contains("exempt from MOVING_SURVIVALFLY false"));
	}

	@Test
	void theFlyCommandSwitchesDoubleJumpOffAndFlightOnInTurn() throws Exception {
		Host host = new Host(dir);
		// With essentials.fly, the first /fly turns double jump off, so a landing leaves flight
		// off. The second /fly turns flight on.
		host.jumper("Alice", "essentials.fly");
		host.run("say Alice /fly", "move Alice 0 64 0");
		assertTrue(host.run("state Alice").contains("allowFlight false, flying false"));
		assertTrue(host.run("say Alice /fly", "state Alice").contains("allowFlight true, flying true"));
		host.run("move Alice 0 64 0", "move Alice 0 66 0");
		assertTrue(host.run("jump Alice").contains("velocity"), "off the list, double jump is back");
		host.jumper("Bob");
		assertTrue(host.run("say Bob /fly", "state Bob").contains("allowFlight true"), "without the permission nothing changes");
	}

	@Test
	void withTogglesOnTheJoinSettingDecidesWhetherAPlayerStartsOn() throws Exception {
		Host host = new Host(dir);
		// With Toggles on and EnableToggleOnJoin left alone, a new jumper starts with the jump on.
		// Once EnableToggleOnJoin is false, the next player to join starts off, and landing does
		// not arm the jump.
		host.set("config.yml", "Toggles", "Enable");
		host.jumper("Alice");
		assertTrue(host.run("jump Alice").contains("velocity"));
		host.set("config.yml", "EnableToggleOnJoin", false);
		host.jumper("Bob");
		assertTrue(host.run("state Bob").contains("allowFlight false"));
	}
}
