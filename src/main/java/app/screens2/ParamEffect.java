/*
 * Captures the arguments of one text input composable and replays that call when invoked with a
 * composer and an Integer. The title, navigator action, summary, subtitle and count pass straight
 * through. mode becomes the changed flags with bit 0 set, and flags goes through as the final
 * argument.
 */
package app.screens2;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeRuntime;
import app.functions.ArgAction;
import app.functions.BinaryFn;
import kotlin.Unit;

public final
class ParamEffect implements BinaryFn {

    public final String title;
    public final ArgAction navigator;
    public final String summary;
    public final String subtitle;
    public final int count;
    public final int mode;
    public final int flags;

    public ParamEffect(String title, ArgAction navigator, String summary, String subtitle, int count, int mode, int flags) {
        this.title = title;
        this.navigator = navigator;
        this.summary = summary;
        this.subtitle = subtitle;
        this.count = count;
        this.mode = mode;
        this.flags = flags;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        int i = ComposeRuntime.changedFlags(mode | 1);
        BirthDateContent.textInput(title, navigator, summary, subtitle, count, (Composer) composer, i, flags);
        return Unit.INSTANCE;
    }
}
