// Stand-in for the Bukkit API (not the real server): only what the four plug-ins call.
package org.bukkit.event;

public interface Listener {
}
