// Stand-in for the game's item tags: the bundle tag is the bundle item.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
	public static final Item BUNDLES = Item.BUNDLE;
}
