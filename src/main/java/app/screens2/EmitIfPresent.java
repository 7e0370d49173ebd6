/*
 * Reads a MutableState and passes its value to an ArgAction consumer, with `variant` choosing the
 * expected value type and whether a null value is dropped.
 */
package app.screens2;

import app.core.Unit;
import runtime.MutableState;
import functions.Action;
import functions.ArgAction;

public final class EmitIfPresent implements Action {
    public final int variant;
    public final MutableState stateHolder;
    public final ArgAction consumer;

    public EmitIfPresent(ArgAction consumer, MutableState holder, int variant) {
        this.variant = variant;
        this.consumer = consumer;
        this.stateHolder = holder;
    }

    @Override
    public final Object run() {
        switch (variant) {
            case 0:
                {
                    // Variant 0 casts the value to CitationContentLambda and skips the consumer
                    // when the state holds null.
                    CitationContentLambda value = (CitationContentLambda) stateHolder.getValue();
                    if (value != null) {
                        consumer.accept(value);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Variant 1 expects a String; when the state holds null, the consumer is not
                    // called.
                    String value = (String) stateHolder.getValue();
                    if (value != null) {
                        consumer.accept(value);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Unlike variants 0 and 1, the default branch calls the consumer even when the
                    // value is null.
                    CitationContentLambda value = (CitationContentLambda) stateHolder.getValue();
                    consumer.accept(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
