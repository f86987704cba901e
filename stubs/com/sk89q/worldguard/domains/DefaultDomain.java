// Stand-in for a WorldGuard domain: the names of its players.
package com.sk89q.worldguard.domains;

import java.util.ArrayList;
import java.util.List;

public class DefaultDomain {
	private final List<String> players = new ArrayList<>();

	public void addPlayer(String name) { players.add(name); }
	public List<String> getPlayers() { return players; }
}
