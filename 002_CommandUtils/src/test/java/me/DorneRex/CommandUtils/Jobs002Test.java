/*
 * Exercises the broadcast command and its config prefix, dropping an item as an AFK trigger, and
 * heal putting out fire, with the Host that HostTestBase enables before each test.
 */
package me.DorneRex.CommandUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.junit.Test;

/**
 * What only 002 does; the shared jobs run from 001's JobsTest.
 */
public class Jobs002Test extends HostTestBase
{
	/**
	 * Compared character for character with the usage line the plugin sends.
	 */
	private static final String USAGE = "§aCorrect Usare Is: §c/broadcast <Message>";

	@Test
	public void enableAddsBroadcastPrefix() throws Exception
	{
		assertTrue(configText().contains("BroadcastPrefix: §7[§3Command§cUtils§7]§a"));
	}

	@Test
	public void broadcastSendsWholeMessageColoured() throws Exception
	{
		for(Player p : allowed("CommandUtils.bc"))
		{
			// The &c code becomes §c, every word after the command is kept, and the broadcast
			// prefix comes first.
			assertTrue(type(p, "/bc &cHello world").isCancelled());
			assertEquals(List.of("§7[§3Command§cUtils§7]§a§cHello world"), tail(p, 1));
			assertFalse(p.messages.contains(USAGE));
			assertEquals(List.of("§7[§3Command§cUtils§7]§a§cHello world"), tail(this.host.server.getConsoleSender(), 1));
		}
	}

	@Test
	public void broadcastWithoutWordSendsUsageOnly() throws Exception
	{
		for(Player p : allowed("CommandUtils.bc"))
		{
			assertTrue(type(p, "/broadcast").isCancelled());
			assertEquals(List.of(USAGE), tail(p, 1));
		}
		// A player without rights is refused, and the console's newest line is still the enable
		// announcement, so neither this nor the usage runs broadcast anything.
		assertFalse(type(this.host.join("Nobody"), "/bc Hi").isCancelled());
		assertTrue(tail(this.host.server.getConsoleSender(), 1).get(0).endsWith("Abilitato!"));
	}

	@Test
	public void dropEndsAfk() throws Exception
	{
		Player p = this.host.join("Steve", "CommandUtils.afk");
		type(p, "/afk");
		this.host.fire(new PlayerDropItemEvent(p));
		assertEquals(List.of("§aYou Are Not §cAFK§a Anymore", "§eSteve §aIs Not §cAfk§a Anymore"), tail(p, 2));
		type(p, "/afk");
		assertEquals(List.of("§aYou Are Now §cAFK§a!", "§eSteve §aIs Now §cAfk§a!"), tail(p, 2));
	}

	@Test
	public void healPutsOutFire() throws Exception
	{
		for(Player p : allowed("CommandUtils.heal"))
		{
			// A burning player must end /heal with no fire ticks.
			p.fireTicks = 80;
			type(p, "/heal");
			assertEquals(0, p.fireTicks);
		}
	}
}
