// Stand-in for NoCheatPlus's exemption manager.
package fr.neatmonster.nocheatplus.hooks;

import java.util.*;
import fr.neatmonster.nocheatplus.checks.CheckType;
import org.bukkit.entity.Player;

public class NCPExemptionManager {
    private static final Set<String> exempted = new HashSet<>();

    public static void exemptPermanently(Player player, CheckType type) {
        exempted.add(player.getName() + type);
        // Logs each change to standard output; NoCheatPlus does not.
        System.out.println("NoCheatPlus: exempt " + player.getName() + " from " + type);
    }

    public static void unexempt(Player player, CheckType type) {
        exempted.remove(player.getName() + type);
        System.out.println("NoCheatPlus: unexempt " + player.getName() + " from " + type);
    }

    public static boolean isExempted(Player player, CheckType type) {
        return exempted.contains(player.getName() + type);
    }
}
