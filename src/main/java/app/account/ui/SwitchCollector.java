/*
 * Reacts to a Boolean by starting a coroutine on the repository's scope or by updating target, but
 * only while flag holds false. The two constructors take the same five values with Category and
 * the flag state swapped, and that signature alone fixes kind. Kind 0 always launches a CounterJob
 * carrying the Boolean, while kind 1 launches an i0_2 job only for true.
 */
package app.account.ui;

import androidx.lifecycle.i0_2;
import app.core.Unit;
import app.datastore.CounterJob;
import app.repository.AdaptyRepository;
import concurrency.CoroutineUtils;
import functions.ArgAction;
import runtime.MutableState;

public final class SwitchCollector implements ArgAction {
    public final int kind;

    public final AdaptyRepository scope;
    public final MutableState flag;
    public final Category source;
    public final MutableState loaded;
    public final MutableState target;

    /**
     * Kind 0 constructor: flag comes before source. Kind 1 swaps these two parameters.
     */
    public SwitchCollector(AdaptyRepository scope, MutableState flag, Category source, MutableState loaded, MutableState target) {
        kind = 0;
        this.scope = scope;
        this.flag = flag;
        this.source = source;
        this.loaded = loaded;
        this.target = target;
    }

    public SwitchCollector(AdaptyRepository scope, Category source, MutableState flag, MutableState loaded, MutableState target) {
        kind = 1;
        this.scope = scope;
        this.source = source;
        this.flag = flag;
        this.loaded = loaded;
        this.target = target;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                boolean locked = ((Boolean) p1).booleanValue();
                // While flag is true, the call does nothing in either kind, so input arriving then
                // is dropped.
                if (!(Boolean) flag.getValue()) {
                    CoroutineUtils.launch(scope.scope, null, null, new CounterJob(source, locked, scope, flag, loaded, target, null), 3);
                }
                break;
            }
            default: {
                boolean locked = ((Boolean) p1).booleanValue();
                if (!(Boolean) flag.getValue()) {
                    // For kind 1, false needs no coroutine: source is written straight into
                    // target.
                    if (locked) {
                        CoroutineUtils.launch(scope.scope, null, null, new i0_2(source, scope, flag, loaded, null, 18), 3);
                    } else {
                        target.setValue(source);
                    }
                }
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
