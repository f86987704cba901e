// Stand-in for WorldGuard's default flags: the ones Knockoff sets.
package com.sk89q.worldguard.protection.flags;

/**
 * WorldGuard defines many more flags; this stub has ten.
 */
public final class DefaultFlag {
	public static final StateFlag PVP = new StateFlag("pvp"), BUILD = new StateFlag("build"),
			CREEPER_EXPLOSION = new StateFlag("creeper-explosion"), ENDER_BUILD = new StateFlag("ender-build"),
			ENDERDRAGON_BLOCK_DAMAGE = new StateFlag("enderdragon-block-damage"), GHAST_FIREBALL = new StateFlag("ghast-fireball"),
			LIGHTNING = new StateFlag("lightning"), TNT = new StateFlag("tnt"),
			OTHER_EXPLOSION = new StateFlag("other-explosion"), MOB_SPAWNING = new StateFlag("mob-spawning");
}
