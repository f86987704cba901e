// Stand-in for a WorldGuard state flag: a named flag that a region sets to ALLOW or DENY.
package com.sk89q.worldguard.protection.flags;

public class StateFlag {
	public enum State { ALLOW, DENY }

	private final String name;

	public StateFlag(String name) { this.name = name; }
	public String getName() { return name; }
}
