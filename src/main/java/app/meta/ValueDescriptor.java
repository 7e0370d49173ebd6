/*
 * Declaration descriptor that is also an Action and adds one accessor, get, returning an untyped
 * Object.
 */
package app.meta;

import app.functions.Action;

public interface ValueDescriptor extends DeclarationDescriptor, Action {
    Object get();
}
