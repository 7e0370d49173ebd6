/*
 * Empty marker interface that narrows CallableDescriptor and declares nothing beyond it.
 */
package app.meta;

public interface DeclarationDescriptor extends CallableDescriptor {}
