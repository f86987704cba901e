// Stand-in for a Bukkit item stack: a material, its meta and its enchantments.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) { this.type = type; }

	public ItemStack(ItemStack stack) {
		this(stack.type);
		meta = stack.meta;
		enchantments.putAll(stack.enchantments);
	}

	/**
	 * Bukkit gives a copy here; this returns the stack's own meta, shared with copies.
	 */
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
	public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

	@Override
	public String toString() { return type + ", " + meta + ", enchantments " + enchantments; }
}
