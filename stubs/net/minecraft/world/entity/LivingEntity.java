// Stand-in for Minecraft's LivingEntity; it never uses an item, so its used hand is the main hand.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	public InteractionHand m_7655_() {
		return InteractionHand.MAIN_HAND;
	}
}
