// Stand-in for Bukkit's item materials.
package org.bukkit;

public enum Material { RED_ROSE, NETHER_STAR, PAPER, BLAZE_ROD }
