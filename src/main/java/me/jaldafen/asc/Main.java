/*
 * Plugin entry point: on enable it wires StaffChat in as both event listener and command handler,
 * and holds the shared UUID lists.
 */
package me.jaldafen.asc;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	
	public void onEnable() {
		System.out.println("Advanced StaffChat Enabling - QuietHeron12");
		Bukkit.getPluginManager().registerEvents(new StaffChat(), this);
		this.getCommand("staffchat").setExecutor(new StaffChat());
	}
	
	/**
	 * Static lists shared by every StaffChat instance: scsee holds who receives staff messages,
	 * scautoenable who gets added to scsee on join.
	 */
	public static ArrayList<UUID> scsee = new ArrayList<UUID>();
	public static ArrayList<UUID> scautoenable = new ArrayList<UUID>();
}
