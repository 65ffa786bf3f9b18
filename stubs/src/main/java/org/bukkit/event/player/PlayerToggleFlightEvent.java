// Stand-in for Bukkit's PlayerToggleFlightEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerToggleFlightEvent extends PlayerEvent {
    private static final HandlerList handlerList = new HandlerList();

    /**
     * Lacks Bukkit's isFlying, the requested flight state.
     */
    public PlayerToggleFlightEvent(Player player) { super(player); }

    @Override
    public HandlerList getHandlers() { return handlerList; }

    public static HandlerList getHandlerList() { return handlerList; }
}
