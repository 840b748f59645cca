// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityShootBowEvent extends EntityEvent
{
	public EntityShootBowEvent(Entity entity)
	{
		super(entity);
	}
}
