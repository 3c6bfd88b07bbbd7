// Stand-in for Minecraft's PlayerList: prints each chat line sent to the players.
package net.minecraft.server.players;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class PlayerList {
	private final MinecraftServer server;

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public void m_240416_(Component message, boolean overlay) {
		System.out.println("[tick " + server.m_129921_() + "] chat: " + message);
	}
}
