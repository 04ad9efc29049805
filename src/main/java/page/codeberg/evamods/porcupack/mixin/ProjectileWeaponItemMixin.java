package page.codeberg.evamods.porcupack.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.component.BundleContents;

import org.apache.commons.compress.utils.Lists;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ProjectileWeaponItem.class)
public abstract class ProjectileWeaponItemMixin extends Item {
	public ProjectileWeaponItemMixin(Properties properties) {
		super(properties);
	}

	/**
	 * Runs where useAmmo checks whether the taken stack is empty. If the inventory no longer
	 * contains the projectile, the ammo is treated as coming from a bundle. It is taken from the
	 * first bundle that covers the whole amount, and useAmmo then returns early.
	 */
	@Inject(method = "useAmmo", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;isEmpty()Z"), cancellable = true)
	private static void takeFromTheBundle(ItemStack weapon, ItemStack projectile, LivingEntity holder, boolean forceInfinite, CallbackInfoReturnable<ItemStack> cir, @Local(name = "i") int ammoToUse, @Local(name = "itemStack") ItemStack used) {
		if (used.isEmpty()) return;
		if (holder instanceof Player player) {
			Inventory inventory = player.getInventory();
			if (!inventory.contains(stack -> stack == projectile)) {
				int[] changedValue = new int[] { ammoToUse }; //used for comparing

				for (int j = 0; j < inventory.getContainerSize(); ++j) {
					ItemStack itemInstance = inventory.getItem(j);
					if (itemInstance.is(ItemTags.BUNDLES)) {
						if (takeLayeredBundleArrows(cir, ammoToUse, used, itemInstance, changedValue)) return;
					}
				}
			}
		}
	}

	/**
	 * changedValue[0] counts down from ammoToUse and is shared across nested calls. The new
	 * contents are written back and the return value is set only when it reaches zero. Otherwise
	 * this bundle's contents are not replaced.
	 */
	private static boolean takeLayeredBundleArrows(CallbackInfoReturnable<ItemStack> cir, int ammoToUse, ItemStack used, ItemStack itemInstance, int[] changedValue) {
		BundleContents contents = itemInstance.get(DataComponents.BUNDLE_CONTENTS);
		List<ItemStack> copy = Lists.newArrayList(contents.items().iterator()); //copy list to avoid UnsupportedOperationException
		int[] index = {-1}; //used for removing the empty one
		copy.replaceAll(template -> {
			if (changedValue[0] <= 0) return template; //upon being on zero, we dont have anything left so we can just stop

			if (template.is(ItemTags.BUNDLES)) { //handle double bundle
				takeLayeredBundleArrows(cir, ammoToUse, used, template, changedValue);
			} else if (ItemStack.isSameItemSameComponents(template, used)) {
				// With ammoToUse 1 and a stack of 5, changedValue drops to 0 and the stack is left
				// at 4. A stack of exactly 1 drops to 0 and is marked for removal.
				changedValue[0] -= template.getCount();
				changedValue[0] = Math.max(changedValue[0], 0); //make sure it cant go under 0
				if (template.getCount() - (ammoToUse - changedValue[0]) != 0) { //we have leftover arrows, use these
					template.setCount(template.getCount() - (ammoToUse - changedValue[0]));
					return template;
				} else { //we need to keep iterating to find more arrows
					index[0] = copy.indexOf(template); //this is why we use a var and not return instantly
				}
			}
			return template;
		});

		// At most one emptied stack is removed per bundle, and it is the last index recorded.
		BundleContents.Mutable mutable = new BundleContents.Mutable(new BundleContents(copy));
		if (index[0] != -1) { //if we have found an element, remove it
			mutable.toggleSelectedItem(index[0]); //Select the empty stack,
			mutable.removeOne(); //and remove it
		}
		if (changedValue[0] == 0) { //we have successfully found the ingredients, now we set our bundle
			itemInstance.set(DataComponents.BUNDLE_CONTENTS, mutable.toImmutable());
			cir.setReturnValue(used); //always set this, it makes sure it uses the arrows
			return true;
		}
		return false;
	}
}
