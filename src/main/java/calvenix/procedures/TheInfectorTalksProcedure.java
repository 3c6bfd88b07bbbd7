/*
 * Runs a staged, timed dialogue when a player right-clicks an entity, keyed on values stored in
 * the entity's persistent data. Only a GeoEntity whose "neutral" flag is set and whose "talking"
 * flag is clear responds. The "dialogueProgression" number picks which block of lines plays, and
 * each block schedules its lines through nested CalvenixMod.queueServerWork calls. While a block
 * runs, "talking" works as a lock so repeated clicks are ignored. The last scheduled task of each
 * block adds one to the progression and releases the lock, so the next click plays the next block.
 * After block 6 the entity stops being neutral and control passes to TheInfectorTargetsProcedure.
 */
package calvenix.procedures;

import calvenix.CalvenixMod;
import calvenix.entity.TheInfectorEntity;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;

@Mod.EventBusSubscriber public class TheInfectorTalksProcedure {
	/**
	 * Entry point for player clicks on an entity; it maps the event onto the public arguments of
	 * execute: clicked entity as entity, clicking player as sourceentity.
	 */
	@SubscribeEvent public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// Only continues when the event's hand equals the value m_7655_ returns for the
		// interacting player, so an interaction on a non-matching hand starts no dialogue.
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		// x, y and z are the three coordinates of event.getPos(), and every sound in the dialogue
		// is played at that spot.
		execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getTarget(), event.getEntity());
	}

	/**
	 * Lets other procedures start the same dialogue with no event; it forwards a null event to the
	 * private overload.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	/**
	 * Holds the whole dialogue state machine; the event argument is carried through but nothing
	 * below reads it, so a null event behaves the same as a real one.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// Both entities are read later, inside scheduled lambdas and in the handoff at the end of
		// block 6, so a missing one stops everything up front.
		if (entity == null || sourceentity == null)
			return;
		// Three gates must all pass: the target is a GeoEntity, "neutral" is true and "talking" is
		// not true. A click during a running block fails the last check and does nothing, which is
		// what keeps blocks from overlapping.
		if (entity instanceof GeoEntity && (entity.getPersistentData().m_128471_("neutral") == true) && !(entity.getPersistentData().m_128471_("talking") == true)) {
			// Block 1 plays two lines; the delays add up to 40 + 70 = 110 queueServerWork units
			// before the progression moves from 1 to 2.
			if (entity.getPersistentData().m_128459_("dialogueProgression") == 1) {
				// Taking the lock first matters: the dialogue after this line is spread over
				// scheduled tasks, and without it a second click would start the same block again
				// in parallel.
				entity.getPersistentData().m_128379_("talking", (true));
				// Chat lines are only sent when m_5776_ is false and the world has a server from
				// m_7654_; in any other case the text is skipped but the sound and the scheduling
				// still happen.
				if (!world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> You shouldn't be here.")), false);
				// The sound is played on either side: m_5594_ with a null first argument when
				// m_5776_ is false, m_7785_ at the raw x, y, z otherwise. The sound event is
				// looked up by name in Forge's sound registry each time.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
					}
				}
				// Each later line sits inside the lambda of the one before, so every delay counts
				// from when the previous line ran, not from the click.
				CalvenixMod.queueServerWork(40, () -> {
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> I am to succumb to this infection soon.")), false);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
						}
					}
					// The last scheduled task of a block neither speaks nor plays a sound; it only
					// advances the state, giving the final line time to be read before the next
					// click can start block 2.
					CalvenixMod.queueServerWork(70, () -> {
						// The new value is the stored number plus one, read at the moment this
						// task runs, not the value checked when the block began. Here that is 1 +
						// 1 = 2.
						entity.getPersistentData().m_128347_("dialogueProgression", (entity.getPersistentData().m_128459_("dialogueProgression") + 1));
						// Releasing the lock after the progression update means the next allowed
						// click already sees the new stage.
						entity.getPersistentData().m_128379_("talking", (false));
					});
				});
			} else if (entity.getPersistentData().m_128459_("dialogueProgression") == 2) {
				entity.getPersistentData().m_128379_("talking", (true));
				if (!world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> Persistent, aren't you?")), false);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
					}
				}
				CalvenixMod.queueServerWork(40, () -> {
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> Well, if you want to hear how I ended up like this, then stay.")), false);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
						}
					}
					// This delay is measured from the second line of block 2, so this line comes
					// 40 + 80 = 120 units after the click.
					CalvenixMod.queueServerWork(80, () -> {
						if (!world.m_5776_() && world.m_7654_() != null)
							world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> But if this infection takes me over, I want you to kill me.")), false);
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
							}
						}
						// The trailing 80 units hold the lock after the last line, so a click
						// right after the final line of block 2 is still ignored.
						CalvenixMod.queueServerWork(80, () -> {
							entity.getPersistentData().m_128347_("dialogueProgression", (entity.getPersistentData().m_128459_("dialogueProgression") + 1));
							entity.getPersistentData().m_128379_("talking", (false));
						});
					});
				});
			} else if (entity.getPersistentData().m_128459_("dialogueProgression") == 3) {
				entity.getPersistentData().m_128379_("talking", (true));
				if (!world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> Oh well, alright.")), false);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
					}
				}
				CalvenixMod.queueServerWork(40, () -> {
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> Not very long ago, there was another player, just like you.")), false);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
						}
					}
					CalvenixMod.queueServerWork(80, () -> {
						if (!world.m_5776_() && world.m_7654_() != null)
							world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> I gave him the name \"Villager #1202\".")), false);
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
							}
						}
						CalvenixMod.queueServerWork(100, () -> {
							if (!world.m_5776_() && world.m_7654_() != null)
								world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> But I quicky found that he was... different.")), false);
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
								}
							}
							// The final task for block 3; 40 + 80 + 100 + 100 = 320 units after
							// the click the stage becomes 4 and the lock is freed.
							CalvenixMod.queueServerWork(100, () -> {
								entity.getPersistentData().m_128347_("dialogueProgression", (entity.getPersistentData().m_128459_("dialogueProgression") + 1));
								entity.getPersistentData().m_128379_("talking", (false));
							});
						});
					});
				});
			} else if (entity.getPersistentData().m_128459_("dialogueProgression") == 4) {
				entity.getPersistentData().m_128379_("talking", (true));
				// Only runs on a ServerLevel. The command source is placed at x, y, z with
				// permission level 4, and m_81324_ is applied to it before it goes to the server's
				// command handler. The @a[distance=..50] selector plays light_suspense to every
				// player within 50 blocks of that point.
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							("playsound calvenix:light_suspense ambient @a[distance=..50]"));
				if (!world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> There would be times where he would smile so wide, it looked like it hurt.")), false);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
					}
				}
				// The longer 120-unit gap, compared with 40 at the start of the earlier blocks,
				// sets the pacing for this block alongside the command sound started just before.
				CalvenixMod.queueServerWork(120, () -> {
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> He would always stare into space, with manic eyes.")), false);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
						}
					}
					CalvenixMod.queueServerWork(100, () -> {
						if (!world.m_5776_() && world.m_7654_() != null)
							world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> I took him under my wing, and he became a member of the now abandoned Council.")), false);
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
							}
						}
						// At 140 units, the longest gap in block 4 comes before the last spoken
						// line; counted from the click this line arrives at 120 + 100 + 140 = 360
						// units.
						CalvenixMod.queueServerWork(140, () -> {
							if (!world.m_5776_() && world.m_7654_() != null)
								world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> The same Council this building served its purpose to.")), false);
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
								}
							}
							CalvenixMod.queueServerWork(80, () -> {
								entity.getPersistentData().m_128347_("dialogueProgression", (entity.getPersistentData().m_128459_("dialogueProgression") + 1));
								entity.getPersistentData().m_128379_("talking", (false));
							});
						});
					});
				});
			} else if (entity.getPersistentData().m_128459_("dialogueProgression") == 5) {
				entity.getPersistentData().m_128379_("talking", (true));
				if (!world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> *Cough, cough*")), false);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
					}
				}
				CalvenixMod.queueServerWork(50, () -> {
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> I grew suspicious of him.")), false);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
						}
					}
					CalvenixMod.queueServerWork(40, () -> {
						if (!world.m_5776_() && world.m_7654_() != null)
							world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> His behavior only got worse, and one day...")), false);
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
							}
						}
						CalvenixMod.queueServerWork(100, () -> {
							if (!world.m_5776_() && world.m_7654_() != null)
								world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #32> He lured one of those... things... in here.")), false);
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
								}
							}
							// The final task for block 5; after it the stage is 6, the last
							// numbered block.
							CalvenixMod.queueServerWork(100, () -> {
								entity.getPersistentData().m_128347_("dialogueProgression", (entity.getPersistentData().m_128459_("dialogueProgression") + 1));
								entity.getPersistentData().m_128379_("talking", (false));
							});
						});
					});
				});
			} else if (entity.getPersistentData().m_128459_("dialogueProgression") == 6) {
				// Clears the "dying" flag in the same persistent data before the block begins;
				// nothing else in this code reads that flag.
				entity.getPersistentData().m_128379_("dying", (false));
				entity.getPersistentData().m_128379_("talking", (true));
				if (!world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Villager #...or> Like he had full control over...")), false);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
					}
				}
				// The second sound plays straight after the first at the same position, so both
				// are heard together with each line of this block.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:infector_hurt")), SoundSource.HOSTILE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:infector_hurt")), SoundSource.HOSTILE, 1, 1, false);
					}
				}
				// Only a TheInfectorEntity receives the animation call; another GeoEntity that
				// reaches this block still gets the text and sounds but no twitch.
				if (entity instanceof TheInfectorEntity animatable)
					animatable.setAnimation("animation.theInfector.twitchone");
				// Block 6 delays are 60, 40 and 60 between lines, then 100 before the handoff, 260
				// units in all.
				CalvenixMod.queueServerWork(60, () -> {
					if (!world.m_5776_() && world.m_7654_() != null)
						world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Village...ector> The pain is unbeara...")), false);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
						}
					}
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:infector_hurt")), SoundSource.HOSTILE, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:infector_hurt")), SoundSource.HOSTILE, 1, 1, false);
						}
					}
					// Each line in block 6 sets the next twitch animation in order, from twitchone
					// to twitchfour, matching the order of the lines.
					if (entity instanceof TheInfectorEntity animatable)
						animatable.setAnimation("animation.theInfector.twitchtwo");
					CalvenixMod.queueServerWork(40, () -> {
						if (!world.m_5776_() && world.m_7654_() != null)
							world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<Vill...Infector> You best be g...")), false);
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
							}
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:infector_hurt")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:infector_hurt")), SoundSource.HOSTILE, 1, 1, false);
							}
						}
						// Third of the four twitches, set 60 + 40 = 100 units after the click.
						if (entity instanceof TheInfectorEntity animatable)
							animatable.setAnimation("animation.theInfector.twitchthree");
						CalvenixMod.queueServerWork(60, () -> {
							if (!world.m_5776_() && world.m_7654_() != null)
								world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<The Infector> It's time.")), false);
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:villager_dialogue")), SoundSource.HOSTILE, 1, 1, false);
								}
							}
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:infector_hurt")), SoundSource.HOSTILE, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("calvenix:infector_hurt")), SoundSource.HOSTILE, 1, 1, false);
								}
							}
							// The last twitch, set 160 units after the click, comes with the final
							// line; after it only the state change remains.
							if (entity instanceof TheInfectorEntity animatable)
								animatable.setAnimation("animation.theInfector.twitchfour");
							// Runs 100 units after the last line, 260 after the click, and changes
							// the state for good.
							CalvenixMod.queueServerWork(100, () -> {
								// Stage 6 becomes 7. Since no block matches 7, only the final else
								// branch could follow, but the neutral flag cleared below already
								// stops that at the gate check.
								entity.getPersistentData().m_128347_("dialogueProgression", (entity.getPersistentData().m_128459_("dialogueProgression") + 1));
								entity.getPersistentData().m_128379_("talking", (false));
								// With "neutral" false the gate check in execute fails on every
								// later click, so the entity never runs this dialogue again unless
								// some other code sets the flag back.
								entity.getPersistentData().m_128379_("neutral", (false));
								// Hands the same world, position, entity and clicking player to
								// TheInfectorTargetsProcedure, so the player who finished the
								// dialogue is the one passed along.
								TheInfectorTargetsProcedure.execute(world, x, y, z, entity, sourceentity);
							});
						});
					});
				});
			} else {
				entity.getPersistentData().m_128379_("talking", (true));
				// Because neutral is cleared here and not in a delayed task, the gate check
				// rejects all later clicks even before the 1000-unit unlock below runs.
				entity.getPersistentData().m_128379_("neutral", (false));
				if (!world.m_5776_() && world.m_7654_() != null)
					world.m_7654_().m_6846_().m_240416_(Component.m_237113_(("<The Infector> You Should Have Listened.")), false);
				// Only the lock is released after 1000 units; the progression is left as it was,
				// and since neutral is already false a click never gets back into this method's
				// branches.
				CalvenixMod.queueServerWork(1000, () -> entity.getPersistentData().m_128379_("talking", (false)));
			}
		}
	}
}
