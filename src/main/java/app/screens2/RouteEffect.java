package app.screens2;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeRuntime;
import app.functions.BinaryFn;
import kotlin.Unit;

public final
class RouteEffect implements BinaryFn {

    public final Outcome target;
    public final int flags;
    public final int kind;

    public RouteEffect(Outcome target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object object, Object object2) {
        // Each branch first unboxes the argument, which throws on null, then sets bit 0 of flags,
        // so 4 becomes 5. Any kind outside 0 to 6 falls back to AdaptyNote, like kind 0.
        switch (kind) {
            case 0:
                ((Integer) object2).intValue();
                int i = ComposeRuntime.changedFlags(flags | 1);
                ItemComponents.AdaptyNote(target, (Composer) object, i);
                return Unit.INSTANCE;
            case 1:
                ((Integer) object2).intValue();
                int i2 = ComposeRuntime.changedFlags(flags | 1);
                ItemComponents.StatuteLink(target, (Composer) object, i2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) object2).intValue();
                int i3 = ComposeRuntime.changedFlags(flags | 1);
                ItemComponents.StepList(target, (Composer) object, i3);
                return Unit.INSTANCE;
            case 3:
                ((Integer) object2).intValue();
                int i4 = ComposeRuntime.changedFlags(flags | 1);
                ItemComponents.ItemHeader(target, (Composer) object, i4);
                return Unit.INSTANCE;
            case 4:
                ((Integer) object2).intValue();
                int i5 = ComposeRuntime.changedFlags(flags | 1);
                ItemComponents.InputList(target, (Composer) object, i5);
                return Unit.INSTANCE;
            case 5:
                ((Integer) object2).intValue();
                int i6 = ComposeRuntime.changedFlags(flags | 1);
                ItemComponents.HistoryList(target, (Composer) object, i6);
                return Unit.INSTANCE;
            case 6:
                ((Integer) object2).intValue();
                int i7 = ComposeRuntime.changedFlags(flags | 1);
                ItemComponents.StatusChip(target, (Composer) object, i7);
                return Unit.INSTANCE;
            default:
                ((Integer) object2).intValue();
                int i8 = ComposeRuntime.changedFlags(flags | 1);
                ItemComponents.AdaptyNote(target, (Composer) object, i8);
                return Unit.INSTANCE;
        }
    }
}
