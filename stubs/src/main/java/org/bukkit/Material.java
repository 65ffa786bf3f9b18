// Stand-in for Bukkit's materials.
package org.bukkit;

public enum Material {
    AIR, STONE;

    public boolean isSolid() { return this == STONE; }
}
