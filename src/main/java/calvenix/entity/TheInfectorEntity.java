package calvenix.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;

/**
 * The infector: a hostile mob that starts neutral, at the first stage of its dialogue. Data loaded
 * from a save replaces these starting values, but for "talking": the work that would clear it is
 * not saved, so a stage cut short by a stop plays again on the next click.
 */
public class TheInfectorEntity extends Monster implements GeoEntity {
	/** The animation to play, read by the animation side. */
	public String animationprocedure;

	public TheInfectorEntity(EntityType<TheInfectorEntity> type, Level world) {
		super(type, world);
		getPersistentData().m_128379_("neutral", (true));
		getPersistentData().m_128347_("dialogueProgression", 1);
	}

	@Override public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		getPersistentData().m_128379_("talking", (false));
	}

	public void setAnimation(String animation) {
		this.animationprocedure = animation;
	}
}
