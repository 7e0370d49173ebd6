/*
 * Resumes AccountDeleteViewModel.loadItem: n stores the resumed value, flags label, then calls
 * loadItem again with a null first argument and this object. The fields exportJob and viewModel
 * are not touched here.
 */
package app.account;

import app.models.ExportJob;

public final class AccountLoadContinuation extends gb.c_2 {
    public ExportJob exportJob;
    public AccountDeleteViewModel viewModel;
    public Object result;
    public int label;
    public final AccountDeleteViewModel owner;

    public AccountLoadContinuation(AccountDeleteViewModel accountDeleteViewModel, gb.c_2 continuation) {
        super(continuation);
        this.owner = accountDeleteViewModel;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label = label | 0x80000000;
        return this.owner.loadItem(null, this);
    }
}
