// Stand-in for a Bukkit player.
package org.bukkit.entity;

import java.util.*;
import lombok.*;
import org.bukkit.*;
import org.bukkit.util.Vector;

@Getter
@Setter
@ToString
public class Player {
    private final String name;
    private final GameMode gameMode;
    private final List<String> permissions;
    private Location location = new Location(0, 64, 0, 0, 0);
    /**
     * Turning allowFlight off leaves flying on here; Bukkit also stops the flight.
     */
    private boolean allowFlight, flying;
    private Vector velocity = new Vector(0, 0, 0);

    public Player(String name, GameMode gameMode, String... permissions) {
        this.name = name;
        this.gameMode = gameMode;
        this.permissions = Arrays.asList(permissions);
        allowFlight = gameMode == GameMode.CREATIVE;
    }

    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public boolean getAllowFlight() { return allowFlight; }
}
