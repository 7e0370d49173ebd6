/*
 * Installs a pointer-input handler that hands every captured state, the coroutine-scope argument
 * and the enabled flag to a new ReminderRefreshJob, then runs it through x2.d. The handler's
 * result is either the suspension marker, passed up to the caller, or a0_2.a once x2.d returns
 * normally.
 */
package app.account;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.core.a0_2;

import app.repository.AdaptyRepository;

import d1.d1_2;
import d1.k1_2;

import eb.c_2;

import nonnull.a_2;

import o2.z_2;

import w.x2;

import zb.u_2;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final d1_2 $positionState;
    public final AdaptyRepository $sizeState;
    public final boolean $enabled;
    public final d1_2 $dragHandler;
    public final d1_2 $startState;
    public final d1_2 $endState;
    public final u_2 $maxValue;
    public final k1_2 $legacyAction;

    /**
     * The constructor parameter order differs from the field order; coroutineScope is stored as
     * $maxValue and lockState as $sizeState.
     */
    public DragGestureHandler(d1_2 mutableState, d1_2 mutableState2, d1_2 mutableState3, d1_2 mutableState4, k1_2 mutableState5, AdaptyRepository lockState, u_2 coroutineScope, boolean z) {
        this.$enabled = z;
        this.$maxValue = coroutineScope;
        this.$dragHandler = mutableState;
        this.$positionState = mutableState2;
        this.$sizeState = lockState;
        this.$startState = mutableState3;
        this.$endState = mutableState4;
        this.$legacyAction = mutableState5;
    }

    @Override
    public final Object invoke(z_2 scope, c_2 continuation) {
        // The values reach ReminderRefreshJob in a fixed order, enabled first and the end state
        // last, with a trailing null.
        Object detected = x2.d(scope, null, null, new ReminderRefreshJob(this.$enabled, this.$maxValue, this.$dragHandler, this.$legacyAction, this.$sizeState, this.$positionState, this.$startState, this.$endState, null), null, continuation, 0xB);
        // Returning the marker itself lets the caller suspend; any other result is replaced by
        // a0_2.a.
        if (detected == a_2.COROUTINE_SUSPENDED) {
            return detected;
        }
        return a0_2.a;
    }
}
