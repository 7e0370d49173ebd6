/*
 * A Flow whose reconfigure returns a Flow for a given context, capacity and overflow Stage.
 */
package dalvelin;

import channels.Stage;
import coroutines.CoroutineContext;
import flow.Flow;

public interface CollectorFactory extends Flow {
    Flow reconfigure(CoroutineContext context, int capacity, Stage onBufferOverflow);
}
