/*
 * Declares the infector's entity type on a deferred register for the calvenix namespace. The
 * builder's supplier runs only when RegisterEvent reaches the register, which CalvenixMod's
 * constructor hooks onto the mod bus.
 */
package calvenix.init;

import calvenix.CalvenixMod;
import calvenix.entity.TheInfectorEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CalvenixModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, CalvenixMod.MODID);
	/**
	 * Each entity this type creates comes from TheInfectorEntity's constructor, which starts it
	 * neutral at dialogueProgression 1.
	 */
	public static final RegistryObject<EntityType<TheInfectorEntity>> THE_INFECTOR = REGISTRY.register("the_infector", () -> EntityType.Builder.<TheInfectorEntity>m_20704_(TheInfectorEntity::new, MobCategory.MONSTER).m_20712_("the_infector"));
}
