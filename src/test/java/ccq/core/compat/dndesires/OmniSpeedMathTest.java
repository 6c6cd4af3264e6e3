/*
 * Pins down the OmniSpeedMath helpers: each divides the target speed by its second or third
 * argument, and each gives zero when that input is zero or NaN.
 */
package ccq.core.compat.dndesires;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OmniSpeedMathTest {
    @Test
    void outputRatioIsTargetOverInputOrZero() {
        assertEquals(4.0F, OmniSpeedMath.outputRatio(64, 16.0F));
        assertEquals(0.0F, OmniSpeedMath.outputRatio(64, 0.0F));
        assertEquals(0.0F, OmniSpeedMath.outputRatio(64, Float.NaN));
    }

    @Test
    void conveyedOutputIsTargetOverReceiverModifierOrZero() {
        // A reversed receiver modifier flips the sign: 32 / -1 gives -32.
        assertEquals(-32.0F, OmniSpeedMath.conveyedOutput(32, 8.0F, -1.0F));
        assertEquals(0.0F, OmniSpeedMath.conveyedOutput(32, 0.0F, 1.0F));
        assertEquals(0.0F, OmniSpeedMath.conveyedOutput(32, 8.0F, Float.NaN));
    }
}
