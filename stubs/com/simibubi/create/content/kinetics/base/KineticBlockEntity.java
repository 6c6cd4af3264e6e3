// Stand-in for Create's KineticBlockEntity.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntity {
    public BlockPos source;
    /**
     * Nothing here assigns it, so it stays 0; Create's propagation sets it.
     */
    protected float speed;
    private final Level level;
    private final BlockPos pos;
    private final BlockState state;

    public KineticBlockEntity(Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public boolean hasSource() {
        return source != null;
    }

    public float getTheoreticalSpeed() {
        return speed;
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    public BlockState getBlockState() {
        return state;
    }

    public Level getLevel() {
        return level;
    }
}
