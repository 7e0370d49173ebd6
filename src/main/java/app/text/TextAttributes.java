/*
 * Static table of text-attribute converters, all built once in the class initializer. Each
 * StateSaver is made from a forward factory and a reverse converter, and each
 * TypedPropertyAccessor pairs a BinaryFn mapper with an ArgAction reverse mapper. resolveAttribute
 * runs a TaskAttribute's forward mapping and turns both a null input and a null mapped result into
 * Boolean.FALSE, the same value ColorCheckInvoker returns for its special case. FALSE therefore
 * stands both for no value and for a mapped FALSE.
 */
package app.text;

import app.measure.ValueMapper;
import app.saver.StateSaver;
import app.ui.tasks.TaskAttribute;
import app.ui.tasks.TaskScope;

public abstract class TextAttributes {
    /**
     * Every Key field is a StateSaver built with the same first argument, 16, and differs only in
     * its factory and converter.
     */
    public static final StateSaver FontFamilyKey;
    public static final StateSaver FontWeightKey;
    public static final StateSaver FontStyleKey;
    public static final StateSaver FontSynthesisKey;
    public static final StateSaver TextDecorationKey;
    public static final StateSaver LetterSpacingKey;
    public static final StateSaver BaselineShiftKey;
    public static final StateSaver TextGeometryKey;
    public static final StateSaver LineHeightKey;
    public static final StateSaver TextIndentKey;
    public static final StateSaver ColorKey;
    public static final StateSaver BrushKey;
    public static final StateSaver ShadowKey;
    public static final StateSaver TextAlignKey;
    public static final StateSaver TextDirectionKey;
    public static final StateSaver ParagraphStyleKey;
    public static final StateSaver SpanStyleKey;
    /**
     * Resolver fields are TypedPropertyAccessor instances and so can be passed to resolveAttribute
     * as TaskAttribute values; the Ext fields between them are StateSavers built like the Key
     * fields.
     */
    public static final TypedPropertyAccessor FontFamilyResolver;
    public static final TypedPropertyAccessor FontWeightResolver;
    public static final TypedPropertyAccessor FontStyleResolver;
    public static final TypedPropertyAccessor FontSynthesisResolver;
    public static final StateSaver TextDecorationKeyExt;
    public static final StateSaver LetterSpacingKeyExt;
    public static final TypedPropertyAccessor BaselineShiftResolver;
    public static final TypedPropertyAccessor TextGeometryResolver;
    public static final TypedPropertyAccessor LineHeightResolver;
    public static final StateSaver TextIndentKeyExt;
    public static final StateSaver ColorKeyExt;
    public static final StateSaver BrushKeyExt;
    public static final TypedPropertyAccessor ShadowResolver;
    public static final TypedPropertyAccessor TextAlignResolver;
    public static final TypedPropertyAccessor TextDirectionResolver;

    static {
        // Within this block no constructor argument repeats for the same class: IndexConverter
        // takes each of 0 to 22 once, IndexFactory each of 0 to 19 once, and the ValueMapper and
        // b_2 numbers are likewise all distinct.
        androidx.credentials.playservices.controllers.identityauth.beginsignin.b_2 b_5 = new androidx.credentials.playservices.controllers.identityauth.beginsignin.b_2(19, (byte) 0);
        ValueMapper valueMapper = new ValueMapper(23);
        // FontFamilyKey is built from the two locals above, which no other field reuses.
        FontFamilyKey = new StateSaver(16, b_5, valueMapper);
        FontWeightKey = new StateSaver(16, new androidx.credentials.playservices.controllers.identityauth.beginsignin.b_2(26, (byte) 0), new IndexConverter(5));
        FontStyleKey = new StateSaver(16, new IndexFactory(8, (byte) 0), new IndexConverter(17));
        FontSynthesisKey = new StateSaver(16, new IndexFactory(15, (byte) 0), new IndexConverter(19));
        TextDecorationKey = new StateSaver(16, new IndexFactory(17, (byte) 0), new IndexConverter(20));
        LetterSpacingKey = new StateSaver(16, new androidx.credentials.playservices.controllers.identityauth.beginsignin.b_2(24, (byte) 0), new IndexConverter(2));
        BaselineShiftKey = new StateSaver(16, new IndexFactory(5, (byte) 0), new IndexConverter(13));
        TextGeometryKey = new StateSaver(16, new IndexFactory(16, (byte) 0), new IndexConverter(21));
        LineHeightKey = new StateSaver(16, new IndexFactory(18, (byte) 0), new IndexConverter(22));
        TextIndentKey = new StateSaver(16, new IndexFactory(19, (byte) 0), new ValueMapper(22));
        ColorKey = new StateSaver(16, new androidx.credentials.playservices.controllers.identityauth.beginsignin.b_2(20, (byte) 0), new ValueMapper(24));
        BrushKey = new StateSaver(16, new androidx.credentials.playservices.controllers.identityauth.beginsignin.b_2(21, (byte) 0), new ValueMapper(25));
        ShadowKey = new StateSaver(16, new androidx.credentials.playservices.controllers.identityauth.beginsignin.b_2(22, (byte) 0), new ValueMapper(26));
        TextAlignKey = new StateSaver(16, new androidx.credentials.playservices.controllers.identityauth.beginsignin.b_2(23, (byte) 0), new ValueMapper(27));
        TextDirectionKey = new StateSaver(16, new androidx.credentials.playservices.controllers.identityauth.beginsignin.b_2(25, (byte) 0), new ValueMapper(28));
        ParagraphStyleKey = new StateSaver(16, new androidx.credentials.playservices.controllers.identityauth.beginsignin.b_2(27, (byte) 0), new ValueMapper(29));
        SpanStyleKey = new StateSaver(16, new androidx.credentials.playservices.controllers.identityauth.beginsignin.b_2(28, (byte) 0), new IndexConverter(0));
        // FontFamilyResolver maps forward with ColorCheckInvoker, which casts its value to
        // ColorScheme, so this accessor takes color values and maps a value of 16 to FALSE.
        FontFamilyResolver = new TypedPropertyAccessor(ColorCheckInvoker.INSTANCE, AgentStatusSerializer.INSTANCE);
        FontWeightResolver = new TypedPropertyAccessor(new androidx.credentials.playservices.controllers.identityauth.beginsignin.b_2(29, (byte) 0), new IndexConverter(1));
        FontStyleResolver = new TypedPropertyAccessor(new IndexFactory(0, (byte) 0), new IndexConverter(3));
        FontSynthesisResolver = new TypedPropertyAccessor(new IndexFactory(1, (byte) 0), new IndexConverter(4));
        TextDecorationKeyExt = new StateSaver(16, new IndexFactory(2, (byte) 0), new IndexConverter(6));
        LetterSpacingKeyExt = new StateSaver(16, new IndexFactory(3, (byte) 0), new IndexConverter(7));
        BaselineShiftResolver = new TypedPropertyAccessor(new IndexFactory(4, (byte) 0), new IndexConverter(8));
        TextGeometryResolver = new TypedPropertyAccessor(new IndexFactory(6, (byte) 0), new IndexConverter(9));
        LineHeightResolver = new TypedPropertyAccessor(new IndexFactory(7, (byte) 0), new IndexConverter(10));
        TextIndentKeyExt = new StateSaver(16, new IndexFactory(9, (byte) 0), new IndexConverter(11));
        ColorKeyExt = new StateSaver(16, new IndexFactory(10, (byte) 0), new IndexConverter(12));
        BrushKeyExt = new StateSaver(16, new IndexFactory(11, (byte) 0), new IndexConverter(14));
        ShadowResolver = new TypedPropertyAccessor(new IndexFactory(12, (byte) 0), new IndexConverter(15));
        TextAlignResolver = new TypedPropertyAccessor(new IndexFactory(13, (byte) 0), new IndexConverter(16));
        TextDirectionResolver = new TypedPropertyAccessor(new IndexFactory(14, (byte) 0), new IndexConverter(18));
    }

    /**
     * Example: a null value returns FALSE without calling the resolver, a non-null value whose
     * forward mapping yields null also returns FALSE, and otherwise the mapped object comes back
     * unchanged.
     */
    public static final Object resolveAttribute(Object value, TaskAttribute resolver, TaskScope scope) {
        Object forward;
        // The assignment inside the condition calls forward only after the null check passes, and
        // at most once per call.
        return (value == null || (forward = resolver.forward(scope, value)) == null) ? Boolean.FALSE : forward;
    }
}
