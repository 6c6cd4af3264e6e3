/*
 * Float helpers that turn an integer target speed into an output value. They return 0 whenever an
 * input or the result is zero or not finite.
 */
package ccq.core.compat.dndesires;

public final class OmniSpeedMath {
    private OmniSpeedMath() {}

    public static float outputRatio(int target, float theoreticalInput) {
        if (theoreticalInput == 0 || !Float.isFinite(theoreticalInput)) {
            return 0.0F;
        }
        float ratio = target / theoreticalInput;
        return Float.isFinite(ratio) ? ratio : 0.0F;
    }

    public static float conveyedOutput(int target, float theoreticalInput, float receiverModifier) {
        if (theoreticalInput == 0.0F || !Float.isFinite(theoreticalInput)
                || receiverModifier == 0.0F || !Float.isFinite(receiverModifier)) {
            return 0.0F;
        }

        // Dividing by a unit modifier only sets the sign: target 64 gives -64 for modifier -1 and
        // 64 for modifier 1.
        float result = target / receiverModifier;
        return Float.isFinite(result) && result != 0.0F ? result : 0.0F;
    }
}
