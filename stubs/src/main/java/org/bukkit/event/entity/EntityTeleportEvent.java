// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTeleportEvent extends EntityEvent
{
	public EntityTeleportEvent(Entity entity)
	{
		super(entity);
	}
}
