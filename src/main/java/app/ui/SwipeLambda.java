/*
 * Placement callback that places one Placeable shifted by minus size along one axis, with kind
 * choosing the axis.
 */
package app.ui;

import app.core.Unit;
import app.function.ArgAction;
import app.layout.Placeable;
import app.layout.PlaceableScope;

public final class SwipeLambda implements ArgAction {
    // 0 places the content shifted up, any other value shifted left.
    public final int kind;
    public final Placeable state;
    /**
     * Shift distance, negated when placing.
     */
    public final int size;

    public SwipeLambda(int size, int kind, Placeable state) {
        this.kind = kind;
        this.state = state;
        this.size = size;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        PlaceableScope scope = (PlaceableScope) obj;
        switch (kind) {
            case 0:
                // With size 40 this places the content at (0, -40); the other branch would place
                // it at (-40, 0).
                PlaceableScope.place(scope, this.state, 0, -this.size);
                return Unit.INSTANCE;
            default:
                PlaceableScope.place(scope, this.state, -this.size, 0);
                return Unit.INSTANCE;
        }
    }
}
