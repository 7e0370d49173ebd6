/*
 * Resumes AccountDeleteViewModel.refresh: n records the resumed value, flags label, and calls
 * refresh again with this object as its only argument.
 */
package app.account;

public final class ResultContinuation extends gb.c_2 {
    public Object result;
    public int label;
    public final AccountDeleteViewModel owner;

    public ResultContinuation(AccountDeleteViewModel accountDeleteViewModel, gb.c_2 continuation) {
        super(continuation);
        this.owner = accountDeleteViewModel;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label = label | 0x80000000;
        return this.owner.refresh(this);
    }
}
