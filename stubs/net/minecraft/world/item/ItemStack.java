// Stand-in for the game's item stack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private int count;
	private final Map<Class<?>, Object> components = new HashMap<>();

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item getItem() {
		// An empty stack gives null here, where the game's gives the air item.
		return isEmpty() ? null : item;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isEmpty() {
		return count <= 0;
	}

	public boolean is(Item item) {
		return getItem() == item;
	}

	public <T> T get(Class<T> type) {
		return type.cast(components.get(type));
	}

	public <T> void set(Class<T> type, T value) {
		components.put(type, value);
	}

	public ItemStack getComponents() {
		return this;
	}

	public static boolean isSameItemSameComponents(ItemStack stack, ItemStack other) {
		return stack.item == other.item && stack.components.equals(other.components);
	}

	public ItemStack copy() {
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public ItemStack split(int count) {
		ItemStack part = copy();
		part.count = Math.min(count, this.count);
		this.count -= part.count;
		return part;
	}

	@Override
	public String toString() {
		// The game prints only count and item; this adds the first component.
		return count + " " + item + (components.isEmpty() ? "" : " " + components.values().iterator().next());
	}
}
