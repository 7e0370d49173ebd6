/*
 * Resumes AccountDeleteViewModel.deleteAccount: n stores the resumed value, flags label, and
 * reenters deleteAccount with a null first argument and this object.
 */
package app.account;

import zb.u_2;

public final class ProfileLoadContinuation extends gb.c_2 {
    public u_2 scope;
    public Object result;
    public int label;
    public final AccountDeleteViewModel owner;

    public ProfileLoadContinuation(AccountDeleteViewModel accountDeleteViewModel, gb.c_2 continuation) {
        super(continuation);
        this.owner = accountDeleteViewModel;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label = label | 0x80000000;
        return this.owner.deleteAccount(null, this);
    }
}
