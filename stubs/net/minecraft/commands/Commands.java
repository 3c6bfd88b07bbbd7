// Stand-in for Minecraft's command system: prints the command line and where it ran, and runs nothing.
package net.minecraft.commands;

public class Commands {
	public void m_230957_(CommandSourceStack source, String command) {
		System.out.println("[tick " + source.server.m_129921_() + "] command (permission " + source.permission + ", at " + source.position.f_82479_ + " " + source.position.f_82480_ + " " + source.position.f_82481_ + "): " + command);
	}
}
