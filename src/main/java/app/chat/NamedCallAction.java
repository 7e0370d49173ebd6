package app.chat;

import app.core.Unit;

/**
 * Each call to a() passes key to d on target.
 */
public final class NamedCallAction implements ob.a_2 {
    public final int kind;
    public final ob.c_2 target;
    public final String key;

    public NamedCallAction(ob.c_2 target, String key, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
    }
    /**
     * Every kind makes the same call, and the result is always Unit.INSTANCE.
     */
    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.target.d(this.key);
                return Unit.INSTANCE;
            default:
                this.target.d(this.key);
                return Unit.INSTANCE;
        }
    }
}
