package calvenix;

import calvenix.entity.TheInfectorEntity;
import calvenix.init.CalvenixModEntities;
import calvenix.procedures.TheInfectorTalksProcedure;

import java.util.Objects;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Plays the host's part: loads the mod as Forge does, puts a player and the infector in a
 * stand-in server's level, then takes its arguments in order: "click" (the player right-clicks
 * the infector), "call" (the procedure's entry with no event) or a number of server ticks.
 */
public class Example {
	private static String shownAnimation;

	public static void main(String[] args) {
		new CalvenixMod();
		FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent());
		MinecraftForge.EVENT_BUS.register(TheInfectorTalksProcedure.class);
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = new ServerLevel(server);
		Player player = new Player(level);
		player.m_6034_(0.5, 64, 0.5);
		TheInfectorEntity infector = CalvenixModEntities.THE_INFECTOR.get().m_20615_(level);
		infector.m_6034_(3.5, 64, 0.5);
		for (String arg : args) {
			if (arg.equals("click")) {
				MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, infector));
				MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.OFF_HAND, infector));
			} else if (arg.equals("call")) {
				Vec3 at = infector.m_20182_();
				TheInfectorTalksProcedure.execute(level, at.f_82479_, at.f_82480_, at.f_82481_, infector, player);
			} else {
				for (int ticks = Integer.parseInt(arg); ticks > 0; ticks--) {
					showAnimation(server, infector);
					server.m_5705_(() -> true);
				}
			}
			showAnimation(server, infector);
		}
		System.out.println("persistent data: " + infector.getPersistentData());
		System.out.println("attack target: " + (infector.m_5448_() == player ? "the player" : infector.m_5448_()));
	}

	/** The renderer's part, which the stand-in host lacks: prints the animation when it changes. */
	private static void showAnimation(MinecraftServer server, TheInfectorEntity infector) {
		if (!Objects.equals(infector.animationprocedure, shownAnimation))
			System.out.println("[tick " + server.m_129921_() + "] animation: " + (shownAnimation = infector.animationprocedure));
	}
}
