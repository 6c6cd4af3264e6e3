/*
 * Hooks into Create's RotationPropagator so that a block implementing OmniSpeedAccess, once it has
 * a source, does not take rotation back from shaft-connected neighbours other than that source.
 * The list returned by getConnectedNeighbours drops such feedback neighbours, and getConveyedSpeed
 * returns 0 for that direction. In the other direction, an omni block with a source sends its
 * target speed, scaled by the receiver's unit axis modifier. Both hooks use ccq$adjacentShaftFace
 * to require a shared face with shafts on both sides.
 */
package ccq.core.compat.dndesires.mixin;

import ccq.core.compat.dndesires.OmniSpeedAccess;
import ccq.core.compat.dndesires.OmniSpeedMath;

import com.simibubi.create.content.kinetics.RotationPropagator;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RotationPropagator.class)
public abstract class OmniRotationPropagatorMixin {
    /**
     * Bound to RotationPropagator's private method with this signature; Mixin discards this body,
     * so the throw is never reached.
     */
    @Shadow
    private static float getAxisModifier(KineticBlockEntity be, Direction direction) {
        throw new AssertionError();
    }

    @Inject(method = "getConnectedNeighbours", at = @At("RETURN"), cancellable = true)
    private static void ccq$keepEstablishedInput(KineticBlockEntity current,
            CallbackInfoReturnable<List<KineticBlockEntity>> cir) {
        List<KineticBlockEntity> neighbours = cir.getReturnValue();
        // The copy is made lazily, only when a neighbour must be dropped, so in the common case
        // the original list is returned unchanged.
        List<KineticBlockEntity> filtered = null;

        for (KineticBlockEntity neighbour : neighbours) {
            if (ccq$isOutputFeedbackIntoOmni(neighbour, current)) {
                if (filtered == null) {
                    filtered = new ArrayList<>(neighbours);
                }
                // Removing from the copy while looping over the original list avoids a
                // ConcurrentModificationException.
                filtered.remove(neighbour);
            }
        }

        if (filtered != null) {
            cir.setReturnValue(filtered);
        }
    }

    @Inject(method = "getConveyedSpeed", at = @At("HEAD"), cancellable = true)
    private static void ccq$preventOutputFeedback(KineticBlockEntity from, KineticBlockEntity to,
            CallbackInfoReturnable<Float> cir) {
        // Only pairs with an omni block on at least one side are changed; any other pair falls
        // through to the original calculation.
        if (!(from instanceof OmniSpeedAccess) && !(to instanceof OmniSpeedAccess)) {
            return;
        }

        // Without touching shaft faces, the original method decides the speed.
        Direction face = ccq$adjacentShaftFace(from, to);
        if (face == null) {
            return;
        }

        // Here the receiving block is the omni block: speed from any non-source neighbour into it
        // is cut to zero.
        if (ccq$isOutputFeedbackIntoOmni(to, from)) {
            cir.setReturnValue(0.0F);
            return;
        }

        if (from instanceof OmniSpeedAccess omni && from.hasSource() && !to.getBlockPos().equals(from.source)) {
            float receiver = getAxisModifier(to, face.getOpposite());
            // Only modifiers of exactly 1 or -1 are overridden; any other receiver keeps the
            // original result. For example, target 32 into modifier -1 gives -32.
            if (receiver == 1.0F || receiver == -1.0F) {
                cir.setReturnValue(OmniSpeedMath.conveyedOutput(omni.ccq$getTargetSpeed(),
                        from.getTheoreticalSpeed(), receiver));
            }
        }
    }

    @Unique
    private static boolean ccq$isOutputFeedbackIntoOmni(KineticBlockEntity omni, KineticBlockEntity other) {
        // True when omni has a source, other is not that source, and the two meet through shafts,
        // meaning other would feed rotation back into omni.
        return omni instanceof OmniSpeedAccess
                && omni.hasSource()
                && !other.getBlockPos().equals(omni.source)
                && ccq$adjacentShaftFace(other, omni) != null;
    }

    @Unique
    private static Direction ccq$adjacentShaftFace(KineticBlockEntity from, KineticBlockEntity to) {
        BlockPos delta = to.getBlockPos().subtract(from.getBlockPos());
        // A Manhattan distance of 1 means the blocks share exactly one face, so diagonal or
        // distant blocks give null.
        if (Math.abs(delta.getX()) + Math.abs(delta.getY()) + Math.abs(delta.getZ()) != 1) {
            return null;
        }

        // For a unit delta this is exactly the face from the first block toward the second; for
        // example, (0,1,0) gives UP.
        Direction face = Direction.getNearest(delta.getX(), delta.getY(), delta.getZ());
        BlockState fromState = from.getBlockState();
        BlockState toState = to.getBlockState();

        if (!(fromState.getBlock() instanceof IRotate fromRotate)
                || !(toState.getBlock() instanceof IRotate toRotate)) {
            return null;
        }

        // Each block must expose a shaft on the shared face: from toward face and to toward its
        // opposite.
        if (!fromRotate.hasShaftTowards(from.getLevel(), from.getBlockPos(), fromState, face)
                || !toRotate.hasShaftTowards(to.getLevel(), to.getBlockPos(), toState, face.getOpposite())) {
            return null;
        }

        return face;
    }
}
