// Stand-in for the game's bundle contents.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

public record BundleContents(List<ItemStack> items) {
	public Stream<ItemStack> itemCopyStream() {
		return items.stream().map(ItemStack::copy);
	}

	@Override
	public String toString() {
		return items.toString();
	}

	public static final class Mutable extends ArrayList<ItemStack> {
		private int selected = -1;

		public Mutable(BundleContents contents) {
			super(contents.items);
		}

		public void toggleSelectedItem(int index) {
			selected = selected == index ? -1 : index;
		}

		// Removes the selected stack, the first where none is.
		public void removeOne() {
			// Throws when the list is empty, where the game's returns null; the game's also
			// returns the removed stack and clears the selection.
			remove(Math.max(selected, 0));
		}

		public BundleContents toImmutable() {
			return new BundleContents(List.copyOf(this));
		}
	}
}
