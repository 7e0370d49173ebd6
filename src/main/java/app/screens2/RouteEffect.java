/*
 * Replays one of seven item composables for a single ApplicationProgress when called with a
 * composer and an Integer. The kind chooses a note, statute link, step list, header, input list,
 * history list or status chip. Every branch passes target and the same derived changed flags.
 */
package app.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final
class RouteEffect implements Function2 {

    public final ApplicationProgress target;
    public final int flags;
    public final int kind;

    public RouteEffect(ApplicationProgress target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object, Object object2) {
        // Any kind outside 0 to 6, such as 7 or -1, falls to the default and draws AssistantNote,
        // just as kind 0 does.
        switch (kind) {
            case 0:
                ((Integer) object2).intValue();
                // Setting bit 0 of the stored flags before updateChangedFlags asks Compose to
                // force the callee to recompose; flags 6 becomes 7.
                int i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ItemComponentsKt.AssistantNote(target, (Composer) object, i);
                return Unit.INSTANCE;
            case 1:
                ((Integer) object2).intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ItemComponentsKt.StatuteLink(target, (Composer) object, i2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) object2).intValue();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ItemComponentsKt.StepList(target, (Composer) object, i3);
                return Unit.INSTANCE;
            case 3:
                ((Integer) object2).intValue();
                int i4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ItemComponentsKt.ItemHeader(target, (Composer) object, i4);
                return Unit.INSTANCE;
            case 4:
                ((Integer) object2).intValue();
                int i5 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ItemComponentsKt.InputList(target, (Composer) object, i5);
                return Unit.INSTANCE;
            case 5:
                ((Integer) object2).intValue();
                int i6 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ItemComponentsKt.HistoryList(target, (Composer) object, i6);
                return Unit.INSTANCE;
            case 6:
                ((Integer) object2).intValue();
                int i7 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ItemComponentsKt.StatusChip(target, (Composer) object, i7);
                return Unit.INSTANCE;
            default:
                ((Integer) object2).intValue();
                int i8 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ItemComponentsKt.AssistantNote(target, (Composer) object, i8);
                return Unit.INSTANCE;
        }
    }
}
