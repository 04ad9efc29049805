/*
 * Lets a player's ammo lookup in getProjectile draw from bundles. Each call to either projectile
 * predicate there is swapped for a SearcherHolder wrapper that accepts a bundle when anything
 * inside it is accepted. Later return values that hold bundle contents are then replaced by the
 * first matching stack inside.
 */
package page.codeberg.evamods.porcupack.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.function.Predicate;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Slice;

import page.codeberg.evamods.porcupack.util.SearcherHolder;

@Mixin(Player.class)
public abstract class PlayerMixin extends LivingEntity {
	/**
	 * Present only because the class extends LivingEntity and must match a super constructor.
	 */
	private PlayerMixin(EntityType<? extends LivingEntity> entityType, Level level) {
		super(entityType, level);
	}

	@ModifyExpressionValue(method = "getProjectile", at = @At(value = "INVOKE:ALL", target = "Lnet/minecraft/world/item/ProjectileWeaponItem;getSupportedHeldProjectiles()Ljava/util/function/Predicate;"))
	private Predicate<ItemStack> replaceArrow(Predicate<ItemStack> supportedProjectiles) {
		return SearcherHolder.getProjectilePredicate(supportedProjectiles);
	}

	/**
	 * Same wrapping for the all-supported predicate, so the local captured by replaceBundle is
	 * already bundle-aware.
	 */
	@ModifyExpressionValue(method = "getProjectile", at = @At(value = "INVOKE:ALL", target = "Lnet/minecraft/world/item/ProjectileWeaponItem;getAllSupportedProjectiles()Ljava/util/function/Predicate;"))
	private Predicate<ItemStack> replaceArrow2(Predicate<ItemStack> supportedProjectiles) {
		return SearcherHolder.getProjectilePredicate(supportedProjectiles);
	}

	/**
	 * The slice starts after the first return, so that return value passes through unchanged and
	 * only later returns reach this method.
	 */
	@ModifyReturnValue(method = "getProjectile", at = @At("RETURN:ALL"), slice = @Slice(
			from = @At(value = "RETURN:FIRST", shift = At.Shift.AFTER),
			to = @At(value = "TAIL", shift = At.Shift.BEFORE)
	))
	private ItemStack replaceBundle(ItemStack original, @Local(name = "predicate") Predicate<ItemStack> supportedProjectiles) {
		BundleContents contents = original.get(DataComponents.BUNDLE_CONTENTS);
		// Stacks without bundle contents come back unchanged.
		if (contents == null) return original;

		return SearcherHolder.firstMatching(original, supportedProjectiles);
	}
}
