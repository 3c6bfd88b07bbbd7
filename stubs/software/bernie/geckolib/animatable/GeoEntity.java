// Stand-in for GeckoLib's GeoEntity: marks an entity that GeckoLib animates; the stand-in host has no renderer.
package software.bernie.geckolib.animatable;

public interface GeoEntity {
}
