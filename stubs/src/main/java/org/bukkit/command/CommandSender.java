// Stand-in for the Bukkit API (not the real server): only what the four plug-ins call.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
