// Stand-in for the game's item, and a few items, printed by name.
package net.minecraft.world.item;

public class Item {
	public static final Item ARROW = new Item(new Properties("arrow"));
	public static final Item SPECTRAL_ARROW = new Item(new Properties("spectral_arrow"));
	public static final Item STICK = new Item(new Properties("stick"));
	public static final Item BUNDLE = new Item(new Properties("bundle"));
	public static final Item BOW = new ProjectileWeaponItem(new Properties("bow"));

	private final String name;

	public Item(Properties properties) {
		name = properties.name;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Holds only a name, unlike the game's Properties builder of item settings.
	 */
	public record Properties(String name) {
	}
}
