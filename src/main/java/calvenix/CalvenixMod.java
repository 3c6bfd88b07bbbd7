package calvenix;

import calvenix.init.CalvenixModEntities;
import calvenix.init.CalvenixModSounds;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: Forge constructs it when it loads the mod. It registers the mod's sounds and
 * entity types, and runs the work that procedures queue for later server ticks.
 */
@Mod(CalvenixMod.MODID) public class CalvenixMod {
	public static final String MODID = "calvenix";
	private static final List<Map.Entry<Runnable, Integer>> workQueue = new ArrayList<>();

	public CalvenixMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		CalvenixModSounds.REGISTRY.register(bus);
		CalvenixModEntities.REGISTRY.register(bus);
		MinecraftForge.EVENT_BUS.register(this);
	}

	/** Runs the action on the server thread after the given number of server ticks. */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	/**
	 * Counts down at the end of each server tick. Due work is taken off the queue before it runs,
	 * so work that it queues waits its own full delay from this tick on.
	 */
	@SubscribeEvent public void tick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			List<Runnable> due = new ArrayList<>();
			workQueue.removeIf(work -> {
				work.setValue(work.getValue() - 1);
				return work.getValue() <= 0 && due.add(work.getKey());
			});
			due.forEach(Runnable::run);
		}
	}
}
