/*
 * Drives the enabled plugin through the Host that HostTestBase builds before each test. Each test
 * types command lines or fires events as joined players, then reads back player fields, the world,
 * the recorded console commands and the messages each receiver kept. A handled command comes back
 * cancelled, so tests check cancellation, the changed state and the newest message through tail.
 * Most tests loop over allowed(node): the same steps run for a player holding the node and then
 * for an op without it, in one Host whose state carries over.
 */
package me.DorneRex.CommandUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.EntityTeleportEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.Test;

import standin.Host;

/**
 * The jobs that both parts share; 002's build runs this against 002's classes too.
 */
public class JobsTest extends HostTestBase
{
	@Test
	public void enableWritesDefaultsAndAnnounces() throws Exception
	{
		String config = configText();
		assertTrue(config.contains("Prefix: §7[§3Command§cUtils§7]"));
		assertTrue(config.contains("JoinMessage: §cBenvenuto"));
		assertTrue(config.contains("EnableJoinMessage: true"));
		assertTrue(tail(this.host.server.getConsoleSender(), 1).get(0).endsWith("§aAbilitato!"));
	}

	@Test
	public void existingConfigValueIsKept() throws Exception
	{
		// Overwrites the file that the first enable wrote, keeping only the join switch, turned
		// off.
		Files.writeString(configFile().toPath(), "Messages:\n  EnableJoinMessage: false\n");
		// A second Host reads that file, and this.host now points at it so later joins reach its
		// plugin.
		this.host = new Host(getClass().getClassLoader(), this.folder.getRoot());
		// No join message shows the false value was read instead of the default.
		assertTrue(this.host.join("Steve").messages.isEmpty());
		// The file keeps the false value and also gains the missing JoinMessage default, so
		// enabling fills in only paths the file lacks.
		assertTrue(configText().contains("EnableJoinMessage: false"));
		assertTrue(configText().contains("JoinMessage: §cBenvenuto"));
	}

	@Test
	public void disableAnnounces()
	{
		// Called directly, since the Host disables the plugin only at the end of its main loop.
		this.host.plugin.onDisable();
		assertTrue(tail(this.host.server.getConsoleSender(), 1).get(0).endsWith("§cDisabilitato!"));
	}

	@Test
	public void joinMessage() throws Exception
	{
		// The prefix runs straight into JoinMessage with no space, and this is the only message a
		// new player has.
		assertEquals(List.of("§7[§3Command§cUtils§7]§cBenvenuto"), this.host.join("Steve").messages);
	}

	@Test
	public void creative() throws Exception
	{
		for(Player p : allowed("CommandUtils.gamemode.creative"))
		{
			// Mixed case must still be handled; tail(p, 1) skips the join message that allowed
			// left first.
			assertTrue(type(p, "/GM Creative").isCancelled());
			assertEquals(GameMode.CREATIVE, p.gameMode);
			assertEquals(List.of("§aYour Game Mode Has Been Updated To §cCreative"), tail(p, 1));
		}
	}

	@Test
	public void survival() throws Exception
	{
		for(Player p : allowed("CommandUtils.gamemode.survival"))
		{
			// Starts in creative, since a new player is in survival and the switch would go
			// unseen.
			p.gameMode = GameMode.CREATIVE;
			assertTrue(type(p, "/gamemode 0").isCancelled());
			assertEquals(GameMode.SURVIVAL, p.gameMode);
			assertEquals(List.of("§aYour Game Mode Has Been Updated To §cSurvival"), tail(p, 1));
		}
	}

	@Test
	public void clearInventory() throws Exception
	{
		for(Player p : allowed("CommandUtils.clear"))
		{
			assertTrue(type(p, "/ci").isCancelled());
			// Host.join put one STONE in every new inventory, so empty shows the command cleared
			// it.
			assertTrue(p.inventory.isEmpty());
			assertEquals(List.of("§aYour Inventory Has Been §cCleared"), tail(p, 1));
		}
	}

	@Test
	public void clearWeather() throws Exception
	{
		for(Player p : allowed("CommandUtils.weather.clear"))
		{
			// The recorded console commands are shared across both players, so they are cleared
			// before each one's check.
			this.host.server.commands.clear();
			// The second world proves the weather changes in the player's world, not the first
			// one.
			p.world = this.host.worlds[1];
			p.world.storm = true;
			assertTrue(type(p, "/sun").isCancelled());
			// Exactly this one console command is expected; the server only records it.
			assertEquals(List.of("gamerule sendCommandFeedback false"), this.host.server.commands);
			assertFalse(p.world.storm);
			assertEquals(List.of("§aThe Weather Has Been Changed To §cClear"), tail(p, 1));
		}
	}

	@Test
	public void heal() throws Exception
	{
		for(Player p : allowed("CommandUtils.heal"))
		{
			p.health = 5;
			p.foodLevel = 3;
			assertTrue(type(p, "/heal").isCancelled());
			// Health is a double, so the comparison takes a delta, here 0 for an exact match.
			assertEquals(20, p.health, 0);
			assertEquals(20, p.foodLevel);
			assertEquals(List.of("§aYou Has Been §cHealed"), tail(p, 1));
		}
	}

	@Test
	public void day() throws Exception
	{
		for(Player p : allowed("CommandUtils.time.day"))
		{
			// As with the weather, commands are cleared and the player moved to the second world,
			// with a clock away from the expected 10.
			this.host.server.commands.clear();
			p.world = this.host.worlds[1];
			p.world.time = 18000;
			assertTrue(type(p, "/day").isCancelled());
			assertEquals(List.of("gamerule sendCommandFeedback false"), this.host.server.commands);
			assertEquals(10, p.world.time);
			assertEquals(List.of("§aTime Has Been Set To §cDay"), tail(p, 1));
		}
	}

	@Test
	public void rain() throws Exception
	{
		for(Player p : allowed("CommandUtils.rain"))
		{
			this.host.server.commands.clear();
			p.world = this.host.worlds[1];
			p.world.storm = false;
			// Under the rain node the two-word line /weather rain is handled.
			assertTrue(type(p, "/weather rain").isCancelled());
			assertEquals(List.of("gamerule sendCommandFeedback false"), this.host.server.commands);
			assertTrue(p.world.storm);
			assertEquals(List.of("§aThe Weather Has Been Changed To §cRain"), tail(p, 1));
		}
	}

	@Test
	public void feed() throws Exception
	{
		for(Player p : allowed("CommandUtils.feed"))
		{
			p.foodLevel = 3;
			assertTrue(type(p, "/feed").isCancelled());
			assertEquals(20, p.foodLevel);
			assertEquals(List.of("§aYou Has Been §cFeed"), tail(p, 1));
		}
	}

	@Test
	public void flyTogglesBothWays() throws Exception
	{
		for(Player p : allowed("CommandUtils.fly"))
		{
			assertTrue(type(p, "/fly").isCancelled());
			assertTrue(p.allowFlight);
			assertEquals(List.of("§aYou Now Got The §cFly §aPower!"), tail(p, 1));
			// The same command again turns flight off, so it toggles rather than sets.
			assertTrue(type(p, "/fly").isCancelled());
			assertFalse(p.allowFlight);
			assertEquals(List.of("§aYou Don't Got The §cFly §aPower Anymore"), tail(p, 1));
		}
	}

	@Test
	public void gameModeUsage() throws Exception
	{
		for(Player p : allowed("CommandUtils.gamemode"))
		{
			// Without an argument the command is still consumed and only the usage line is sent.
			assertTrue(type(p, "/gamemode").isCancelled());
			assertEquals(List.of("§aUse §c/gamemode §acreative/survival"), tail(p, 1));
		}
	}

	@Test
	public void godCancelsPlayerDamageOnlyWhileOn() throws Exception
	{
		for(Player p : allowed("CommandUtils.god"))
		{
			assertTrue(type(p, "/god").isCancelled());
			assertEquals(List.of("§aYou Now Got The Power Of §cGod§a!"), tail(p, 1));
			// While god is on, damage to this player is cancelled, but damage to an entity that is
			// not a Player goes through.
			assertTrue(this.host.fire(new EntityDamageEvent(p)).isCancelled());
			assertFalse(this.host.fire(new EntityDamageEvent(new Entity() {})).isCancelled());
			assertTrue(type(p, "/god").isCancelled());
			assertEquals(List.of("§aYou Don't Got The Power Of §cGod §aAnymore"), tail(p, 1));
			assertFalse(this.host.fire(new EntityDamageEvent(p)).isCancelled());
		}
	}

	@Test
	public void afkTogglesAndEachActivityEndsIt() throws Exception
	{
		for(Player p : allowed("CommandUtils.afk"))
		{
			// Each toggle sends the player two lines: a personal one, then a broadcast naming the
			// player, which also reaches the console.
			List<String> on = List.of("§aYou Are Now §cAFK§a!", "§e" + p.getName() + " §aIs Now §cAfk§a!");
			List<String> off = List.of("§aYou Are Not §cAFK§a Anymore", "§e" + p.getName() + " §aIs Not §cAfk§a Anymore");
			assertTrue(type(p, "/afk").isCancelled());
			assertEquals(on, tail(p, 2));
			assertTrue(type(p, "/afk").isCancelled());
			assertEquals(off, tail(p, 2));
			assertEquals(off.subList(1, 2), tail(this.host.server.getConsoleSender(), 1));
			// Each activity must end AFK by itself: /afk turns it on, the activity fires, and the
			// newest pair must be the off pair, labelled with the class name on failure.
			for(Event activity : List.of(new PlayerInteractEvent(p), new EntityShootBowEvent(p), new EntityTeleportEvent(p),
				new PlayerMoveEvent(p), new PlayerChangedWorldEvent(p), new PlayerItemHeldEvent(p), new PlayerChatEvent(p)))
			{
				type(p, "/afk");
				assertEquals(on, tail(p, 2));
				this.host.fire(activity);
				assertEquals(activity.getClass().getSimpleName(), off, tail(p, 2));
			}
			// The on pair here shows the last activity really cleared the AFK state.
			assertTrue(type(p, "/afk").isCancelled());
			assertEquals(on, tail(p, 2));
		}
	}

	@Test
	public void nonPlayerShotOrTeleportLeavesAfkAlone() throws Exception
	{
		Player p = this.host.join("Steve", "CommandUtils.afk");
		type(p, "/afk");
		// Shots and teleports by entities that are not players must send no off pair.
		this.host.fire(new EntityShootBowEvent(new Entity() {}));
		this.host.fire(new EntityTeleportEvent(new Entity() {}));
		assertEquals(List.of("§aYou Are Now §cAFK§a!", "§eSteve §aIs Now §cAfk§a!"), tail(p, 2));
	}

	@Test
	public void withNeitherNodeNorOpEachCommandIsLeftToTheServer() throws Exception
	{
		// Holds only an unrelated node and is not op.
		Player p = this.host.join("Steve", "CommandUtils.other");
		p.messages.clear();
		// Messages are emptied and food lowered so any reply or refill would show.
		p.foodLevel = 3;
		for(String command : List.of("/gmc", "/gms", "/ci", "/sun", "/heal", "/day", "/rain", "/feed", "/fly", "/gamemode", "/god", "/afk"))
			assertFalse(command, type(p, command).isCancelled());
		// Beyond the uncancelled events nothing changed: no message, no console command, no mode
		// change, the STONE kept, food still low, no flight and no god.
		assertTrue(p.messages.isEmpty());
		assertTrue(this.host.server.commands.isEmpty());
		assertEquals(GameMode.SURVIVAL, p.gameMode);
		assertEquals(List.of("STONE"), p.inventory);
		assertEquals(3, p.foodLevel);
		assertFalse(p.allowFlight);
		assertFalse(this.host.fire(new EntityDamageEvent(p)).isCancelled());
	}
}
