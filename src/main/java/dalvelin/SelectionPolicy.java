/*
 * A contract that decides whether a FlowNode is accepted and which Continuation array is returned
 * as its children.
 */
package dalvelin;

import coroutines.Continuation;

public abstract class SelectionPolicy {

    public abstract boolean accepts(FlowNode node);

    public abstract Continuation[] childrenFor(FlowNode node);
}
