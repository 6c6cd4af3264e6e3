/*
 * Calls the OmniRotationPropagatorMixin handlers directly, without applying the mixin. The omni
 * sits at the origin with its source at x = -1, so a shaft at x = 1 is on its output side.
 */
package ccq.core.compat.dndesires.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ccq.core.compat.dndesires.OmniSpeedAccess;

import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class OmniRotationPropagatorMixinTest {
    /**
     * Reports a shaft on every face, so no face rules out a connection.
     */
    static class Shaft extends Block implements IRotate {
        public boolean hasShaftTowards(Level level, BlockPos pos, BlockState state, Direction face) {
            return true;
        }
    }

    /**
     * Stands in for the controller: a kinetic block entity with the accessor and a fixed target
     * speed of 32.
     */
    static class Omni extends KineticBlockEntity implements OmniSpeedAccess {
        Omni(Level level) {
            super(level, new BlockPos(0, 0, 0), new BlockState(new Shaft()));
            // Setting source makes hasSource() true and fixes x = -1 as the only face allowed to
            // drive the omni.
            source = new BlockPos(-1, 0, 0);
        }

        public int ccq$getTargetSpeed() {
            return 32;
        }
    }

    Level level = new Level();
    Omni omni = new Omni(level);

    KineticBlockEntity shaft(int x) {
        // Every shaft reuses the omni's state, so it carries the same always-connected Shaft
        // block.
        return new KineticBlockEntity(level, new BlockPos(x, 0, 0), omni.getBlockState());
    }

    /**
     * Finds handlers by name among the mixin's declared methods and invokes every match
     * statically; a name with no match invokes nothing.
     */
    static void handle(String handler, Object... args) throws Exception {
        for (Method method : OmniRotationPropagatorMixin.class.getDeclaredMethods()) {
            if (method.getName().equals(handler)) {
                method.setAccessible(true);
                method.invoke(null, args);
            }
        }
    }

    @Test
    void outputDropsTheOmniFromItsNeighbours() throws Exception {
        KineticBlockEntity beyond = shaft(2);
        // Cancellable callback whose starting return value is the neighbour list from before the
        // handler runs.
        var neighbours = new CallbackInfoReturnable<>("getConnectedNeighbours", true, List.of(omni, beyond));
        handle("ccq$keepEstablishedInput", shaft(1), neighbours);
        // The omni is dropped from the output shaft's neighbours and the other neighbour is kept.
        assertEquals(List.of(beyond), neighbours.getReturnValue());
    }

    @Test
    void onlyTheOmnisSourceConveysSpeedIntoIt() throws Exception {
        var fromOutput = new CallbackInfoReturnable<Float>("getConveyedSpeed", true);
        handle("ccq$preventOutputFeedback", shaft(1), omni, fromOutput);
        // From x = 1, which is not the omni's source, the conveyed speed is forced to 0.
        assertEquals(0.0F, fromOutput.getReturnValue());

        var fromInput = new CallbackInfoReturnable<Float>("getConveyedSpeed", true);
        handle("ccq$preventOutputFeedback", shaft(-1), omni, fromInput);
        // From the source side the handler sets nothing, so the speed calculated without the
        // handler stands.
        assertNull(fromInput.getReturnValue());
    }
}
