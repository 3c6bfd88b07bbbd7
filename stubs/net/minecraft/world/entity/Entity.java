// Stand-in for Minecraft's Entity: a thing in a level, with a position and Forge's persistent data.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final Level level;
	private CompoundTag persistentData = new CompoundTag();
	private Vec3 position = new Vec3(0, 0, 0);

	public Entity(EntityType<?> type, Level level) {
		this.level = level;
	}

	public Level m_9236_() {
		return level;
	}

	public void m_6034_(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public Vec3 m_20182_() {
		return position;
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_);
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	/** Saves the entity as a world save does: its persistent data goes under "ForgeData". */
	public CompoundTag m_20240_(CompoundTag compound) {
		compound.m_128365_("ForgeData", persistentData.m_6426_());
		return compound;
	}

	/** Loads the entity from a save: its persistent data first, then what the subclass reads. */
	public void m_20258_(CompoundTag compound) {
		persistentData = compound.m_128469_("ForgeData");
		m_7378_(compound);
	}

	/** Reads the subclass's own saved data; the stand-in saves none of its own. */
	protected void m_7378_(CompoundTag compound) {
	}
}
