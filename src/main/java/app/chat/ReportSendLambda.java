/*
 * Composable body that draws the send action of a report. It takes the label from ChatCopy and the
 * enabled state from the two email states, and it keeps one remembered StateEffect as the click
 * handler. That effect is rebuilt only when the scope, viewModel, reportId or reportBody changes;
 * the state holders themselves are not change keys.
 */
package app.chat;

import app.core.Unit;
import app.models.ChatCopy;
import app.repository.AdaptyRepository;
import app.screens2.StateEffect;
import coroutines.CoroutineScope;
import functions.Action;
import functions.BinaryFn;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.MutableState;

public final class ReportSendLambda implements BinaryFn {
    public final ChatCopy strings;
    public final CoroutineScope scope;
    public final AdaptyRepository viewModel;
    public final String reportId;
    public final String reportBody;
    public final MutableState emailState;
    public final MutableState emailErrorState;
    public final MutableState sendingState;
    public final MutableState sentState;

    public ReportSendLambda(ChatCopy strings, CoroutineScope scope, AdaptyRepository viewModel, String reportId, String reportBody, MutableState emailState, MutableState emailErrorState, MutableState sendingState, MutableState sentState) {
        this.strings = strings;
        this.scope = scope;
        this.viewModel = viewModel;
        this.reportId = reportId;
        this.reportBody = reportBody;
        this.emailState = emailState;
        this.emailErrorState = emailErrorState;
        this.sendingState = sendingState;
        this.sentState = sentState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        int changedFlags = (Integer)p2;
        // With flags equal to 2, bit 0 is clear and (2 & 3) == 2, so shouldExecute receives 0 and
        // false.
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            String label = this.strings.getOrEmpty("report_send");
            String email = (String)this.emailState.getValue();
            // The send item is enabled only when email is non-null and emailErrorState holds
            // false; that state must hold a non-null Boolean, or unboxing throws.
            boolean canSend = email != null && !((Boolean)this.emailErrorState.getValue()).booleanValue();
            boolean changed = composer.changedInstance(this.scope);
            changed |= composer.changedInstance(this.viewModel);
            changed |= composer.changed(this.reportId);
            changed |= composer.changed(this.reportBody) | composer.changed(null);
            Object onSend = composer.rememberedValue();
            // ComposerCompanion.Empty marks a slot that was never filled, so the first composition
            // always creates the StateEffect.
            if (changed || onSend == ComposerCompanion.Empty) {
                onSend = new StateEffect(this.scope, this.emailState, this.emailErrorState, this.sendingState, this.viewModel, this.reportId, this.reportBody, this.sentState, 2);
                composer.updateRememberedValue(onSend);
            }
            UiComponents.ActionItem(label, "report_send", canSend, true, (Action)onSend, composer, 3120, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
