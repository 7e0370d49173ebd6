/*
 * Stores two strings and an int so that invoke can later replay one of three text composables:
 * kind 0 draws a labeled text, kind 1 a section title, and any other kind a titled text. The first
 * constructor takes kind from the caller. The second always selects kind 1 and keeps its second
 * int as count.
 */
package app.screens2;

import app.account.ui.LetterConsentScreensKt;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposeRuntime;
import app.functions.BinaryFn;
import kotlin.Unit;

public final
class ClickEffect implements BinaryFn {

    public final String title;
    public final String message;
    public final int count;
    public final int kind;

    public ClickEffect(String title, String text, int count, int kind, byte defaultConstructorMarker) {
        this.kind = kind;
        this.title = title;
        this.message = text;
        this.count = count;
    }

    public ClickEffect(int count, int mode, String text, String body) {
        this.kind = 1;
        this.title = text;
        this.message = body;
        this.count = mode;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composer, Object changed) {
        Integer integer = (Integer) changed;
        switch (kind) {
            case 0:
                // Like getClass in the other branches, this throws if changed is null; the value
                // it returns is discarded.
                integer.intValue();
                int i = ComposeRuntime.changedFlags(count | 1);
                BirthDateContent.LabeledText(title, message, (Composer) composer, i);
                return Unit.INSTANCE;
            case 1:
                integer.getClass();
                // This branch uses the fixed changedFlags(7) and passes count as a separate
                // trailing argument.
                ItemComponents.SectionTitle(title, message, (Composer) composer,
                        ComposeRuntime.changedFlags(7), count);
                return Unit.INSTANCE;
            default:
                integer.getClass();
                LetterConsentScreensKt.TitledText(title, message, (Composer) composer,
                        ComposeRuntime.changedFlags(count | 1));
                return Unit.INSTANCE;
        }
    }
}
