/*
 * Grants flight to players wearing marked boots: a command hands out a configured item whose first
 * lore line is the translated WingBoots.enchant text, and event handlers toggle allowFlight by
 * looking for that line. Right-clicking with marked boots while wearing none turns flight on.
 * Inventory clicks involving boots recheck the worn boots one tick later, and respawns and
 * teleports recheck them after 20 ticks. Breaking marked boots turns flight off, and all text
 * comes from config.yml with & color codes translated.
 */
package me.marko.wingboots;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	
	/**
	 * Registers this instance as its own listener, then writes config.yml with the bundled
	 * defaults only when the file is absent, so an existing file is never overwritten.
	 */
	public void onEnable(){
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage("WingBoots enabled!");
		
		File config = new File(this.getDataFolder() + File.separator + "config.yml");
		if(!config.exists()){
			this.reloadConfig();
			this.getConfig().options().copyDefaults(true);
			this.saveConfig();
		}
	}
	
	/**
	 * Only a player using the wingboots label gets true back. Console senders and other labels
	 * return false, which Bukkit answers with the command's usage text.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(sender instanceof Player){
			Player p = (Player) sender;
			
			
			if(label.equalsIgnoreCase("wingboots")){
				if(p.hasPermission("wingboots.give")){
					// The item type and damage value come from the numeric WingBoots.id and
					// WingBoots.data entries, through the deprecated id-based constructor.
					ItemStack i = new ItemStack(getConfig().getInt("WingBoots.id"), 1, (short) getConfig().getInt("WingBoots.data"));
					ItemMeta im = i.getItemMeta();
					List<String> lore = new ArrayList<String>();
					im.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("WingBoots.name")));
					
					
					// The marker goes first in the lore, ahead of the configured lines. Every
					// handler that grants flight requires some lore line to equal this translated
					// text, ignoring case.
					lore.add(ChatColor.translateAlternateColorCodes('&', getConfig().getString("WingBoots.enchant").replaceAll("&", "&")));
					
					
					
					for(String text : getConfig().getStringList("WingBoots.lore")){
						
						lore.add(ChatColor.translateAlternateColorCodes('&', text.replaceAll("&","&")));
					
					}
					
					im.setLore(lore);
					i.setItemMeta(im);
					// addItem returns the stacks that did not fit, and that result is ignored
					// here, so a full inventory receives nothing while the message is still sent.
					p.getInventory().addItem(i);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aYou have recieved your item."));
					return true;
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cNo permission!"));
					return true;
				}
			}
			
		}
		return false;
	}
	
	/**
	 * For non-creative players, the boots are checked 20 ticks after respawning. With no boots,
	 * allowed flight is removed and FlyOff is sent. Boots without lore remove flight silently, and
	 * boots with any lore leave flight as it is.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onrespawn(PlayerRespawnEvent e){
		Player p = e.getPlayer();
		if(p.getGameMode() == GameMode.CREATIVE){return;}
		Bukkit.getScheduler().runTaskLater(this, new Runnable() {
			
			@Override
			public void run() {
				
				
				if(p.getInventory().getBoots() == null){
					if(p.getAllowFlight()){
						p.setAllowFlight(false);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.FlyOff").replaceAll("&", "&")));
					}
				} else {
					ItemStack item = p.getInventory().getBoots();
					ItemMeta itemm = item.getItemMeta();
					if(itemm.getLore() == null){
						p.setAllowFlight(false);
					}
				}
				
			}
		}, 20L);
	}
	
	/**
	 * Runs the same delayed check as onrespawn, started only for non-creative players.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void teleport(PlayerTeleportEvent e){
		if(e.getPlayer().getGameMode() != GameMode.CREATIVE){
			Player p = e.getPlayer();
			Bukkit.getScheduler().runTaskLater(this, new Runnable() {
				
				@Override
				public void run() {
					
					
					
					if(p.getInventory().getBoots() == null){
						if(p.getAllowFlight()){
							p.setAllowFlight(false);
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.FlyOff")).replaceAll("&", "&"));
						}
					} else {
						ItemStack item = p.getInventory().getBoots();
						ItemMeta itemm = item.getItemMeta();
						if(itemm.getLore() == null){
							p.setAllowFlight(false);
						}
					}
					
					
				}
			}, 20L);
		}
	}
	
	/**
	 * Right-clicking in air or on a block, while holding an item whose type name contains boots
	 * and wearing none, enables flight and sends FlyOn if some lore line matches the marker. Items
	 * without lore do nothing, and flight is never turned off here.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void interact(PlayerInteractEvent e){
		boolean flyon = false;
		Player p = e.getPlayer();
		
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(e.getPlayer().getItemInHand() != null && !e.getPlayer().getItemInHand().getType().equals(Material.AIR)){
				if(e.getItem() != null && e.getItem().getType().name().toLowerCase().contains("boots")){
					if(e.getPlayer().getInventory().getBoots() == null){
					ItemStack bi = e.getPlayer().getItemInHand();
					ItemMeta bm = bi.getItemMeta();
					if(bm.getLore() == null){} else {
						for(String text : bm.getLore()){
							if(text.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("WingBoots.enchant").replaceAll("&", "&")))){
								flyon = true;
							}
						}
						if(flyon){
							p.setAllowFlight(true);
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("messages.FlyOn")).replaceAll("&", "&"));
							
						} 
					}
				}
				}
			}
			
		}
		
	}
	

	/**
	 * For a non-creative player, a click where either the clicked slot or the cursor holds an item
	 * whose type name contains boots schedules a recheck one tick later. The delay means the boots
	 * slot is read after the click has changed the inventory.
	 */
	@EventHandler
	public void click(final InventoryClickEvent e){
		if(e.getWhoClicked() instanceof Player){
			final Player p = (Player) e.getWhoClicked();
			if(p.getGameMode() != GameMode.CREATIVE){
				
				
				
				if(e.getCurrentItem() != null){
					 if(e.getCurrentItem().getType().name().toLowerCase().contains("boots") || e.getCursor().getType().name().toLowerCase().contains("boots")){
					
							Bukkit.getScheduler().runTaskLater(this, new Runnable() {
								
								@SuppressWarnings("deprecation")
								@Override
								public void run() {
									try{
									// Unlike respawn and teleport, worn boots without lore turn
									// flight off with a message here, while marker boots turn it
									// on. The getAllowFlight checks stop the messages from
									// repeating when the state does not change.
									if(p.getInventory().getBoots() == null){
										if(p.getAllowFlight()){
											p.setAllowFlight(false);
											p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.FlyOff")).replaceAll("&", "&"));
										}
									} else {
										ItemStack boots = p.getInventory().getBoots();
										ItemMeta bm = boots.getItemMeta();
										if(bm.getLore() == null){
											if(p.getAllowFlight()){
												p.setAllowFlight(false);
												p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.FlyOff").replaceAll("&", "&")));
											}
											// Returning here skips the marker scan, which would
											// throw on a null lore list.
											return;
										} 
										boolean flyon = false;
										for(String text : bm.getLore()){
											if(text.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', getConfig().getString("WingBoots.enchant").replaceAll("&", "&")))){
												flyon = true;
											}
										
							
										}
										
										if(flyon){
											if(!p.getAllowFlight()){
											p.setAllowFlight(true);
											p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.FlyOn").replaceAll("&", "&")));
									} }
									}
	
	
									
									} catch (Exception ex){
										// Any exception in the recheck is printed as a stack trace
										// rather than escaping the scheduled task.
										ex.printStackTrace();
									}
								}
							}, 1L);
						}
						
					}
				
				
			}
		}
		
	}
	/**
	 * When boots break, flight is removed only if their lore holds the marker, and boots without
	 * lore return early. The loop does not stop at a match, so each matching line sends another
	 * FlyOff message.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void itembreak(PlayerItemBreakEvent e){
		Player p = e.getPlayer();
		if(e.getBrokenItem().getType().name().toLowerCase().contains("boots")){
			ItemStack i = e.getBrokenItem();
			ItemMeta im = i.getItemMeta();
			if(im.getLore() == null){return;}
			for(String text : im.getLore()){
				if(text.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', getConfig().getString("WingBoots.enchant").replaceAll("&", "&")))){
					e.getPlayer().setAllowFlight(false);
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.FlyOff").replaceAll("&", "&")));
				} 
			}
		}
	}
}
