// Drives the plugin, loaded from target/classes, through the stand-in server as the start does.
package com.QualeTor.DoubleJump4NCP;

import static org.junit.jupiter.api.Assertions.*;

import com.QualeTor.DoubleJump4NCP.event.player.PlayerDoubleJumpEvent;
import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.hooks.NCPExemptionManager;
import java.io.File;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class DoubleJump4NCPPluginTest
{
    /**
     * JUnit gives each test a fresh empty directory as the server folder, so no config.yml
     * survives from an earlier test.
     */
    @TempDir
    File folder;

    Server server;

    /**
     * Survival mode leaves allowFlight off at start; only Steve is put in the server's player map.
     */
    Player steve = new Player("Steve", GameMode.SURVIVAL, "doublejump");

    @BeforeEach
    void start() throws Exception
    {
        start("target/classes");
    }

    void start(String... plugins) throws Exception
    {
        server = new Server(folder);
        server.loadPlugins(plugins);
        server.getPlayers().put("Steve", steve);
    }

    @AfterEach
    void stop()
    {
        // A second call, as in the NoCheatPlus test, does nothing because disablePlugins already
        // emptied the plugin map.
        server.disablePlugins();
    }

    String landAndJump(Player player)
    {
        // Yaw 90 and pitch 0 look along (-1, 0, 0), so a launch has negative x and zero z; since
        // velocity starts at zero, a zero result means no launch.
        server.move(player, new Location(0, 64, 0, 90, 0));
        server.move(player, new Location(0, 66, 0, 90, 0));
        server.jump(player);
        return player.getVelocity().toString();
    }

    void tick(int ticks)
    {
        while (ticks-- > 0) server.tick();
    }

    @Test
    void enablingCopiesConfigAndJumpLaunchesAlongViewWithItsPower()
    {
        assertTrue(new File(folder, "plugins/DoubleJump4NCP/config.yml").exists());
        assertEquals("-2.000 1.000 0.000", landAndJump(steve));
        assertFalse(steve.getAllowFlight() || steve.isFlying());
    }

    @Test
    void creativeOrUnpermittedPlayerIsNotLaunched()
    {
        Player creative = new Player("Alex", GameMode.CREATIVE, "doublejump");
        assertEquals("0.000 0.000 0.000", landAndJump(creative));
        tick(20);
        assertTrue(creative.isFlying() && creative.getAllowFlight());
        Player unpermitted = new Player("Bob", GameMode.SURVIVAL);
        landAndJump(unpermitted);
        assertFalse(unpermitted.getAllowFlight() || unpermitted.isFlying());
        // Now the toggle event fires, yet velocity stays zero, so the missing permission alone
        // stops the launch.
        unpermitted.setAllowFlight(true);
        assertEquals("0.000 0.000 0.000", landAndJump(unpermitted));
    }

    public static class OtherPlugin implements Listener
    {
        Double power;

        @EventHandler
        public void onDoubleJump(PlayerDoubleJumpEvent event)
        {
            if (power == null) event.setCancelled(true);
            else event.setPower(power);
        }
    }

    @Test
    void otherPluginsCancelTheJumpOrChangeItsPower()
    {
        OtherPlugin other = new OtherPlugin();
        server.registerEvents(other, server.getPlugin("DoubleJump4NCP"));
        assertEquals("0.000 0.000 0.000", landAndJump(steve));
        // Server.jump sets flying whenever the toggle event goes uncancelled, so it is cleared
        // here before the second jump.
        steve.setFlying(false);
        other.power = 0.25;
        // Power 0.25 gives -0.5 and 0.25, a quarter of the default -2 and 1.
        assertEquals("-0.500 0.250 0.000", landAndJump(steve));
    }

    @Test
    void flightIsDisallowedTwentyTicksAfterTheLastGroundedMoveNotFlying()
    {
        server.move(steve, new Location(0, 64, 0, 0, 0));
        tick(10);
        server.move(steve, new Location(1, 64, 0, 0, 0));
        tick(10);
        steve.setFlying(true);
        server.move(steve, new Location(2, 64, 0, 0, 0));
        // Grounded moves at ticks 0 and 10, a flying one at 20: flight ends at 30, twenty ticks
        // after tick 10, so the flying move reset nothing.
        tick(9);
        assertTrue(steve.getAllowFlight());
        tick(1);
        assertFalse(steve.getAllowFlight());
    }

    @Test
    void noCheatPlusExemptsFromSurvivalFlyUntilSixtyTicksAfterTheLatestJumpOrDisable() throws Exception
    {
        stop();
        start("target/classes", "stubs/NoCheatPlus");
        landAndJump(steve);
        tick(30);
        landAndJump(steve);
        // Jumps at ticks 0 and 30: the exemption holds at 89 and ends at 90, sixty ticks after the
        // later jump.
        tick(59);
        assertTrue(NCPExemptionManager.isExempted(steve, CheckType.MOVING_SURVIVALFLY));
        tick(1);
        assertFalse(NCPExemptionManager.isExempted(steve, CheckType.MOVING_SURVIVALFLY));
        landAndJump(steve);
        stop();
        // The stub's exemption set is static and keyed by name, so a leftover entry would carry
        // into later tests.
        assertFalse(NCPExemptionManager.isExempted(steve, CheckType.MOVING_SURVIVALFLY));
    }
}
