/*
 * Replays one of three composables keyed by a UUID when called with a composer and an Integer.
 * Kind 0 shows the item screen, kind 1 an obligation item, and any other kind the upload state.
 * Each branch passes the same uuid and scope with fixed changed flags of 1.
 */
package app.screens2;

import app.chat.ChatScreenKt;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposeRuntime;
import app.compose.ui.Modifier2;
import app.functions.BinaryFn;
import java.util.UUID;
import kotlin.Unit;

public final
class UuidEffect implements BinaryFn {

    public final UUID uuid;
    public final Modifier2 scope;
    public final int kind;

    public UuidEffect(UUID uuid, Modifier2 scope, int temporaryUntilPfsDatasetSource, int kind) {
        this.kind = kind;
        this.uuid = uuid;
        this.scope = scope;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composer, Object changed) {
        // kind comes straight from the constructor argument, so values such as 2 or -1 reach the
        // default branch.
        switch (kind) {
            case 0:
                ((Integer) changed).getClass();
                int i = ComposeRuntime.changedFlags(1);
                BirthDateContent.ItemScreen(uuid, scope, (Composer) composer, i);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changed).getClass();
                int i2 = ComposeRuntime.changedFlags(1);
                ChatScreenKt.showObligationItem(uuid, scope, (Composer) composer, i2);
                return Unit.INSTANCE;
            default:
                ((Integer) changed).getClass();
                ChatScreenKt.showUploadState(uuid, scope, (Composer) composer, ComposeRuntime.changedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
