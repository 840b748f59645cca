// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit.event;

public abstract class Event
{
	private boolean cancelled;

	/**
	 * Every event can be cancelled here; in Bukkit only Cancellable ones can.
	 */
	public boolean isCancelled()
	{
		return this.cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
