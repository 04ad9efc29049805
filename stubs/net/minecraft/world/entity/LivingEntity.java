// Stand-in for the game's living entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity {
	protected LivingEntity(EntityType<? extends LivingEntity> entityType, Level level) {
	}
}
