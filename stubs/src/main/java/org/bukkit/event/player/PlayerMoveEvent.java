// Stand-in for Bukkit's PlayerMoveEvent.
package org.bukkit.event.player;

import lombok.Getter;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerMoveEvent extends PlayerEvent {
    private static final HandlerList handlerList = new HandlerList();
    @Getter
    private final Location to;

    /**
     * Unlike Bukkit's, takes no from location and offers no setTo.
     */
    public PlayerMoveEvent(Player player, Location to) {
        super(player);
        this.to = to;
    }

    @Override
    public HandlerList getHandlers() { return handlerList; }

    public static HandlerList getHandlerList() { return handlerList; }
}
