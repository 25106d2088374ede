/*
 * Drives a scripted session: starts a server, loads the packaged plugin jar and sends wingboots as
 * an op, a non-op and the console. It then fires the op's events with scheduler ticks between them
 * and prints whether the op may fly.
 */
package me.marko.wingboots;

import static org.bukkit.Bukkit.*;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;

// The start: plays the server.
public class Example {
	public static void main(String[] args) throws Exception {
		// Must come first, since it creates the plugin manager, scheduler and console that the
		// getters below return.
		start();
		var server = getPluginManager();
		server.loadPlugin(new File("target/wingboots-1.0.jar"));
		Player op = new Player("Op", true);
		dispatchCommand(op, "wingboots");
		dispatchCommand(new Player("Guest", false), "wingboots");
		dispatchCommand(getConsoleSender(), "wingboots");
		ItemStack boots = op.getItemInHand(), air = new ItemStack(Material.AIR);
		server.callEvent(new PlayerInteractEvent(op, Action.RIGHT_CLICK_AIR, boots));
		server.callEvent(new InventoryClickEvent(op, boots, air));
		getScheduler().passTicks(1);
		server.callEvent(new InventoryClickEvent(op, air, boots));
		op.getInventory().setBoots(boots);
		server.callEvent(new PlayerRespawnEvent(op));
		server.callEvent(new PlayerTeleportEvent(op));
		// Twenty ticks let tasks delayed up to twenty ticks after respawn and teleport run before
		// the print.
		getScheduler().passTicks(20);
		System.out.println("Op flies after respawn and teleport: " + op.getAllowFlight());
		server.callEvent(new PlayerItemBreakEvent(op, boots));
	}
}
