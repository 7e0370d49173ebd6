/*
 * Saves the state of a suspended submitCorrection call. Across the suspension it keeps a view
 * model, a repository, a plan, an id and two states. invokeSuspend stores the resumed value in
 * result and calls submitCorrection again with this continuation, passing null for its seven other
 * arguments.
 */
package app.screens2;

import app.compose.runtime.MutableState;
import app.models.Plan;
import app.repository.AdaptyRepository;
import java.util.UUID;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final
class SettingsContinuation extends ContinuationImpl {

    public KeyedOnceTracker viewModel;
    public AdaptyRepository session;
    public Plan settings;
    public UUID uuid;
    public MutableState firstState;
    public MutableState secondState;
    public int label;
    public Object result;

    public SettingsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obeyThePassingOfTime) {
        this.result = obeyThePassingOfTime;
        // Flags the call as a resumption of this continuation.
        label |= Integer.MIN_VALUE;
        return BirthDateContent.submitCorrection(null, null, null, null, null, null, null, this);
    }
}
