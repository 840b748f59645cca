/*
 * Replaces a set of typed commands with in-plugin shortcuts and keeps two name lists in memory
 * that other handlers read. onPlayerCommandPreprocess checks the raw command text before the
 * server runs it. When a shortcut matches and the player has its permission node or is op, it
 * performs the action and cancels the event; otherwise the text goes on to the server unchanged.
 * /god adds or removes the player's name in godmode, which the damage handler reads to cancel
 * damage, and /afk toggles the name in AFK, which every activity handler at the end clears and
 * announces.
 */
package me.DorneRex.CommandUtils;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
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

public class Listeners implements Listener

{
  public Main plugin;

  public Listeners(Main plugin)
  {
    this.plugin = plugin;
  }
 
  /**
   * Names of players who toggled /god; the damage handler cancels all damage to these names.
   * Nothing here writes it to disk, so it starts empty whenever Main builds a new Listeners on
   * enable.
   */
  public ArrayList<String> godmode = new ArrayList<String>();  
  public ArrayList<String> banned = new ArrayList<String>();
  /**
   * Names of players marked away by /afk; a name leaves through a second /afk or through any
   * activity handler below, each of which also broadcasts the return.
   */
  public ArrayList<String> AFK = new ArrayList<String>();
  
  
 
 /**
  * Reads the config on every join, so values changed in the loaded config apply from the next
  * join. Prefix and message are joined with no space and no '&' translation, unlike the broadcast
  * text.
  */
 @EventHandler(priority=EventPriority.HIGHEST)
  public void onPlayerJoin(PlayerJoinEvent e)
  {
    if (this.plugin.getConfig().getBoolean("Messages.EnableJoinMessage"))
      e.getPlayer().sendMessage(this.plugin.getConfig().getString("Messages.Prefix") + this.plugin.getConfig().getString("Messages.JoinMessage"));
  }
  
  
 
	/**
	 * Each shortcut block compares the whole message case-insensitively, so "/GMC" matches but
	 * "/gmc x" does not; only the broadcast block matches on the first word and accepts trailing
	 * text. The blocks are separate ifs, but their strings differ, so one message triggers at most
	 * one. Cancelling stops the server from also running its own command of the same name.
	 */
	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event)
	{
		String msg = event.getMessage();
		// Split on single spaces: "/bc hi there" gives ["/bc", "hi", "there"], and args[0] is the
		// command word the broadcast block tests.
		String[] args = msg.split(" ");
		Player p = event.getPlayer();
		
		if(event.getMessage().equalsIgnoreCase("/gmc") ||
			   event.getMessage().equalsIgnoreCase("/gamemode 1") ||
			   	event.getMessage().equalsIgnoreCase("/gamemode creative") ||
			   		event.getMessage().equalsIgnoreCase("/gm 1") ||
			   			event.getMessage().equalsIgnoreCase("/gm creative"))
		
		{
			// Every shortcut checks its permission node first and falls back to op; both branches
			// do the same thing, and a player with neither gets no reply here while the command
			// reaches the server.
			if(p.hasPermission("CommandUtils.gamemode.creative"))
			{
				event.setCancelled(true);
				p.setGameMode(GameMode.CREATIVE);
				p.sendMessage("§aYour Game Mode Has Been Updated To §cCreative");
			}
			
			else if(p.isOp())
			{
				event.setCancelled(true);
				p.setGameMode(GameMode.CREATIVE);
				p.sendMessage("§aYour Game Mode Has Been Updated To §cCreative");
			}
		}
		
		if(event.getMessage().equalsIgnoreCase("/gms") ||
			   event.getMessage().equalsIgnoreCase("/gamemode 0") ||
			   	event.getMessage().equalsIgnoreCase("/gamemode survival") ||
			   		event.getMessage().equalsIgnoreCase("/gm 0") ||
			   			event.getMessage().equalsIgnoreCase("/gm survival"))
		
		{
			if(p.hasPermission("CommandUtils.gamemode.survival"))
			{
				event.setCancelled(true);
				p.setGameMode(GameMode.SURVIVAL);
				p.sendMessage("§aYour Game Mode Has Been Updated To §cSurvival");
			}
			
			else if(p.isOp())
			{
				event.setCancelled(true);
				p.setGameMode(GameMode.SURVIVAL);
				p.sendMessage("§aYour Game Mode Has Been Updated To §cSurvival");
			}
		}
		
		if(event.getMessage().equalsIgnoreCase("/ci") ||
			   event.getMessage().equalsIgnoreCase("/clear"))
		
		{
			if(p.hasPermission("CommandUtils.clear"))
			{
				event.setCancelled(true);
				p.getInventory().clear();
				p.updateInventory();
				p.sendMessage("§aYour Inventory Has Been §cCleared");
			}
			
			else if(p.isOp())
			{
				event.setCancelled(true);
				p.getInventory().clear();
				p.updateInventory();
				p.sendMessage("§aYour Inventory Has Been §cCleared");
			}
		}
		
		if(event.getMessage().equalsIgnoreCase("/sun") ||
			   event.getMessage().equalsIgnoreCase("/weather clear"))
		
		{
			// Either node is enough for /sun and /weather clear; setStorm acts only on the world
			// the player is in.
			if(p.hasPermission("CommandUtils.sun") ||
				   p.hasPermission("CommandUtils.weather.clear"))
			{
				{
					event.setCancelled(true);
					// The gamerule runs from the console, so the sender needs no vanilla permission.
					// This disables command feedback for the whole server, and the setting stays
					// after the command.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gamerule sendCommandFeedback false");
					p.getWorld().setStorm(false);
					p.sendMessage("§aThe Weather Has Been Changed To §cClear");
				}
			}
			
			else if(p.isOp())
			{
				event.setCancelled(true);
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gamerule sendCommandFeedback false");
				p.getWorld().setStorm(false);
				p.sendMessage("§aThe Weather Has Been Changed To §cClear");
			}
		}
		
		if(event.getMessage().equalsIgnoreCase("/heal"))
	
		{
			if(p.hasPermission("CommandUtils.heal"))
			{
				event.setCancelled(true);
				// Health 20 and food 20 are the standard full values, and zero fire ticks puts out
				// burning; potion effects are not touched.
				p.setHealth(20);
				p.setFoodLevel(20);
				p.setFireTicks(0);
				p.sendMessage("§aYou Has Been §cHealed");
			}
			
			else if(p.isOp())
			{
				event.setCancelled(true);
				p.setHealth(20);
				p.setFoodLevel(20);
				p.setFireTicks(0);
				p.sendMessage("§aYou Has Been §cHealed");
			}
		}
				
		if(event.getMessage().equalsIgnoreCase("/day") ||
			   event.getMessage().equalsIgnoreCase("/time set day"))
		
		{
			// One node covers both /day and /time set day, whereas the weather shortcuts accept
			// either of two.
			if(p.hasPermission("CommandUtils.time.day"))
			{
				event.setCancelled(true);
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gamerule sendCommandFeedback false");
				// Sets the player's world clock to tick 10, just after the start of the day cycle.
				p.getWorld().setTime(10);
				p.sendMessage("§aTime Has Been Set To §cDay");
			}
		
			else if(p.isOp())
			{
				event.setCancelled(true);
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gamerule sendCommandFeedback false");
				p.getWorld().setTime(10);
				p.sendMessage("§aTime Has Been Set To §cDay");
			}
		}
				
		if(event.getMessage().equalsIgnoreCase("/rain") ||
			   event.getMessage().equalsIgnoreCase("/weather rain"))
		
		{
			if(p.hasPermission("CommandUtils.rain") ||
				   p.hasPermission("CommandUtils.weather.rain"))
			{
				event.setCancelled(true);
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gamerule sendCommandFeedback false");
				p.getWorld().setStorm(true);
				p.sendMessage("§aThe Weather Has Been Changed To §cRain");
			}
			
			else if(p.isOp())
			{
				event.setCancelled(true);
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gamerule sendCommandFeedback false");
				p.getWorld().setStorm(true);
				p.sendMessage("§aThe Weather Has Been Changed To §cRain");
			}
		}
		
		if(event.getMessage().equalsIgnoreCase("/feed"))
		{
			if(p.hasPermission("CommandUtils.feed"))
			{
				event.setCancelled(true);
				// Only the food level is set; saturation is left as it was.
				p.setFoodLevel(20);
				p.sendMessage("§aYou Has Been §cFeed");
			}
			
			else if(p.isOp())
			{
				event.setCancelled(true);
				p.setFoodLevel(20);
				p.sendMessage("§aYou Has Been §cFeed");
			}
		}
		
		if(event.getMessage().equalsIgnoreCase("/fly"))
		{
			if(p.hasPermission("CommandUtils.fly"))
			{
				// Flips the ability to fly from its current state, so the same /fly both grants
				// and removes it.
				if(p.getAllowFlight() != true)
				{
					event.setCancelled(true);
					p.setAllowFlight(true);
					p.sendMessage("§aYou Now Got The §cFly §aPower!");
				}
					
				else
				{
					event.setCancelled(true);
					p.setAllowFlight(false);
					p.sendMessage("§aYou Don't Got The §cFly §aPower Anymore");
				}
			}
				
			else if(p.isOp())
			{
				if(p.getAllowFlight() != true)
				{
					event.setCancelled(true);
					p.setAllowFlight(true);
					p.sendMessage("§aYou Now Got The §cFly §aPower!");
				}
					
				else
				{
					event.setCancelled(true);
					p.setAllowFlight(false);
					p.sendMessage("§aYou Don't Got The §cFly §aPower Anymore");
				}
			}
		}
		
		// Only the bare /gamemode matches here, to print usage; a form such as /gamemode 2 matches
		// no block and goes to the server.
		if(event.getMessage().equalsIgnoreCase("/gamemode"))
		{
			if(p.hasPermission("CommandUtils.gamemode"))
			{
				event.setCancelled(true);
				p.sendMessage("§aUse §c/gamemode §acreative/survival");				
			}
			
			else if(p.isOp())
			{
				event.setCancelled(true);
				p.sendMessage("§aUse §c/gamemode §acreative/survival");				
			}
		}
		
		if(event.getMessage().equalsIgnoreCase("/god"))
		{
			if(p.hasPermission("CommandUtils.god"))
			{
				// The contains check keeps a name from being added twice, so a single remove ends
				// god mode.
				if(!godmode.contains(p.getName()))
				{
					event.setCancelled(true);
					godmode.add(p.getName());
					p.sendMessage("§aYou Now Got The Power Of §cGod§a!");
				}
					
				else
				{
					event.setCancelled(true);
					godmode.remove(p.getName());
					p.sendMessage("§aYou Don't Got The Power Of §cGod §aAnymore");
				}
			}
				
			else if(p.isOp())
			{
				if(!godmode.contains(p.getName()))
				{
					event.setCancelled(true);
					godmode.add(p.getName());
					p.sendMessage("§aYou Now Got The Power Of §cGod§a!");
				}
					
				else
				{
					event.setCancelled(true);
					godmode.remove(p.getName());
					p.sendMessage("§aYou Don't Got The Power Of §cGod §aAnymore");
				}
			}
		}
		
		if(event.getMessage().equalsIgnoreCase("/afk"))
		{
			if(p.hasPermission("CommandUtils.afk"))
			{
				// Same toggle as /god, on the AFK list, plus a broadcast of the change to everyone
				// online.
				if(!AFK.contains(p.getName()))
				{
					event.setCancelled(true);
					AFK.add(p.getName());
					p.sendMessage("§aYou Are Now §cAFK§a!");
					Bukkit.broadcastMessage("§e" + p.getName() + " §aIs Now §cAfk§a!");
				}
					
				else
				{
					event.setCancelled(true);
					AFK.remove(p.getName());
					p.sendMessage("§aYou Are Not §cAFK§a Anymore");
					Bukkit.broadcastMessage("§e" + p.getName() + " §aIs Not §cAfk§a Anymore");
				}
			}
				
			else if(p.isOp())
			{
				if(!AFK.contains(p.getName()))
				{
					event.setCancelled(true);
					AFK.add(p.getName());
					p.sendMessage("§aYou Are Now §cAFK§a!");
					Bukkit.broadcastMessage("§e" + p.getName() + " §aIs Now §cAfk§a!");
				}
					
				else
				{
					event.setCancelled(true);
					AFK.remove(p.getName());
					p.sendMessage("§aYou Are Not §cAFK§a Anymore");
					Bukkit.broadcastMessage("§e" + p.getName() + " §aIs Not §cAfk§a Anymore");
				}
			}
		}
		
		if(args[0].equalsIgnoreCase("/bc") ||
				args[0].equalsIgnoreCase("/broadcast"))
		
		{
			// This branch cancels before any check on arguments, so a bare /bc is swallowed and
			// answered with the usage line.
			if(p.hasPermission("CommandUtils.bc"))
			{
				event.setCancelled(true);
				if(args.length == 1)
					p.sendMessage("§aCorrect Usare Is: §c/broadcast <Message>");
				
				event.setCancelled(true);
				// All that follows the command is sent. '&' in both the config prefix and the
				// message becomes the colour-code character. With no message, only the usage line
				// is sent.
				if(args.length > 1)
					Bukkit.broadcastMessage(plugin.getConfig().getString("Messages.BroadcastPrefix").replace("&", "§") + msg.substring(args[0].length() + 1).replace("&", "§"));

			}
			
			else if(p.isOp())
			{
				// The op fallback repeats the command-word test and then behaves like the
				// permission branch.
				if(args[0].equalsIgnoreCase("/bc") ||
						   args[0].equalsIgnoreCase("/broadcast"))
				
				{
					if(args.length == 1)
						p.sendMessage("§aCorrect Usare Is: §c/broadcast <Message>");
					event.setCancelled(true);
					// Example: "/bc Hi &call" has args[0] "/bc" of length 3, so substring(4) is
					// "Hi &call", sent as "Hi §call" after the translated config prefix.
					if(args.length > 1)
						Bukkit.broadcastMessage(plugin.getConfig().getString("Messages.BroadcastPrefix").replace("&", "§") + msg.substring(args[0].length() + 1).replace("&", "§"));
				}
			}
		}
	}
	
	
	/**
	 * Cancels every kind of damage to a player whose name is in godmode; non-player entities are
	 * skipped by the instanceof check.
	 */
	@EventHandler
	public void onPlayerDamageEvent(EntityDamageEvent e)
	{
		if(e.getEntity() instanceof Player)
		{
			Player p = (Player)e.getEntity();
			if(godmode.contains(p.getName()))
				e.setCancelled(true);
		}
	}
	
	/**
	 * Interacting, like each handler below, ends AFK by removing the name and broadcasting the
	 * return. Nothing is cancelled, so the action itself goes ahead.
	 */
	@EventHandler	
	public void onPlayerInteractEvent(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		if(AFK.contains(p.getName()))
		{
			AFK.remove(p.getName());
			p.sendMessage("§aYou Are Not §cAFK§a Anymore");
			Bukkit.broadcastMessage("§e" + p.getName() + " §aIs Not §cAfk§a Anymore");
		}
	}
	
	
	/**
	 * Bow shots by non-players return before the AFK check.
	 */
	@EventHandler
	public void onPlayerShootEvent(EntityShootBowEvent e)
	{
		if(!(e.getEntity() instanceof Player))
			return;
		Player p = (Player)e.getEntity();
		if(AFK.contains(p.getName()))
		{
			AFK.remove(p.getName());
			p.sendMessage("§aYou Are Not §cAFK§a Anymore");
			Bukkit.broadcastMessage("§e" + p.getName() + " §aIs Not §cAfk§a Anymore");
		}
	}
	
	
	/**
	 * Only teleports whose entity is a player reach the AFK check.
	 */
	@EventHandler
	public void onPlayerTeleportEvent(EntityTeleportEvent e)
	{
		if(!(e.getEntity() instanceof Player))
			return;
		Player p = (Player)e.getEntity();
		if(AFK.contains(p.getName()))
		{
			AFK.remove(p.getName());
			p.sendMessage("§aYou Are Not §cAFK§a Anymore");
			Bukkit.broadcastMessage("§e" + p.getName() + " §aIs Not §cAfk§a Anymore");
		}
	}
	
	/**
	 * This event also fires on head rotation alone, so just looking around ends AFK.
	 */
	@EventHandler
	public void onPlayerMoveEvent(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if(AFK.contains(p.getName()))
		{
			AFK.remove(p.getName());
			p.sendMessage("§aYou Are Not §cAFK§a Anymore");
			Bukkit.broadcastMessage("§e" + p.getName() + " §aIs Not §cAfk§a Anymore");
		}
	}
	
	/**
	 * Changing world ends AFK.
	 */
	@EventHandler
	public void onPlayerChangeWOrldEvent(PlayerChangedWorldEvent e)
	{
		Player p = e.getPlayer();
		if(AFK.contains(p.getName()))
		{
			AFK.remove(p.getName());
			p.sendMessage("§aYou Are Not §cAFK§a Anymore");
			Bukkit.broadcastMessage("§e" + p.getName() + " §aIs Not §cAfk§a Anymore");
		}
	}
	
	/**
	 * Switching the selected hotbar slot ends AFK.
	 */
	@EventHandler
	public void onPlayerChangeSlotEvent(PlayerItemHeldEvent e)
	{
		Player p = e.getPlayer();
		if(AFK.contains(p.getName()))
		{
			AFK.remove(p.getName());
			p.sendMessage("§aYou Are Not §cAFK§a Anymore");
			Bukkit.broadcastMessage("§e" + p.getName() + " §aIs Not §cAfk§a Anymore");
		}
	}
	
	/**
	 * Sending a chat message ends AFK.
	 */
	@EventHandler
	public void onPlayerChatEvent(PlayerChatEvent e)
	{
		Player p = e.getPlayer();
		if(AFK.contains(p.getName()))
		{
			AFK.remove(p.getName());
			p.sendMessage("§aYou Are Not §cAFK§a Anymore");
			Bukkit.broadcastMessage("§e" + p.getName() + " §aIs Not §cAfk§a Anymore");
		}
	}
	
	/**
	 * Dropping an item ends AFK.
	 */
	@EventHandler
	public void onPlayerDropEvent(PlayerDropItemEvent e)
	{
		Player p = e.getPlayer();
		if(AFK.contains(p.getName()))
		{
			AFK.remove(p.getName());
			p.sendMessage("§aYou Are Not §cAFK§a Anymore");
			Bukkit.broadcastMessage("§e" + p.getName() + " §aIs Not §cAfk§a Anymore");
		}
	}
}
