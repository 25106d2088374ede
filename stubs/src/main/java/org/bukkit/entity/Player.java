// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player extends CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;

	public Player(String name, boolean op) { super(name, op); }

	public PlayerInventory getInventory() { return inventory; }
	/** The first slot is held. */
	public ItemStack getItemInHand() { return inventory.getItem(0); }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public boolean getAllowFlight() { return allowFlight; }
	/**
	 * Only a flag; Bukkit also stops a flying player when flight is taken away.
	 */
	public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
}
