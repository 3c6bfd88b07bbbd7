// Stand-in for Minecraft's CommandSourceStack: where a command runs, at what permission, on which server.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
	final Vec3 position;
	final int permission;
	final MinecraftServer server;

	public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permission, String textName, Component displayName, MinecraftServer server, Entity entity) {
		this.position = position;
		this.permission = permission;
		this.server = server;
	}

	/** Suppresses the command's feedback; the stand-in sends none, so the source stays as it is. */
	public CommandSourceStack m_81324_() {
		return this;
	}
}
