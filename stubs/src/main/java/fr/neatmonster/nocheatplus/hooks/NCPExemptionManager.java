/* Stand-in for the NoCheatPlus plug-in API (not served by any registry): exemptions kept per player. */
package fr.neatmonster.nocheatplus.hooks;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.bukkit.entity.Player;

import fr.neatmonster.nocheatplus.checks.CheckType;

public class NCPExemptionManager {
	private static final Map<Player, Set<CheckType>> exemptions = new WeakHashMap<>();

	public static void exemptPermanently(Player player, CheckType checkType) {
		exemptions.computeIfAbsent(player, p -> EnumSet.noneOf(CheckType.class)).add(checkType);
	}

	public static void unexempt(Player player, CheckType checkType) {
		exemptions.getOrDefault(player, EnumSet.noneOf(CheckType.class)).remove(checkType);
	}

	public static boolean isExempted(Player player, CheckType checkType) {
		return exemptions.getOrDefault(player, EnumSet.noneOf(CheckType.class)).contains(checkType);
	}
}
