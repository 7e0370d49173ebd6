/*
 * Abstract type that adds no members to AbstractBase; subclasses get all of their behaviour from
 * it.
 */
package sequences;

import app.agent.AbstractBase;

public abstract class SequenceBase extends AbstractBase {}
