// Bukkit API stand-in: a player who prints to standard output.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public record Player(String getName, Set<String> permissions) implements CommandSender {

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(getName.getBytes());
	}

	public boolean hasPermission(String permission) {
		// Only exact names given at join count, while Bukkit also applies op status and permission
		// defaults.
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + getName + "] " + message);
	}
}
