package calvenix.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import calvenix.CalvenixMod;
import calvenix.entity.TheInfectorEntity;
import calvenix.init.CalvenixModEntities;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod as the host does: loaded once, its procedure on the game's event bus, a server ticking. */
class TheInfectorTalksProcedureTest {
	/**
	 * Shared by all tests; spawn resets it, so lines() sees only the current test's output.
	 */
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * The infector stands at 3.5, 64, 0.5, which floors to block 3 64 0; the second chat and sound
	 * pair comes 40 ticks after the first.
	 */
	private static final List<String> STAGE_ONE = List.of("[tick 0] chat: <Villager #32> You shouldn't be here.", "[tick 0] sound calvenix:villager_dialogue HOSTILE at 3 64 0",
			"[tick 40] chat: <Villager #32> I am to succumb to this infection soon.", "[tick 40] sound calvenix:villager_dialogue HOSTILE at 3 64 0");
	private MinecraftServer server;
	private ServerLevel level;
	private Player player;
	private TheInfectorEntity infector;

	/**
	 * Runs only once: the buses are static, and registering again would let every click and tick
	 * reach the listeners twice.
	 */
	@BeforeAll static void loadMod() {
		new CalvenixMod();
		// Makes the entity type's supplier run before spawn asks the register for it.
		FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent());
		MinecraftForge.EVENT_BUS.register(TheInfectorTalksProcedure.class);
		// Sends all printed chat and sound lines into the buffer instead of the console.
		System.setOut(new PrintStream(out, true));
	}

	@BeforeEach void spawn() {
		server = new MinecraftServer();
		level = new ServerLevel(server);
		player = new Player(level);
		infector = CalvenixModEntities.THE_INFECTOR.get().m_20615_(level);
		// The player stays at the origin; only the infector's block position shows in sound lines.
		infector.m_6034_(3.5, 64, 0.5);
		// Drops anything printed while setting up.
		out.reset();
	}

	/**
	 * Posts both hands as a right click does; the off-hand event alone starts nothing, as
	 * offHandOrClickWhileTalkingRunsNothing shows.
	 */
	private void click() {
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, infector));
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.OFF_HAND, infector));
	}

	/**
	 * Each tick posts START, then END; queued work counts down only on END, so work queued with
	 * delay n runs during the nth tick.
	 */
	private void tick(int ticks) {
		for (; ticks > 0; ticks--)
			server.m_5705_(() -> true);
	}

	private List<String> lines() {
		return out.toString().lines().toList();
	}

	private CompoundTag data() {
		return infector.getPersistentData();
	}

	/**
	 * Stage one holds talking for 110 ticks: at 109 it is still locked at progression 1, and the
	 * 110th tick releases it and moves to 2.
	 */
	@Test void clickRunsStageOneAndUnlocksAfter110Ticks() {
		click();
		tick(109);
		assertEquals(STAGE_ONE, lines());
		assertTrue(data().m_128471_("talking"));
		assertEquals(1, data().m_128459_("dialogueProgression"));
		tick(1);
		assertFalse(data().m_128471_("talking"));
		assertEquals(2, data().m_128459_("dialogueProgression"));
		assertNull(infector.m_5448_());
	}

	@Test void stageCutShortBySavingAndStoppingPlaysAgainAfterLoading() {
		click();
		// The save holds talking as true, since the click set it and no tick has run.
		CompoundTag save = infector.m_20240_(new CompoundTag());
		infector = CalvenixModEntities.THE_INFECTOR.get().m_20615_(level);
		infector.m_6034_(3.5, 64, 0.5);
		// Loading takes the saved data, then the entity's read step clears talking, so the next
		// click can start stage one again.
		infector.m_20258_(save);
		out.reset();
		click();
		// Only the tick-0 pair, because no tick has run since the reload.
		assertEquals(STAGE_ONE.subList(0, 2), lines());
		tick(110);
		assertEquals(2, data().m_128459_("dialogueProgression"));
	}

	/**
	 * The direct call must give the same output and timing as a click.
	 */
	@Test void executeWithNoEventRunsStageOne() {
		TheInfectorTalksProcedure.execute(level, 3.5, 64, 0.5, infector, player);
		tick(110);
		assertEquals(STAGE_ONE, lines());
		assertEquals(2, data().m_128459_("dialogueProgression"));
	}

	/**
	 * Tick totals 0, 60, 100, 160 and 260 are when each twitch animation and then the stage's end
	 * are checked.
	 */
	@Test void stageSixTwitchesThenTurnsOnThePlayer() {
		data().m_128347_("dialogueProgression", 6);
		click();
		assertEquals("animation.theInfector.twitchone", infector.animationprocedure);
		tick(60);
		assertEquals("animation.theInfector.twitchtwo", infector.animationprocedure);
		tick(40);
		assertEquals("animation.theInfector.twitchthree", infector.animationprocedure);
		tick(60);
		assertEquals("animation.theInfector.twitchfour", infector.animationprocedure);
		tick(100);
		assertEquals(4, lines().stream().filter(line -> line.contains("sound calvenix:infector_hurt")).count());
		assertFalse(data().m_128471_("neutral"));
		assertFalse(data().m_128471_("talking"));
		assertEquals(7, data().m_128459_("dialogueProgression"));
		assertSame(player, infector.m_5448_());
		// Once hostile, the infector ignores clicks, so the output keeps its length.
		int printed = lines().size();
		click();
		assertEquals(printed, lines().size());
	}

	/**
	 * Delay 3 after two ticks leaves 1; the lone START must not count it down, the third END runs
	 * it, and later ticks find it removed.
	 */
	@Test void queuedWorkRunsOnceAfterExactlyThatManyTickEnds() {
		int[] runs = {0};
		CalvenixMod.queueServerWork(3, () -> runs[0]++);
		tick(2);
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		assertEquals(0, runs[0]);
		tick(1);
		assertEquals(1, runs[0]);
		tick(3);
		assertEquals(1, runs[0]);
	}

	/**
	 * The second click lands at tick 5, while stage one is still talking, and must neither start
	 * another run nor move past 2.
	 */
	@Test void offHandOrClickWhileTalkingRunsNothing() {
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.OFF_HAND, infector));
		assertEquals(List.of(), lines());
		assertFalse(data().m_128471_("talking"));
		click();
		tick(5);
		click();
		tick(105);
		assertEquals(STAGE_ONE, lines());
		assertEquals(2, data().m_128459_("dialogueProgression"));
	}

	/**
	 * The player carries the neutral data but is no GeoEntity, and the infector is made
	 * non-neutral, so neither may talk.
	 */
	@Test void onlyNeutralGeoEntitiesTalk() {
		player.getPersistentData().m_128379_("neutral", true);
		player.getPersistentData().m_128347_("dialogueProgression", 1);
		TheInfectorTalksProcedure.execute(level, 0, 64, 0, player, player);
		data().m_128379_("neutral", false);
		click();
		assertEquals(List.of(), lines());
		assertFalse(player.getPersistentData().m_128471_("talking"));
		assertFalse(data().m_128471_("talking"));
	}

	@Test void progressionOutsideTheStagesGetsTheLastLineOnce() {
		// Progression 0 matches no stage: the infector speaks its last line, turns non-neutral and
		// stays talking for 1000 ticks.
		data().m_128347_("dialogueProgression", 0);
		click();
		assertEquals(List.of("[tick 0] chat: <The Infector> You Should Have Listened."), lines());
		assertFalse(data().m_128471_("neutral"));
		tick(999);
		assertTrue(data().m_128471_("talking"));
		tick(1);
		assertFalse(data().m_128471_("talking"));
		click();
		assertEquals(1, lines().size());
	}

	/**
	 * A missing entity or player gives neither output nor any change of state.
	 */
	@Test void nullEntityOrPlayerIsIgnored() {
		TheInfectorTalksProcedure.execute(level, 3, 64, 0, null, player);
		TheInfectorTalksProcedure.execute(level, 3, 64, 0, infector, null);
		assertEquals(List.of(), lines());
		assertFalse(data().m_128471_("talking"));
	}
}
