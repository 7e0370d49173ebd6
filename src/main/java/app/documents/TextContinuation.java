/*
 * Keeps the source, page, config, text, line list, current block, column list and index across a
 * pause in decodeMessage; n stores the resumed value, sets label's sign bit and calls
 * owner.decodeMessage with a null and this.
 */
package app.documents;

import app.ui.MultiTypeHolder;

import java.util.ArrayList;
import java.util.List;

/** Suspended state of {@link MultiTypeHolder#decodeMessage}. */
public final class TextContinuation extends gb.c_2 {
    public Object source;
    public OcrPage page;
    public OcrConfig config;
    public String text;
    public List lines;
    public Object block;
    public ArrayList columns;
    public int index;
    public Object input;
    public int label;
    public final MultiTypeHolder owner;

    public TextContinuation(MultiTypeHolder owner0, gb.c_2 continuation0) {
        super(continuation0);
        this.owner = owner0;
    }

    @Override
    public final Object n(Object object0) {
        this.input = object0;
        this.label |= 0x80000000;
        return this.owner.decodeMessage(null, this);
    }
}
