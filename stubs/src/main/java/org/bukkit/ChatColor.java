// Stand-in for Bukkit's chat colours.
package org.bukkit;

public enum ChatColor {
    YELLOW;

    @Override
    public String toString() { return "\u00a7e"; }
}
