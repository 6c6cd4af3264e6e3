/*
 * Adds OmniSpeedAccess to OmniSpeedControllerBE so code outside that class can read the
 * controller's target speed as a plain integer.
 */
package ccq.core.compat.dndesires.mixin;

import ccq.core.compat.dndesires.OmniSpeedAccess;

import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;

import dev.lopyluna.dndesires.content.blocks.kinetics.omni_speed_controller.OmniSpeedControllerBE;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(OmniSpeedControllerBE.class)
public abstract class OmniSpeedControllerBEMixin implements OmniSpeedAccess {
    /**
     * Mixin binds this to the target class's own field; a differing name or type fails when the
     * mixin is applied.
     */
    @Shadow
    public ScrollValueBehaviour targetSpeed;

    @Override
    public int ccq$getTargetSpeed() {
        return targetSpeed.value;
    }
}
