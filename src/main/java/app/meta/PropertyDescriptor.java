/*
 * Marker interface joining DeclarationDescriptor with ArgAction; it declares no members of its
 * own.
 */
package app.meta;

import app.functions.ArgAction;

public interface PropertyDescriptor extends DeclarationDescriptor, ArgAction {}
