/*
 * Resumes AccountDeleteViewModel.pollUntilReady: n records the resumed value, flags label, and
 * reenters pollUntilReady with a null first argument and this object.
 */
package app.account;

import java.util.UUID;

public final class UuidLoadContinuation extends gb.c_2 {
    public UUID uuid;
    public int counter;
    public Object result;
    public int label;
    public final AccountDeleteViewModel owner;

    public UuidLoadContinuation(AccountDeleteViewModel accountDeleteViewModel, gb.c_2 continuation) {
        super(continuation);
        this.owner = accountDeleteViewModel;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label = label | 0x80000000;
        return this.owner.pollUntilReady(null, this);
    }
}
