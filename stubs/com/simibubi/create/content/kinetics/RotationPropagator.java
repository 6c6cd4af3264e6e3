// Stand-in for Create's RotationPropagator.
package com.simibubi.create.content.kinetics;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class RotationPropagator {
    private static float getAxisModifier(KineticBlockEntity be, Direction direction) {
        // Always 1 here; Create returns direction-based modifiers for split-shaft blocks.
        return 1;
    }

    private static List<KineticBlockEntity> getConnectedNeighbours(KineticBlockEntity be) {
        // Create's neighbour search is not rebuilt here.
        return new ArrayList<>();
    }

    private static float getConveyedSpeed(KineticBlockEntity from, KineticBlockEntity to) {
        BlockPos delta = to.getBlockPos().subtract(from.getBlockPos());
        Direction face = Direction.getNearest(delta.getX(), delta.getY(), delta.getZ());
        return from.getTheoreticalSpeed() * getAxisModifier(from, face) / getAxisModifier(to, face.getOpposite());
    }
}
