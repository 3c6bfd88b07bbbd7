// Stand-in for a Forge registry: what was registered, by its "namespace:path" name.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
	final Map<ResourceLocation, V> entries = new HashMap<>();

	/** The registered value, null when nothing is registered under that name. */
	public V getValue(ResourceLocation key) {
		return entries.get(key);
	}
}
