package calvenix.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;

/**
 * The infector: a hostile mob that starts neutral, at the first stage of its dialogue. Data loaded
 * from a save replaces these starting values.
 */
public class TheInfectorEntity extends Monster implements GeoEntity {
	/** The animation to play, read by the animation side. */
	public String animationprocedure;

	public TheInfectorEntity(EntityType<TheInfectorEntity> type, Level world) {
		super(type, world);
		getPersistentData().m_128379_("neutral", (true));
		getPersistentData().m_128347_("dialogueProgression", 1);
	}

	public void setAnimation(String animation) {
		this.animationprocedure = animation;
	}
}
