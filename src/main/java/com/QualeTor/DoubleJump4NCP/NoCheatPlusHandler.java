package com.QualeTor.DoubleJump4NCP;

import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.hooks.NCPExemptionManager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * This class handles the interaction with the
 * NoCheatPlus plugin.<br />
 * DoubleJumping would trigger the SurvivalFly check
 * in NoCheatPlus so this class is used to prevent
 * it from flagging the player.
 */
public class NoCheatPlusHandler
{
    /**
     * Maps a player name to the scheduler id of that player's pending unexempt task.
     */
    protected Map<String, Integer> tasks = new HashMap<String, Integer>();

    /**
     * A player wants to perform a double jump, this might
     * trigger the SurvivalFly check.<br />
     * This method exempts the player from that check and
     * unexempts him again after 60 ticks.
     * @param player The player who is wanting to DoubleJump
     */
    protected void allowDoubleJump(final Player player)
    {
        // A repeat jump within the window drops the old unexempt. The exemption then lasts 60
        // ticks (3 seconds) from the latest jump.
        if (tasks.containsKey(player.getName()))
        {
            DoubleJump4NCPPlugin.getInstance().getServer().
            getScheduler().cancelTask(tasks.get(player.getName()));
        }

        // The exemption is permanent until the scheduled task lifts it.
        NCPExemptionManager.exemptPermanently(player, CheckType.MOVING_SURVIVALFLY);

        tasks.put(player.getName(), DoubleJump4NCPPlugin.getInstance().getServer().
            getScheduler().scheduleSyncDelayedTask(DoubleJump4NCPPlugin.getInstance(),
                new Runnable() {
                    @Override
                    public void run() {
                        NCPExemptionManager.unexempt(player, CheckType.MOVING_SURVIVALFLY);
                        // Removing the entry stops the next jump from cancelling an id that has
                        // already run.
                        tasks.remove(player.getName());
                    }
        }, 60l));
    }

    /**
     * Lifts the exemptions whose unexempt tasks a disable cancels.
     */
    protected void unexemptAll()
    {
        for (Player player : DoubleJump4NCPPlugin.getInstance().getServer().getOnlinePlayers())
        {
            if (tasks.containsKey(player.getName()))
            {
                NCPExemptionManager.unexempt(player, CheckType.MOVING_SURVIVALFLY);
            }
        }
    }
}
