// Stand-in for a Bukkit location in a flat world: stone below y=64, air above.
package org.bukkit;

import lombok.*;
import org.bukkit.block.Block;
import org.bukkit.util.Vector;

@AllArgsConstructor
@ToString
public class Location {
    private double x, y, z;
    final float yaw, pitch;

    @Override
    public Location clone() { return new Location(x, y, z, yaw, pitch); }

    public Location subtract(double x, double y, double z) {
        this.x -= x;
        this.y -= y;
        this.z -= z;
        return this;
    }

    /**
     * Makes a new block from y alone; Bukkit reads the world's block there.
     */
    public Block getBlock() { return new Block(Math.floor(y) < 64 ? Material.STONE : Material.AIR); }

    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }
}
