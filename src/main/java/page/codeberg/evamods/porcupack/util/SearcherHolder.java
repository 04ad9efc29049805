/*
 * Finds projectiles inside bundles, descending into nested bundles. getProjectilePredicate wraps a
 * projectile predicate so a bundle counts when anything inside it counts; firstMatching then
 * returns the first accepted stack.
 */
package page.codeberg.evamods.porcupack.util;

import java.util.function.Predicate;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;

import org.apache.commons.lang3.mutable.MutableObject;
import org.jetbrains.annotations.NotNull;

public final class SearcherHolder {
	@NotNull
	public static Predicate<ItemStack> getProjectilePredicate(Predicate<ItemStack> supportedProjectiles) {
		return new Predicate<ItemStack>() {
			@Override
			public boolean test(ItemStack itemStack) {
				if (itemStack.is(ItemTags.BUNDLES)) {
					BundleContents contents = itemStack.getComponents().get(DataComponents.BUNDLE_CONTENTS);
					if (contents != null)
						return contents.itemCopyStream().anyMatch(this::test);
					return false;
				}
				return supportedProjectiles.test(itemStack);
			}
		};
	}

	@NotNull
	public static ItemStack firstMatching(ItemStack original, Predicate<ItemStack> supportedProjectiles) {
		BundleContents contents = original.getComponents().get(DataComponents.BUNDLE_CONTENTS);
		MutableObject<ItemStack> mutable = new MutableObject<>(ItemStack.EMPTY);
		// anyMatch stops at the first accepted stack, and the MutableObject carries it out of the
		// lambda; it stays EMPTY when none match.
		contents.itemCopyStream().anyMatch(stack -> {
			if (supportedProjectiles.test(stack)) {
				mutable.setValue(stack);
				return true;
			}
			return false;
		});
		ItemStack found = mutable.getValue();
		// A matched bundle is searched again, returning its first accepted inner stack.
		if (found.is(ItemTags.BUNDLES)) {
			return firstMatching(found, supportedProjectiles);
		}
		return found;
	}
}
