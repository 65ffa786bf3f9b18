package com.QualeTor.DoubleJump4NCP;

import com.QualeTor.DoubleJump4NCP.event.player.PlayerDoubleJumpEvent;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * DoubleJump4NCP
 * 
 * Provides a DoubleJump system which doesn't make you float
 * instead of your normal fall after a jump, while still
 * providing the DoubleJump.
 */
public class DoubleJump4NCPPlugin extends JavaPlugin implements Listener
{
    private NoCheatPlusHandler ncp;
    
    private static DoubleJump4NCPPlugin instance;

    private double power;

    @Override
    public void onEnable()
    {
        // Set first so NoCheatPlusHandler can reach the scheduler through getInstance(), which
        // returns null again after onDisable.
        instance = this;

        saveDefaultConfig();

        // Read once at enable, so edits to the config take effect only after a reload. A missing
        // key reads as 0.0, which gives a zero-velocity launch.
        power = getConfig().getDouble("DoubleJumpPower");

        // The handler calls the NoCheatPlus API, so it is only built when that plugin is loaded.
        // Otherwise ncp stays null.
        if (getServer().getPluginManager().getPlugin("NoCheatPlus") != null)
        {
            getServer().getLogger().info(ChatColor.YELLOW+"NoCheatPlus found, hooking into to NoCheatPlus!");
            ncp = new NoCheatPlusHandler();
        }
        
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable()
    {
        if (ncp != null)
        {
            ncp.unexemptAll();
            ncp.tasks = null;
            ncp = null;
        }
        
        instance = null;
    }

    /**
     * When the player toggles his flying, in other words double jumps,
     * the player is launched forwards and upwards instead.<br />
     * That way the player doesn't fall instead of jump after
     * doublejumping but has to land as if he would after regular
     * running and jumping.<br />
     * The ToggleFlightEvent is canceled and flight is disallowed
     * so the player doesn't start flying.
     * @param event
     */
    @EventHandler(priority=EventPriority.LOW, ignoreCancelled=true)
    public void onToggleFlight(PlayerToggleFlightEvent event)
    {
        // Creative players keep their normal flight toggle.
        if (event.getPlayer().getGameMode()==GameMode.CREATIVE) return;

        if (!event.getPlayer().hasPermission("doublejump")) return;

        // Setup an event where other plugins can cancel the double
        // jump or change the power.
        PlayerDoubleJumpEvent pdje = new PlayerDoubleJumpEvent(event.getPlayer(), power);
        // The event is dispatched synchronously, so any cancel or setPower from listeners is
        // visible on the next line.
        getServer().getPluginManager().callEvent(pdje);

        // The event was canceled, another plugin doesn't want this
        // player to double jump.
        if (pdje.isCancelled()) return;

        // The exemption is granted before the velocity is set, so the launch is not checked as
        // illegal flight.
        if (ncp!=null)
        {
            // NoCheatPlusHandler shall make sure, that this double
            // jump doesn't trigger any punishable restricions.
            ncp.allowDoubleJump(event.getPlayer());
        }

        // This stops gliding if the player was gliding before.
        event.getPlayer().setAllowFlight(false);
        event.getPlayer().setFlying(false);

        // Forward velocity is twice the power along the view direction,
        // vertical velocity equals the power.
        event.getPlayer().setVelocity(event.getPlayer().getLocation().
                getDirection().multiply(2.0 * pdje.getPower()).setY(1.0 * pdje.getPower()));

        // Cancelling the toggle keeps the client from switching into flight mode.
        event.setCancelled(true);
    }

    /**
     * Maps a player name to the scheduler id of that player's pending allow-flight reset.
     */
    private Map<String, Integer> tasks = new HashMap<String, Integer>();

    /**
     * The PlayerMoveEvent allows us to determine if the player is
     * standing on solid ground, once the player has landed
     * he may double jump again.<br />
     * While the player moves on solid ground a timer is restarted,
     * once the timer is up the AllowFlight is set to false.<br />
     * If the player presses the jump button after the timer
     * expired, the double jump won't happen.<br />
     * This allows the player to walk off an edge and press jump
     * to double jump for a short time only.
     * @param event
     */
    @EventHandler(priority=EventPriority.LOW, ignoreCancelled=true)
    public void onMove(final PlayerMoveEvent event)
    {
        if (event.getPlayer().getGameMode()==GameMode.CREATIVE) return;

        // Only a move ending on a solid block, while not flying and with permission, re-arms the
        // double jump.
        if ((event.getTo(). // Current location
                clone(). // Clone to make changes without effecting the event location
                subtract(0, 1, 0). // Get the block one below the player
                getBlock().getType().isSolid()) && // Check if the block is solid
                !event.getPlayer().isFlying() && // Check if the player is flying
                event.getPlayer().hasPermission("doublejump")) // Check if the player has permission
        {
            // Each grounded move cancels the previous reset, so only the newest timer survives.
            if (tasks.containsKey(event.getPlayer().getName()))
            {
                getServer().getScheduler().cancelTask(tasks.get(event.getPlayer().getName()));
            }

            // Skips the redundant setter on every grounded move.
            if (!event.getPlayer().getAllowFlight())
            {
                event.getPlayer().setAllowFlight(true);
            }

            tasks.put(event.getPlayer().getName(),
                    getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                @Override
                public void run()
                {
                    // Once 20 ticks pass without a grounded move, flight is disallowed. A jump
                    // press in mid-air then no longer fires a toggle-flight event.
                    event.getPlayer().setAllowFlight(false);
                }
            }, 20l)); // 20 ticks = 1 second
        }
    }

    /**
     * The static instance of this plugin shall be accessible from
     * all parts of the DoubleJump4NCP plugin.
     * @return plugin instance
     */
    public static DoubleJump4NCPPlugin getInstance()
    {
        return instance;
    }
}
