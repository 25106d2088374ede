/*
 * Checks the plugin's behaviour against the local Bukkit classes, with one fresh server per test.
 * Before each test the config file is deleted and the server restarted, so the op starts out
 * holding the item the wingboots command gave it. fly fires an event, advances the scheduler and
 * reads the op's flight flag, and assertTold compares the messages sent after that first receipt.
 */
package me.marko.wingboots;

import static org.bukkit.Bukkit.*;
import static org.bukkit.GameMode.*;
import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;
import org.yaml.snakeyaml.Yaml;

class MainTest {
	static final String ON = "\u00a7aFlight on.", OFF = "\u00a7cFlight off.";
	/**
	 * loadPlugin puts the data folder beside the loaded path under the plugin.yml name, so
	 * target/classes gives target/<name>.
	 */
	final Path config = Path.of("target/WingBoots/config.yml");
	final Player op = new Player("op", true);
	final PlayerInventory inventory = op.getInventory();
	final ItemStack air = new ItemStack(AIR), plain = new ItemStack(IRON_BOOTS);
	ItemStack boots;

	@BeforeEach
	void enable() throws Exception {
		// Without this, a config written by an earlier test would be read instead of the defaults.
		Files.deleteIfExists(config);
		restart();
	}

	void restart() throws Exception {
		// A new server drops earlier commands, handlers and pending tasks, but the same op and its
		// inventory carry over.
		start();
		getPluginManager().loadPlugin(new File("target/classes"));
		dispatchCommand(op, "wingboots");
		boots = op.getItemInHand();
	}

	boolean fly(Object event, int ticks) throws Exception {
		getPluginManager().callEvent(event);
		// Tasks due within these ticks run, so fly(e, 19) then fly(e, 1) shows whether a 20-tick
		// task has fired.
		getScheduler().passTicks(ticks);
		return op.getAllowFlight();
	}

	void assertTold(String... messages) {
		// Index 0 is the receipt from the wingboots command in restart, so only later messages are
		// compared.
		assertEquals(List.of(messages), op.messages.subList(1, op.messages.size()));
	}

	@Test
	void enableWritesDefaultsAndKeepsAnExistingConfig() throws Exception {
		assertEquals(List.of("WingBoots enabled!"), getConsoleSender().messages);
		// The cast picks assertEquals(Object, Object) for the generic load result, and parsed
		// values are compared so layout does not matter.
		assertEquals((Object) new Yaml().load(getClass().getResourceAsStream("/config.yml")), new Yaml().load(Files.readString(config)));
		String custom = "WingBoots:\n  id: 301\n  data: 5\n";
		Files.writeString(config, custom);
		restart();
		// The op keeps its first pair in slot 0 across restart, so the second item is expected in
		// the next free slot, 1.
		ItemStack item = inventory.getItem(1);
		assertEquals(custom, Files.readString(config));
		assertEquals(LEATHER_BOOTS, item.getType());
		assertEquals(5, item.getDurability());
	}

	@Test
	void wingbootsGivesAnOpTheItemAndRefusesOthers() {
		assertEquals(DIAMOND_BOOTS, boots.getType());
		assertEquals("\u00a7bWingBoots", boots.getItemMeta().getDisplayName());
		assertEquals(List.of("\u00a77Flight I", "\u00a77Wear them to fly."), boots.getItemMeta().getLore());
		assertEquals(List.of("\u00a7aYou have recieved your item."), op.messages);
		Player guest = new Player("guest", false);
		dispatchCommand(guest, "wingboots");
		dispatchCommand(getConsoleSender(), "wingboots");
		assertEquals(List.of("\u00a7cNo permission!"), guest.messages);
		assertNull(guest.getItemInHand());
		// Index 0 is the enable message and index 1 the usage text with <command> replaced by the
		// label, which dispatchCommand sends when onCommand returns false.
		assertEquals("/wingboots", getConsoleSender().messages.get(1));
	}

	@Test
	void rightClickGrantsFlightOnlyWithWingBootsAndAnEmptySlot() throws Exception {
		assertFalse(fly(new PlayerInteractEvent(op, LEFT_CLICK_AIR, boots), 0));
		inventory.setBoots(plain);
		assertFalse(fly(new PlayerInteractEvent(op, RIGHT_CLICK_AIR, boots), 0));
		inventory.setBoots(null);
		assertTrue(fly(new PlayerInteractEvent(op, RIGHT_CLICK_BLOCK, boots), 0));
		assertTold(ON);
	}

	@Test
	void inventoryClickSetsFlightOneTickLaterOutsideCreative() throws Exception {
		InventoryClickEvent noBoots = new InventoryClickEvent(op, air, air), click = new InventoryClickEvent(op, boots, air);
		// With zero ticks the scheduled task has not run yet; it runs during the next call's tick
		// along with the new one.
		assertFalse(fly(click, 0));
		inventory.setBoots(boots);
		assertTrue(fly(click, 1));
		inventory.setBoots(plain);
		assertTrue(fly(noBoots, 1));
		op.setGameMode(CREATIVE);
		assertTrue(fly(click, 1));
		op.setGameMode(SURVIVAL);
		assertFalse(fly(click, 1));
		op.setAllowFlight(true);
		inventory.setBoots(null);
		assertFalse(fly(click, 1));
		// ON comes from the click with WingBoots worn, OFF from survival with plain boots and from
		// the empty slot; the air click and creative leave flight on and send nothing.
		assertTold(ON, OFF, OFF);
	}

	void assertBootsCheckedTwentyTicksLater(Object event) throws Exception {
		op.setAllowFlight(true);
		op.setGameMode(CREATIVE);
		assertTrue(fly(event, 20));
		op.setGameMode(SURVIVAL);
		inventory.setBoots(boots);
		assertTrue(fly(event, 20));
		inventory.setBoots(plain);
		assertFalse(fly(event, 20));
		op.setAllowFlight(true);
		inventory.setBoots(null);
		// Nineteen ticks are one short of the delay, so flight remains until the twentieth tick
		// runs the check.
		assertTrue(fly(event, 19));
		assertFalse(fly(event, 1));
		assertTold(OFF);
	}

	@Test
	void respawnChecksTheBootsTwentyTicksLater() throws Exception {
		assertBootsCheckedTwentyTicksLater(new PlayerRespawnEvent(op));
	}

	@Test
	void teleportTakesFlightFromASurvivalPlayerWithoutWingBoots() throws Exception {
		assertBootsCheckedTwentyTicksLater(new PlayerTeleportEvent(op));
	}

	@Test
	void breakingWingBootsTakesFlightAtOnce() throws Exception {
		op.setAllowFlight(true);
		assertTrue(fly(new PlayerItemBreakEvent(op, plain), 0));
		assertFalse(fly(new PlayerItemBreakEvent(op, boots), 0));
		assertTold(OFF);
	}
}
