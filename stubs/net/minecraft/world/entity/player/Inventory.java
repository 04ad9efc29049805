// Stand-in for the game's player inventory: a fixed row of slots.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	/**
	 * Nine slots only; the game's inventory also has main rows, armor and offhand slots.
	 */
	private final ItemStack[] items = new ItemStack[9];

	public Inventory() {
		Arrays.fill(items, ItemStack.EMPTY);
	}

	public int getContainerSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
	}

	public boolean contains(Predicate<ItemStack> predicate) {
		return Arrays.stream(items).anyMatch(predicate);
	}
}
