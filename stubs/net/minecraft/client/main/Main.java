// Stand-in for the game's main: a player shoots the arrows kept in bundles.
package net.minecraft.client.main;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.component.BundleContents;

public class Main {
	/**
	 * The game's main launches the client; this one only prints shots until getProjectile returns
	 * an empty stack.
	 */
	public static void main(String[] args) {
		ItemStack outer = bundle(new ItemStack(Item.STICK, 1), bundle(new ItemStack(Item.ARROW, 2)), new ItemStack(Item.SPECTRAL_ARROW, 1));
		Player player = new Player();
		player.getInventory().setItem(0, outer);
		ItemStack bow = new ItemStack(Item.BOW, 1);
		for (ItemStack ammo; !(ammo = player.getProjectile(bow)).isEmpty(); )
			System.out.println(ProjectileWeaponItem.useAmmo(bow, ammo, player, false) + ": " + outer);
	}

	public static ItemStack bundle(ItemStack... items) {
		ItemStack bundle = new ItemStack(Item.BUNDLE, 1);
		bundle.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(List.of(items)));
		return bundle;
	}
}
