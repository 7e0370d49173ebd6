/*
 * Gets a PendingTask's result for a coroutine-style caller. A finished task is answered at once;
 * otherwise a listener on the immediate executor resumes a CancellableWaiter built on the
 * intercepted continuation.
 */
package app.codec;

import app.concurrent.CancellableWaiter;
import app.coroutines.Continuation;
import app.executors.TaskExecutors;
import app.paths.PathBuilder;
import app.tasks.PendingTask;
import java.util.concurrent.CancellationException;
import nonnull.CoroutineSingletons;

public abstract class TaskAwaiter {

      public static final Object await(PendingTask task, Continuation continuation) {
      boolean complete = task.isComplete();
      if (complete) {
        // A stored exception takes precedence over the canceled flag and is rethrown as is,
        // whether checked or not.
        Exception exception = task.getException();
        if (exception != null) {
          throw sneakyThrow(exception);
        } else if (task.canceled) {
          throw new CancellationException("Task " + task + " was cancelled normally.");
        } else {
          return task.getResult();
        }
      }
      CancellableWaiter safeContinuation = new CancellableWaiter(1, ContinuationUtils.intercepted(continuation));
      safeContinuation.prepare();
      task.addOnCompleteListener(TaskExecutors.immediate, new PathBuilder(12, safeContinuation));
      // The result is either COROUTINE_SUSPENDED or a value that is already available, and both
      // are returned unchanged.
      Object object = safeContinuation.awaitResult();
      if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
        return object;
      }
      return object;
      }

      /** Rethrows a checked exception without declaring it. */
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown without a
        // throws clause. The RuntimeException return type exists only to let callers write throw.
        throw (T) thrown;
      }
}
