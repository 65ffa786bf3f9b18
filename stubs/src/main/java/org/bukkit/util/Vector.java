// Stand-in for Bukkit's mutable vector.
package org.bukkit.util;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class Vector {
    private double x, y, z;

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    /**
     * Bukkit prints x,y,z unrounded, joined by commas.
     */
    @Override
    public String toString() { return String.format("%.3f %.3f %.3f", x, y, z); }
}
