// Stand-in for Dreams & Desires' OmniSpeedControllerBE.
package dev.lopyluna.dndesires.content.blocks.kinetics.omni_speed_controller;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class OmniSpeedControllerBE extends KineticBlockEntity {
    public ScrollValueBehaviour targetSpeed = new ScrollValueBehaviour();

    /**
     * Takes a level here, whereas Minecraft block entities are built from a block entity type,
     * position and state.
     */
    public OmniSpeedControllerBE(Level level, BlockPos pos, BlockState state) {
        super(level, pos, state);
    }
}
