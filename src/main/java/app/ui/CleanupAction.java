/*
 * Releases one resource when disposed, with kind choosing both the target's type and how it is
 * released. The releases include cancelling a task, unregistering a launcher, clearing or flagging
 * tracker state, stopping observers, and tearing down dialogs, popups and workers. The target is
 * cast according to kind only inside dispose, so a mismatched pair fails there with
 * ClassCastException. Any kind outside 0 to 14 falls through to closing a Worker.
 */
package app.ui;

import android.view.ActionMode;

import androidx.lifecycle.r0_2;
import app.async.CancellableTask;
import app.async.Task;
import app.dispatch2.AnimationRunner;
import app.editor.TextEditor;
import app.gesture.DragTracker;
import app.gesture.GestureFlag;
import app.gesture.SelectionTracker;
import app.launch.LauncherHolder;
import app.letter.ActiveFlag;
import app.material.DialogHost;
import app.material.SheetState;
import app.measure.PendingAction;
import app.panel.PanelController;
import app.picker.PickerHolder;
import app.picker.PickerSession;
import app.popup.DialogWindow;
import app.popup.PopupView;
import app.result.ResultLauncher;
import app.runtime.DisposeHandle;
import app.runtime.ScopeHandle;
import app.selection.SelectionController;
import app.toolbar.TextToolbar;
import app.transition.AnimationTarget;
import app.view.ViewHost;
import app.worker.Worker;

public final class CleanupAction implements DisposeHandle {
    // Selects which kind of target is released.
    public final int kind;
    public final Object target;

    public CleanupAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // A sheet with no running task needs nothing, so a null task just returns.
                CancellableTask task = ((SheetState) this.target).task;
                if (task != null) {
                    task.cancel(null);
                    return;
                }
                return;
            case 1:
                ResultLauncher launcher = ((LauncherHolder) this.target).launcher;
                if (launcher != null) {
                    launcher.unregister();
                    return;
                }
                // Unlike the other null checks here, a missing launcher is an error rather than a
                // no-op.
                throw new IllegalStateException("Launcher has not been initialized");
            case 2:
                ((DragTracker) this.target).current = null;
                return;
            case 3:
                SelectionTracker tracker = (SelectionTracker) this.target;
                ScopeHandle scope = tracker.scope;
                if (scope != null) {
                    // Marks the scope invalid before dropping the tracker's reference, so anything
                    // else holding the same ScopeHandle sees it as no longer valid.
                    scope.valid = false;
                }
                tracker.scope = null;
                return;
            case 4:
                ((GestureFlag) this.target).disposed = true;
                return;
            case 5:
                ((TextEditor) this.target).stop();
                return;
            case 6:
                TextToolbar toolbar = (TextToolbar) this.target;
                SelectionController controller = toolbar.controller;
                // The pending action is cancelled before the controller is cleared; controller is
                // dereferenced directly and a null one throws NullPointerException.
                PendingAction pending = controller.pending;
                if (pending != null) {
                    pending.cancel();
                }
                controller.clear();
                ActionMode actionMode = toolbar.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                // Cleared even when no action mode was open, so a later dispose finds nothing to
                // finish.
                toolbar.actionMode = null;
                return;
            case 7:
                // The session is read from the holder's value at dispose time; if none is set,
                // nothing is closed.
                PickerSession session = (PickerSession) ((PickerHolder) this.target).session.getValue();
                if (session != null) {
                    session.close();
                    return;
                }
                return;
            case 8:
                ((AnimationRunner) (AnimationTarget) this.target).setTarget(null);
                return;
            case 9:
                DialogWindow dialog = (DialogWindow) this.target;
                // The window is dismissed first and its composition disposed afterwards; case 14
                // follows the same order for a DialogHost.
                dialog.dismiss();
                dialog.composition.dispose();
                return;
            case 10:
                PopupView popup = (PopupView) this.target;
                popup.disposeComposition();
                r0_2.h(popup, null);
                // Removes the view synchronously from the window manager, after its composition
                // has been disposed.
                popup.windowManager.removeViewImmediate(popup);
                return;
            case 11:
                ((ViewHost) this.target).observer.stop();
                return;
            case 12:
                ((ActiveFlag) this.target).active = false;
                return;
            case 13:
                Task job = ((PanelController) this.target).job;
                if (job != null) {
                    // Cancels with a null cause; a controller with no job is left as it is.
                    job.cancel(null);
                    return;
                }
                return;
            case 14:
                DialogHost host = (DialogHost) this.target;
                host.dismiss();
                host.composition.dispose();
                return;
            default:
                ((Worker) this.target).close();
                return;
        }
    }
}
