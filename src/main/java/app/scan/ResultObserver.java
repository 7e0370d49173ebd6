/*
 * Lifecycle observer that ties one registry key to its owner's started state. On start it
 * registers the callback and launcher, delivers any queued result, and resumes a saved activity
 * outcome through a document-scan task. On stop it unregisters the callback, and on destroy it
 * releases the key. The registry's callbacks, pendingResults and savedState maps are shared with
 * other users of the same RegistryStore, so every step is keyed by the constructor's key.
 */
package app.scan;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.activity.RegistryStore;
import app.codec.PeriodType;
import app.executors.ScanExecutor;
import app.handlers.FailureHandler;
import notifications.TaggedHolder;
import app.launch.ActivityLauncher;
import app.listeners.PathBuilder;
import app.scanner.DocumentScanner;
import app.scanning.ScanTask;
import app.tasks.MainExecutor;
import app.tasks.TaskHandle;
import app.tasks.TaskSource;

import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;

import java.util.LinkedHashMap;

public final class ResultObserver implements LifecycleEventObserver {

    public final RegistryStore registry;
    public final String key;
    public final TaggedHolder callback;
    public final ActivityLauncher launcher;

    public ResultObserver(RegistryStore registry, String key, TaggedHolder callback, ActivityLauncher launcher) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.launcher = launcher;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        String key = this.key;
        RegistryStore registry = this.registry;
        if (Lifecycle.Event.ON_START == event) {
            registry.callbacks.put(key, new PendingCallback(callback, launcher));
            LinkedHashMap pendingResults = registry.pendingResults;
            // The queued result is removed before dispatch so it reaches startDocumentScan only
            // once, even if the owner starts again.
            if (pendingResults.containsKey(key)) {
                Object result = pendingResults.get(key);
                pendingResults.remove(key);
                callback.startDocumentScan(result);
            }
            // A result saved before the owner was recreated is processed on a background executor
            ActivityOutcome outcome = (ActivityOutcome) PeriodType.restore(registry.savedState, key, ActivityOutcome.class);
            if (outcome != null) {
                // Removed before processing so a later start does not run the same outcome twice.
                registry.savedState.remove(key);
                int resultCode = outcome.resultCode;
                Intent data = outcome.data;
                TaggedHolder holder = this.callback;
                Object contextObj = holder.payload;
                // The holder's payload must be a GmsDocumentScanningDelegateActivity; its
                // application context, not the activity, backs the scanner.
                GmsDocumentScanningDelegateActivity activity = (GmsDocumentScanningDelegateActivity) contextObj;
                Context appCtx = activity.getApplicationContext();
                DocumentScanner scanner = new DocumentScanner(appCtx, 1);
                TaskSource ts = new TaskSource();
                ScanTask task = new ScanTask(scanner, resultCode, data, ts);
                // The scan runs on ScanExecutor and completes the TaskSource's task, which the
                // listeners below observe.
                ScanExecutor.INSTANCE.execute(task);
                PathBuilder onSuccess = new PathBuilder(26, activity);
                TaskHandle task2 = ts.task;
                task2.getClass();
                // Success is delivered on the main executor; the failure listener is added without
                // an executor argument.
                task2.addOnSuccessListener(MainExecutor.INSTANCE, onSuccess);
                task2.addOnFailureListener(new FailureHandler(25, activity));
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            // Only the callback is dropped; pending results and saved state for the key are left
            // in place here.
            registry.callbacks.remove(key);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            // All cleanup for the key goes through RegistryStore.release, the same call
            // CancelCallbackTask makes.
            registry.release(key);
        }
    }
}
