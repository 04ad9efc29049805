// Stand-in for the game's player.
package net.minecraft.world.entity.player;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;

public class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();

	public Player() {
		super(null, null);
	}

	public Inventory getInventory() {
		return inventory;
	}

	// The last slot holds the held ammo.
	public ItemStack getProjectile(ItemStack weapon) {
		if (!(weapon.getItem() instanceof ProjectileWeaponItem item)) return ItemStack.EMPTY;
		Predicate<ItemStack> predicate = item.getSupportedHeldProjectiles();
		if (predicate.test(inventory.getItem(8))) return inventory.getItem(8);
		predicate = item.getAllSupportedProjectiles();
		for (int slot = 0; slot < inventory.getContainerSize(); slot++)
			if (predicate.test(inventory.getItem(slot))) return inventory.getItem(slot);
		// The game gives a creative player a new arrow here instead; this stub returns empty.
		return ItemStack.EMPTY;
	}
}
