// Stand-in for Minecraft's ResourceLocation: a "namespace:path" name.
package net.minecraft.resources;

public record ResourceLocation(String location) {
	public ResourceLocation(String namespace, String path) {
		this(namespace + ":" + path);
	}

	@Override public String toString() {
		return location;
	}
}
