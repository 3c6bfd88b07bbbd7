/*
 * Declares the mod's two sound events on a deferred register for the calvenix namespace. Each
 * registered name matches its ResourceLocation path, so a sound is known as calvenix:name, the
 * form that appears in printed sound lines.
 */
package calvenix.init;

import calvenix.CalvenixMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CalvenixModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, CalvenixMod.MODID);
	/**
	 * Heard with each spoken line of stage one in the test, at tick 0 and again at tick 40.
	 */
	public static final RegistryObject<SoundEvent> VILLAGER_DIALOGUE = REGISTRY.register("villager_dialogue", () -> SoundEvent.m_262824_(new ResourceLocation(CalvenixMod.MODID, "villager_dialogue")));
	/**
	 * The test hears this one four times during stage six, before the infector turns on the
	 * player.
	 */
	public static final RegistryObject<SoundEvent> INFECTOR_HURT = REGISTRY.register("infector_hurt", () -> SoundEvent.m_262824_(new ResourceLocation(CalvenixMod.MODID, "infector_hurt")));
}
