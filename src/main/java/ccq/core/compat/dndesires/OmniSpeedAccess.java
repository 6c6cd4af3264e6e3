/*
 * Read-only access to a controller's target speed, added by a mixin.
 */
package ccq.core.compat.dndesires;

public interface OmniSpeedAccess {
    int ccq$getTargetSpeed();
}
