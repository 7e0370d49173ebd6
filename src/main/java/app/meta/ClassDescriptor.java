/*
 * Marker interface joining DeclarationDescriptor with BinaryFn; it adds no members of its own.
 */
package app.meta;

import app.functions.BinaryFn;

public interface ClassDescriptor extends DeclarationDescriptor, BinaryFn {}
