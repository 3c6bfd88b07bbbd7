// Stand-in for Forge's RegistryObject: a registry entry looked up by its name.
package net.minecraftforge.registries;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
	private final IForgeRegistry<? super T> registry;
	private final ResourceLocation key;

	RegistryObject(IForgeRegistry<? super T> registry, ResourceLocation key) {
		this.registry = registry;
		this.key = key;
	}

	@SuppressWarnings("unchecked") public T get() {
		return (T) Objects.requireNonNull(registry.getValue(key), () -> "Registry Object not present: " + key);
	}
}
