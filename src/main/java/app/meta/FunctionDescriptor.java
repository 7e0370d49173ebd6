/*
 * Callable descriptor that is also a FunctionType and adds five boolean queries named after
 * function modifiers.
 */
package app.meta;

import app.core.FunctionType;

public interface FunctionDescriptor extends CallableDescriptor, FunctionType {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
