/*
 * Intercepts typed commands before the server handles them and runs a fixed set of shortcuts for
 * game mode, inventory clearing, weather, time, heal, feed, fly, god mode and AFK, and also reacts
 * to join, damage and activity events. State is shared through name lists. The god mode list is
 * read by the damage handler. The AFK list is emptied of a player by each activity handler, which
 * also announces the change. A shortcut runs only when the whole message matches one of its
 * spellings, ignoring case, and the player has its permission node or is an operator; otherwise
 * the command is left for the server to handle. The lists live only in this listener object, and
 * nothing here saves them.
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
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class Listeners implements Listener
{
	/**
	 * Plugin instance, used here only to read its configuration in the join handler.
	 */
	public Main plugin;
	public Listeners(Main plugin)
	{
		this.plugin = plugin;
	
	}
	
	
	/**
	 * Names of players whose damage is cancelled. Toggled by /god, and a name is added only when
	 * absent, so each name appears at most once.
	 */
	public ArrayList<String> godmode = new ArrayList<String>();
	public ArrayList<String> banned = new ArrayList<String>();
	
    /**
     * Names of players marked AFK. Added or removed by /afk, and removed by any of the activity
     * handlers below; each removal is announced to the whole server.
     */
    public ArrayList<String> AFK = new ArrayList<String>();
	
	
	@SuppressWarnings("deprecation")
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onPlayerJoin(PlayerJoinEvent e)
	{
		// Read on every join; Main registers defaults for these keys, which the getters fall back
		// to when a key is absent from the file.
		if(plugin.getConfig().getBoolean("Messages.EnableJoinMessage"))
		{
			// Prefix and message are joined with no separator, so any space between them must be
			// part of the configured text.
			e.getPlayer().sendMessage(plugin.getConfig().getString("Messages.Prefix") + plugin.getConfig().getString("Messages.JoinMessage"));
		}
	}
	
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event)
	{
        // Each block below compares the full raw message, including the leading slash, so a
        // command with extra arguments such as "/heal Steve" matches none of them. The spellings
        // are all distinct, so at most one block acts per command.
        Player p = event.getPlayer();
        // GAMEMODE CREATIVE
        if(event.getMessage().equalsIgnoreCase("/gmc")||event.getMessage().equalsIgnoreCase("/gamemode 1") ||event.getMessage().equalsIgnoreCase("/gamemode creative") ||event.getMessage().equalsIgnoreCase("/gm 1") ||event.getMessage().equalsIgnoreCase("/gm creative")){
            	// The node is checked first and operators pass as a fallback. With neither, the
            	// event stays uncancelled and the server processes the command itself.
            	if(p.hasPermission("CommandUtils.gamemode.creative"))
            	{
	            	// Cancelling stops the server from also running its own command of the same
	            	// name.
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
        //GAMEMODE SURVIVAL
        if(event.getMessage().equalsIgnoreCase("/gms")||event.getMessage().equalsIgnoreCase("/gamemode 0") ||event.getMessage().equalsIgnoreCase("/gamemode survival") ||event.getMessage().equalsIgnoreCase("/gm 0") ||event.getMessage().equalsIgnoreCase("/gm survival")){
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
        //CLEAR INVENTORY
        if(event.getMessage().equalsIgnoreCase("/ci")||event.getMessage().equalsIgnoreCase("/clear")){
        	if(p.hasPermission("CommandUtils.clear"))
        	{
            	event.setCancelled(true);
    	        // updateInventory resends the emptied inventory to the client so its view matches
    	        // the server.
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
        //SUN
        if(event.getMessage().equalsIgnoreCase("/sun")||event.getMessage().equalsIgnoreCase("/weather clear")){
        	// Either node grants this, so a player with only the weather node can also use /sun.
        	if(p.hasPermission("CommandUtils.sun")||p.hasPermission("CommandUtils.weather.clear"))
        	{
            	event.setCancelled(true);
    	        // Issued as the console, so it does not depend on the player's own permissions; it
    	        // runs before the weather is changed.
    	        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gamerule sendCommandFeedback false");
    	        // Changes the weather of the player's world, which is not always the default world.
    	        p.getWorld().setStorm(false);
	            p.sendMessage("§aThe Weather Has Been Changed To §cClear");
        	}
        	else if(p.isOp())
        	{
        		event.setCancelled(true);
    	        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gamerule sendCommandFeedback false");
    	        p.getWorld().setStorm(false);
	            p.sendMessage("§aThe Weather Has Been Changed To §cClear");
        	}
        }
        //HEAL
        if(event.getMessage().equalsIgnoreCase("/heal")){
        	if(p.hasPermission("CommandUtils.heal"))
        	{
            	event.setCancelled(true);
           	           // 20 is the default maximum health and a full food bar; saturation is not
           	           // changed here.
           	           p.setHealth(20D);
    	               p.setFoodLevel(20);
    	               p.sendMessage("§aYou Has Been §cHealed");
        	}
        	else if(p.isOp())
        	{
        		event.setCancelled(true);
        		p.setHealth(20D);
    	        p.setFoodLevel(20);
    	        p.sendMessage("§aYou Has Been §cHealed");
        	}
        }
        //DAY
        if(event.getMessage().equalsIgnoreCase("/day")||event.getMessage().equalsIgnoreCase("/time set day")){
        	// Unlike the weather blocks, only a single node is accepted here.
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
        // Mirrors the clear-weather block with setStorm(true); either node is enough.
        if(event.getMessage().equalsIgnoreCase("/rain")||event.getMessage().equalsIgnoreCase("/weather rain")){
        	if(p.hasPermission("CommandUtils.rain")||p.hasPermission("CommandUtils.weather.rain"))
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
        //FEED
        if(event.getMessage().equalsIgnoreCase("/feed")){
        	// Only the food level is set; health is left as it is, unlike /heal.
        	if(p.hasPermission("CommandUtils.feed"))
        	{
            	event.setCancelled(true);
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
        //FLY
        if(event.getMessage().equalsIgnoreCase("/fly")){
        	if(p.hasPermission("CommandUtils.fly"))
        	{
        		// Toggles from the current allowFlight value, so flight that was enabled by any
        		// other means is switched off by the first /fly.
        		if(!(p.getAllowFlight()))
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
        		if(!(p.getAllowFlight()))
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
        
      //GAMEMODE
        if(event.getMessage().equalsIgnoreCase("/gamemode")){
        	// Bare /gamemode only prints usage; the working forms are the exact spellings matched
        	// in the first two blocks.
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
        //GOD
        if(event.getMessage().equalsIgnoreCase("/god")){
        	if(p.hasPermission("CommandUtils.god"))
        	{
        		// Names are compared exactly as getName returns them. Nothing in this class
        		// removes a name when the player leaves, so god mode stays until toggled or until
        		// the listener is recreated.
        		if(!godmode.contains(p.getName()))
				{
        	    event.setCancelled(true);
				godmode.add(p.getName());
				p.sendMessage("§aYou Now Got The Power Of §cGod§a!");
				}
				else{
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
				else{
				event.setCancelled(true);
				godmode.remove(p.getName());
				p.sendMessage("§aYou Don't Got The Power Of §cGod §aAnymore");
				}
        	}
        }
        //AFK
        if(event.getMessage().equalsIgnoreCase("/afk")){
        	if(p.hasPermission("CommandUtils.afk"))
        	{
        		// Toggles on name presence; the player gets a private message and everyone online
        		// gets a broadcast.
        		if(!AFK.contains(p.getName()))
                {
            	    event.setCancelled(true);
            	    AFK.add(p.getName());
            	    p.sendMessage("§aYou Are Now §cAFK§a!");
            	    Bukkit.broadcastMessage("§e" +p.getName()+ " §aIs Now §cAfk§a!");
                }
                else
                {
                	event.setCancelled(true);
                	AFK.remove(p.getName());
                	p.sendMessage("§aYou Are Not §cAFK§a Anymore");
                	Bukkit.broadcastMessage("§e" +p.getName()+ " §aIs Not §cAfk§a Anymore");
                }
        	}
        	else if(p.isOp())
        	{
        		if(!AFK.contains(p.getName()))
                {
        			event.setCancelled(true);
        			AFK.add(p.getName());       
        			p.sendMessage("§aYou Are Now §cAFK§a!");
        			Bukkit.broadcastMessage("§e" +p.getName()+ " §aIs Now §cAfk§a!");
                }
                else
                {
                	event.setCancelled(true);
                	AFK.remove(p.getName());
                	p.sendMessage("§aYou Are Not §cAFK§a Anymore");
                	Bukkit.broadcastMessage("§e" +p.getName()+ " §aIs Not §cAfk§a Anymore");
                }
        	}
        }
        
	}
    
	@EventHandler
	public void onPlayerDamageEvent(EntityDamageEvent e)
	{
		// Every damage cause is cancelled for listed players; damage to other entities is not
		// touched.
		if(e.getEntity() instanceof Player)
		{
		Player p = (Player)e.getEntity();
		if(godmode.contains(p.getName()))
		{
		e.setCancelled(true);	
		}
		}
	}
	
    @EventHandler
    public void onPlayerInteractEvent(PlayerInteractEvent e)
    {
    	// Any interaction, such as clicking air or a block, clears AFK.
    	Player p = e.getPlayer();
    	
    	// The same check, removal, private message and broadcast are repeated in each activity
    	// handler below, so a change to the AFK text has to be made in every copy.
    	if(AFK.contains(p.getName()))
    	{
    		AFK.remove(p.getName());
    	    p.sendMessage("§aYou Are Not §cAFK§a Anymore");
    	    Bukkit.broadcastMessage("§e" +p.getName()+ " §aIs Not §cAfk§a Anymore");
    	}
    }
    
   
    @EventHandler
    public void onPlayerShootEvent(EntityShootBowEvent e)
    {
       // Bows are also shot by other entities, such as skeletons, so the cast is guarded and
       // non-players are skipped.
       if(!(e.getEntity() instanceof Player))
       {
           return;
       }
       Player p = (Player) e.getEntity();
        
        if(AFK.contains(p.getName()))
        {
            AFK.remove(p.getName());
            p.sendMessage("§aYou Are Not §cAFK§a Anymore");
            Bukkit.broadcastMessage("§e" +p.getName()+ " §aIs Not §cAfk§a Anymore");
        }
    }
    
    @EventHandler
    public void onPlayerTeleportEvent(EntityTeleportEvent e)
    {
       // Only player entities are considered; other teleporting entities are skipped before the
       // cast.
       if(!(e.getEntity() instanceof Player))
       {
           return;
       }
       Player p = (Player) e.getEntity();
        
        if(AFK.contains(p.getName()))
        {
            AFK.remove(p.getName());
            p.sendMessage("§aYou Are Not §cAFK§a Anymore");
            Bukkit.broadcastMessage("§e" +p.getName()+ " §aIs Not §cAfk§a Anymore");
        }
    }
    
    
    
    @EventHandler
    public void onPlayerMoveEvent(PlayerMoveEvent e)
    {
    	Player p = e.getPlayer();
    	
    	// Move events fire on every position or view change, so AFK set by /afk lasts only until
    	// the player's next movement.
    	if(AFK.contains(p.getName()))
    	{
    		AFK.remove(p.getName());
    	    p.sendMessage("§aYou Are Not §cAFK§a Anymore");
    	    Bukkit.broadcastMessage("§e" +p.getName()+ " §aIs Not §cAfk§a Anymore");
    	}
    }
    
    @EventHandler
    public void onPlayerChangeWOrldEvent(PlayerChangedWorldEvent e)
    {
    	Player p = e.getPlayer();
    	
    	// Arriving in a different world counts as activity.
    	if(AFK.contains(p.getName()))
    	{
    		AFK.remove(p.getName());
    	    p.sendMessage("§aYou Are Not §cAFK§a Anymore");
    	    Bukkit.broadcastMessage("§e" +p.getName()+ " §aIs Not §cAfk§a Anymore");
    	}
    }
    
    @EventHandler
    public void onPlayerChangeSlotEvent(PlayerItemHeldEvent e)
    {
    	Player p = e.getPlayer();
    	
    	// Switching the selected hotbar slot counts as activity.
    	if(AFK.contains(p.getName()))
    	{
    		AFK.remove(p.getName());
    	    p.sendMessage("§aYou Are Not §cAFK§a Anymore");
    	    Bukkit.broadcastMessage("§e" +p.getName()+ " §aIs Not §cAfk§a Anymore");
    	}
    }
    
    @EventHandler
    public void onPlayerChatEvent(PlayerChatEvent e)
    {
    	Player p = e.getPlayer();
    	
    	// Sending a chat message counts as activity; the message itself is left unchanged.
    	if(AFK.contains(p.getName()))
    	{
    		AFK.remove(p.getName());
    	    p.sendMessage("§aYou Are Not §cAFK§a Anymore");
    	    Bukkit.broadcastMessage("§e" +p.getName()+ " §aIs Not §cAfk§a Anymore");
    	}
    }
}
