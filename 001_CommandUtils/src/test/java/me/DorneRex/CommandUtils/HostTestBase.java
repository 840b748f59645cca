package me.DorneRex.CommandUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Host;

/**
 * Enables the part through the stand-in host, which reads this part's plugin.yml, with a temporary
 * plugins folder. Shared by the tests of both parts.
 */
public abstract class HostTestBase
{
	/**
	 * A fresh plugins folder per test, so no config.yml carries over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	public Host host;

	@Before
	public void enable() throws Exception
	{
		// Each test enables its own plug-in on a new server.
		this.host = new Host(getClass().getClassLoader(), this.folder.getRoot());
	}

	public File configFile()
	{
		return new File(this.folder.getRoot(), "CommandUtils/config.yml");
	}

	public String configText() throws Exception
	{
		return Files.readString(configFile().toPath());
	}

	/**
	 * A player who holds the node and one who is op without it: an allowed command serves both.
	 */
	public List<Player> allowed(String node) throws Exception
	{
		return List.of(this.host.join("Steve", node), this.host.join("Op", "op"));
	}

	public PlayerCommandPreprocessEvent type(Player player, String line) throws Exception
	{
		return this.host.fire(new PlayerCommandPreprocessEvent(player, line));
	}

	public List<String> tail(CommandSender receiver, int count)
	{
		// A live view of the last count messages. Read it before more messages arrive, or it
		// throws ConcurrentModificationException. A count above the size throws
		// IndexOutOfBoundsException.
		return receiver.messages.subList(receiver.messages.size() - count, receiver.messages.size());
	}
}
