/* Stand-in for the NoCheatPlus plug-in API (not served by any registry): exemptions kept per player. */
package fr.neatmonster.nocheatplus.checks;

public enum CheckType {
	MOVING_SURVIVALFLY
}
