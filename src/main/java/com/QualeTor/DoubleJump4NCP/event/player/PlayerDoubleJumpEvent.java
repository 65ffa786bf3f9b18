package com.QualeTor.DoubleJump4NCP.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * This PlayerDoubleJumpEvent allows other plugins to prevent
 * the player from performing a double jump or change the
 * power of the jump.
 */
public class PlayerDoubleJumpEvent extends Event implements Cancellable
{
    // Shared by all instances of this event
    private static final HandlerList handlerList = new HandlerList();
    /**
     * onToggleFlight aborts the jump if this is true after dispatch.
     */
    private boolean cancelled = false;

    private Player player;

    // Multiplier for the velocity of the double jump
    private double power;

    public PlayerDoubleJumpEvent(Player player, double power)
    {
        this.player = player;

        // Starts as the configured DoubleJumpPower.
        this.power = power;
    }

    public Player getPlayer()
    {
        return player;
    }

    public double getPower()
    {
        return this.power;
    }

    /**
     * Scales both axes, for example 0.5 gives forward 1.0 and vertical 0.5.
     */
    public void setPower(double power)
    {
        this.power = power;
    }

    @Override
    public void setCancelled(boolean cancelled)
    {
        this.cancelled = cancelled;
    }

    @Override
    public boolean isCancelled()
    {
        return this.cancelled;
    }

    @Override
    public HandlerList getHandlers()
    {
        return handlerList;
    }

    /**
     * Bukkit looks up this static method when registering listeners. It must return the same list
     * as getHandlers().
     */
    public static HandlerList getHandlerList()
    {
        return handlerList;
    }

    @Override
    public String getEventName()
    {
        return "PlayerDoubleJumpEvent";
    }
}
