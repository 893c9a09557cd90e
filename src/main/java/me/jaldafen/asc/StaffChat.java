/*
 * Runs the staffchat command and the join and quit hooks, all keeping state in Main's two static
 * UUID lists. The command either prints help, toggles the sender's entry in scsee ("see") or
 * scautoenable ("auto"), or broadcasts the joined arguments to everyone in scsee. On join,
 * scautoenable decides whether a player holding staffchat.use is put into or taken out of scsee.
 */
package me.jaldafen.asc;

import com.google.common.base.Joiner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class StaffChat implements CommandExecutor, Listener{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Joins every argument with single spaces, e.g. ["hello", "team"] gives "hello team"; only
		// the broadcast branch uses it.
		String message = Joiner.on(' ').join(args);
		String prefix = "&7[&aStaffChat&7] ";
		// Non-player senders fall through with no reply.
		if(sender instanceof Player) {
			Player player = (Player)sender;
			if(args.length <= 0){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cIncorrect Usage. Use /sc <message>"));
			}else if(args[0].equalsIgnoreCase("help")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lStaffChat Help"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/sc &e<message> &b- &cSend a message to all online staff.S"));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/sc &esee &b- &cToggle your ability to see staffchat."));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a/sc &eauto &b- &cToggle automatically enabling staffchat on join."));
		
			}else if(args[0].equalsIgnoreCase("see")) {
				// Each toggle checks its permission and current membership; the last branch is
				// reached only when the permission is missing.
				if(player.hasPermission("staffchat.togglesee") && Main.scsee.contains(player.getUniqueId())) {
					Main.scsee.remove(player.getUniqueId());
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&7You will no-longer see staffchat."));
				}else if(player.hasPermission("staffchat.togglesee") && !Main.scsee.contains(player.getUniqueId())) {
					Main.scsee.add(player.getUniqueId());
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&7You will now see staffchat."));
				}else if(!player.hasPermission("staffchat.togglesee")){
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cError! You dont have permission to do this!"));
					
				}
				
			}else if(args[0].equalsIgnoreCase("auto")) {
				// Same add-or-remove toggle as "see", on the scautoenable list.
				if(player.hasPermission("staffchat.toggleauto") && !Main.scautoenable.contains(player.getUniqueId())) {
					Main.scautoenable.add(player.getUniqueId());
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&7StaffChat will automatically enable on join."));
				}else if(player.hasPermission("staffchat.toggleauto") && Main.scautoenable.contains(player.getUniqueId())) {
					Main.scautoenable.remove(player.getUniqueId());
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&7StaffChat will not automatically enable on join."));
				}else if(!player.hasPermission("staffchat.toggleauto")) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&cError! You dont have permission to do this!"));
				}
			}else {
				// Any first argument other than help, see or auto is a message; the sender does
				// not have to be in scsee to send.
				for(Player players : Bukkit.getOnlinePlayers()) {
					
					if(Main.scsee.contains(players.getUniqueId())) {
						players.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&b" + player.getName() + ": " + "&3" + message));
					}
				}
			}
		}
		// Returning true in every case stops Bukkit from printing the command's usage text.
		return true;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		if(Main.scautoenable.contains(player.getUniqueId())) {
			// The contains check keeps duplicates out of the ArrayList, since remove drops only
			// one occurrence.
			if(player.hasPermission("staffchat.use") && !Main.scsee.contains(player.getUniqueId())) {
				Main.scsee.add(player.getUniqueId());
			}
		}else {
			// Players without staffchat.use keep whatever scsee entry they already had.
			if(player.hasPermission("staffchat.use")) {
				Main.scsee.remove(player.getUniqueId());
			}
			
		}
	}
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		// Only holders of staffchat.use are removed on quit.
		if(player.hasPermission("staffchat.use") && Main.scsee.contains(player.getUniqueId())) {
			Main.scsee.remove(player.getUniqueId());
		}
	}

}
