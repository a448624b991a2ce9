// Stand-in for Bukkit's Block (see README): a clicked spot and what stands there (null when nothing does).
package org.bukkit.block;

public class Block {
	private final BlockState state;

	public Block(BlockState state) { this.state = state; }
	public BlockState getState() { return state; }
}
