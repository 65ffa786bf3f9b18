// Stand-in for NoCheatPlus's check types.
package fr.neatmonster.nocheatplus.checks;

public enum CheckType { MOVING_SURVIVALFLY }
