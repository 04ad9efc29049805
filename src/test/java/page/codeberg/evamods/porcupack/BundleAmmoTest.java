/*
 * Checks, through the game stubs, that a bow finds arrows kept in bundles, nested ones too, and
 * that each shot takes one arrow out of its bundle. The runner reloads the test class with the
 * class loader from ModLoader.start(), so the tests and the game classes they touch are defined
 * through the mixin transformer.
 */
package page.codeberg.evamods.porcupack;

import static net.minecraft.client.main.Main.bundle;
import static org.junit.Assert.assertEquals;

import modloader.ModLoader;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.BlockJUnit4ClassRunner;

@RunWith(BundleAmmoTest.Loaded.class)
public class BundleAmmoTest {
	private final Player player = new Player();
	private final ItemStack bow = new ItemStack(Item.BOW, 1);

	public static class Loaded extends BlockJUnit4ClassRunner {
		public Loaded(Class<?> testClass) throws Exception {
			super(ModLoader.start().loadClass(testClass.getName()));
		}
	}

	@Test
	public void bowFindsAmmoInBundles() {
		ItemStack loose = new ItemStack(Item.ARROW, 1);
		player.getInventory().setItem(0, bundle(new ItemStack(Item.STICK, 1), new ItemStack(Item.BUNDLE, 1)));
		player.getInventory().setItem(4, loose);
		// Slot 0's bundle holds only a stick and a bundle with no contents, so the search goes on
		// to slot 4 and returns that very stack.
		assertEquals(loose, player.getProjectile(bow));
		// Slot 2 comes before slot 4, so the nested spectral arrows are found first, returned as
		// one stack of three.
		player.getInventory().setItem(2, bundle(bundle(new ItemStack(Item.SPECTRAL_ARROW, 3))));
		assertEquals("3 spectral_arrow", player.getProjectile(bow).toString());
	}

	@Test
	public void shotTakesTheArrowOutOfTheBundle() {
		ItemStack outer = bundle(bundle(new ItemStack(Item.ARROW, 2)));
		ItemStack tipped = new ItemStack(Item.ARROW, 1);
		tipped.set(String.class, "poison");
		player.getInventory().setItem(0, new ItemStack(Item.ARROW, 1));
		player.getInventory().setItem(1, outer);
		player.getInventory().setItem(2, new ItemStack(Item.ARROW, 1));
		player.getInventory().setItem(8, bundle(tipped));
		// Slot 8 counts as held, so its poison arrow goes first, then slot 0's loose arrow, then
		// outer's two arrows one by one, emptying the inner list before slot 2 is reached.
		for (String shot : new String[] {"1 arrow poison: 1 bundle [1 bundle [2 arrow]]", "1 arrow: 1 bundle [1 bundle [2 arrow]]", "1 arrow: 1 bundle [1 bundle [1 arrow]]", "1 arrow: 1 bundle [1 bundle []]"})
			assertEquals(shot, ProjectileWeaponItem.useAmmo(bow, player.getProjectile(bow), player, false) + ": " + outer);
	}
}
