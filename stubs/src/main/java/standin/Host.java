// Stand-in for a Minecraft server, not a real one: it loads one plug-in, lets one player act on it
// and prints what happens. Of its two worlds it keeps only the weather and the clock.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.EntityTeleportEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host
{
	public final Server server = new Server();
	public final JavaPlugin plugin;
	public final World[] worlds = {new World("world"), new World("world2")};

	/**
	 * Reads plugin.yml through the loader, creates its main class, gives it the data folder named
	 * after the plug-in in the plugins folder, and enables it.
	 */
	public Host(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException
	{
		Bukkit.setServer(this.server);
		// Unlike a real server, commands declared here are not registered, so a typed line reaches
		// the plug-in only as a PlayerCommandPreprocessEvent.
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		this.plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		this.plugin.init(new File(pluginsFolder, (String) description.get("name")));
		this.plugin.onEnable();
	}

	/**
	 * A new player joins the first world: in survival, with full health and food, not allowed to fly
	 * and with a stone in the inventory. The rights are "op" or the permission nodes that the player holds.
	 */
	public Player join(String name, String... rights) throws ReflectiveOperationException
	{
		Player player = new Player(name);
		player.op = Arrays.asList(rights).contains("op");
		player.permissions.addAll(Arrays.asList(rights));
		player.inventory.add("STONE");
		player.world = this.worlds[0];
		this.server.players.add(player);
		fire(new PlayerJoinEvent(player));
		return player;
	}

	public <E extends Event> E fire(E event) throws ReflectiveOperationException
	{
		this.server.getPluginManager().callEvent(event);
		return event;
	}

	/**
	 * Arguments: the plug-in jar, the player's name, then "op" or the player's permission nodes.
	 * Each line of standard input is one action of the player; at its end the plug-in is disabled.
	 */
	public static void main(String[] args) throws Exception
	{
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Host.class.getClassLoader());
		Host host = new Host(loader, new File("plugins"));
		Player player = host.join(args[1], Arrays.copyOfRange(args, 2, args.length));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = input.readLine(); line != null; line = input.readLine())
		{
			Event event = host.fire(switch(line)
			{
				case "hurt" -> new EntityDamageEvent(player);
				case "move" -> new PlayerMoveEvent(player);
				case "interact" -> new PlayerInteractEvent(player);
				case "shoot" -> new EntityShootBowEvent(player);
				case "teleport" -> new EntityTeleportEvent(player);
				case "world" ->
				{
					player.world = host.worlds[player.world == host.worlds[0] ? 1 : 0];
					yield new PlayerChangedWorldEvent(player);
				}
				case "slot" -> new PlayerItemHeldEvent(player);
				case "drop" -> new PlayerDropItemEvent(player);
				default -> line.startsWith("/") ? new PlayerCommandPreprocessEvent(player, line) : new PlayerChatEvent(player);
			});
			if(event.isCancelled())
				System.out.println("[" + event.getClass().getSimpleName() + " cancelled]");
			else if(event instanceof PlayerCommandPreprocessEvent)
				System.out.println("[the server runs the command itself] " + line);
			else if(event instanceof EntityDamageEvent)
			{
				// Health and food may fall below zero here; a real server stops them at zero.
				player.health -= 4;
				player.foodLevel -= 2;
				player.fireTicks = 80;
			}
			if(event instanceof PlayerChatEvent)
				System.out.println("<" + player.getName() + "> " + line);
			System.out.println("[" + player.getName() + "] game mode " + player.gameMode + ", health " + player.health + ", food " + player.foodLevel
				+ ", fire ticks " + player.fireTicks + ", flight allowed " + player.allowFlight + ", inventory " + player.inventory
				+ ", in " + player.world.name + " (storm " + player.world.storm + ", time " + player.world.time + ")");
		}
		host.plugin.onDisable();
	}
}
