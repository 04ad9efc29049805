// Stand-in for the game's projectile weapon: a bow that shoots arrows.
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;

public class ProjectileWeaponItem extends Item {
	public ProjectileWeaponItem(Properties properties) {
		super(properties);
	}

	public Predicate<ItemStack> getSupportedHeldProjectiles() {
		return getAllSupportedProjectiles();
	}

	public Predicate<ItemStack> getAllSupportedProjectiles() {
		return stack -> stack.is(ARROW) || stack.is(SPECTRAL_ARROW);
	}

	public static ItemStack useAmmo(ItemStack weapon, ItemStack projectile, LivingEntity holder, boolean forceInfinite) {
		int i = forceInfinite ? 0 : 1;
		ItemStack itemStack = projectile.split(i);
		// Infinite ammo shoots a copy.
		return itemStack.isEmpty() ? new ItemStack(projectile.getItem(), 1) : itemStack;
	}
}
