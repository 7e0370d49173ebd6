/*
 * Keeps keys, language, source, document, options, the current part, bytes and a flag across a
 * pause in processMessageAsync; n stores the resumed value and re-enters that method with null and
 * false placeholders and this object last.
 */
package app.documents;

import app.ui.MultiTypeHolder;

import java.util.Set;

/** Suspended state of {@link MultiTypeHolder#processMessageAsync}. */
public final class DocumentContinuation extends gb.c_2 {
    public Set keys;
    public String language;
    public ob.e_2 source;
    public DocumentInput document;
    public Object state;
    public String name;
    public OcrConfig options;
    public DocumentPart block;
    public byte[] bytes;
    public boolean enabled;
    public Object input;
    public int label;
    public final MultiTypeHolder owner;

    public DocumentContinuation(MultiTypeHolder owner0, gb.c_2 continuation0) {
        super(continuation0);
        this.owner = owner0;
    }

    @Override
    public final Object n(Object object0) {
        this.input = object0;
        this.label |= 0x80000000;
        return this.owner.processMessageAsync(null, null, null, false, null, this);
    }
}
