// Stand-in for the game's data components: a component's type is its class.
package net.minecraft.core.component;

import net.minecraft.world.item.component.BundleContents;

public final class DataComponents {
	public static final Class<BundleContents> BUNDLE_CONTENTS = BundleContents.class;
}
