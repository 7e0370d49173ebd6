/*
 * A pointer input handler whose kind picks the routine run on the given scope. Kind 0 passes a new
 * a1.m0_2 built with gestureState to w.y2_2.f. Any other kind passes a new o0.c_2 holding
 * gestureState to w.x2.d.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerDragHandler implements PointerInputEventHandler {
    public final int kind;
    public final d1.k1_2 gestureState;

    public PointerDragHandler(d1.k1_2 dragState, int i) {
        this.kind = i;
        this.gestureState = dragState;
    }

    @Override
    public final Object invoke(o2.z_2 scope, eb.c_2 continuation) {
        switch (this.kind) {
            case 0:
                Object dragLoop = w.y2_2.f(scope, new a1.m0_2(this.gestureState, null, 4), continuation);
                // A COROUTINE_SUSPENDED result is returned untouched so the caller suspends too.
                // Any other result is replaced by ab.a0_2.a.
                if (dragLoop != fb.a_2.COROUTINE_SUSPENDED) {
                    dragLoop = ab.a0_2.a;
                }
                return dragLoop;
            default:
                Object handleDrag = w.x2.d(scope, new o0.c_2(17, this.gestureState), null, null, null, continuation, 14);
                if (handleDrag != fb.a_2.COROUTINE_SUSPENDED) {
                    handleDrag = ab.a0_2.a;
                }
                return handleDrag;
        }
    }
}
