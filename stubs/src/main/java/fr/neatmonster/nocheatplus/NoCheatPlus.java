// Stand-in for the NoCheatPlus plugin; its plugin.yml is in stubs/NoCheatPlus.
package fr.neatmonster.nocheatplus;

import org.bukkit.plugin.java.JavaPlugin;

public class NoCheatPlus extends JavaPlugin {}
