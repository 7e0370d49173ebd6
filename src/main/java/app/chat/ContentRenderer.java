/*
 * Captures every argument of ChatScreenKt.ChatComposerBar so the composer bar can be drawn again
 * from a two-argument function that receives the Composer and an Integer. The constructor sets
 * each field once, and each invoke passes them back unchanged along with an updated copy of
 * changedFlags. The Integer argument is only cast; its value is not used.
 */
package app.chat;

import app.core.Unit;
import d1.Composer;
import app.models.ChatCopy;
import ob.Function2;

public final class ContentRenderer implements Function2 {
    public final ob.a_2 errorContent;
    public final String label;
    public final RecorderState navigator;
    public final AttachmentList colors;
    public final boolean isEnabled;
    public final boolean isReadOnly;
    public final boolean isRequired;
    public final ob.a_2 prefix;
    public final ob.a_2 suffix;
    public final ob.a_2 content;
    public final ob.c_2 onValueChange;
    public final ob.a_2 background;
    public final z1.s_2 textStyle;
    public final ob.a_2 bottomBar;
    public final ob.a_2 supportingText;
    public final ob.a_2 trailingIcon;
    public final ob.a_2 placeholder;
    public final ob.c_2 onFocus;
    public final ob.c_2 onAction;
    public final ChatCopy dataSource;
    public final int changedFlags;
    public final ob.a_2 leadingIcon;

    /**
     * Parameters arrive in ChatComposerBar's order, not field order: argAction is kept as onAction
     * and chatNavigator as navigator. invoke passes them back in that same order, so a new
     * parameter must be added at the same position in both places.
     */
    public ContentRenderer(ChatCopy chatCopy, String str, ob.c_2 onValueChange, boolean enabled, boolean readOnly, boolean required, RecorderState chatNavigator, AttachmentList chatColors, ob.c_2 argAction, ob.a_2 leadingIcon, ob.a_2 trailingIcon, ob.a_2 placeholder, ob.a_2 supportingText, ob.a_2 prefix, ob.a_2 suffix, ob.a_2 errorContent, ob.c_2 onFocus, ob.a_2 background, z1.s_2 textStyle, ob.a_2 content, ob.a_2 bottomBar, int changedFlags) {
        this.dataSource = chatCopy;
        this.label = str;
        this.onValueChange = onValueChange;
        this.isEnabled = enabled;
        this.isReadOnly = readOnly;
        this.isRequired = required;
        this.navigator = chatNavigator;
        this.colors = chatColors;
        this.onAction = argAction;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.prefix = prefix;
        this.suffix = suffix;
        this.errorContent = errorContent;
        this.onFocus = onFocus;
        this.background = background;
        this.textStyle = textStyle;
        this.content = content;
        this.bottomBar = bottomBar;
        this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // On every call, sets the low bit on a copy of the saved flags and normalizes it through
        // updateChangedFlags, leaving the stored changedFlags untouched.
        int changed = d1.s_2.updateChangedFlags(this.changedFlags | 1);
        ChatScreenKt.ChatComposerBar(this.dataSource, this.label, this.onValueChange, this.isEnabled, this.isReadOnly, this.isRequired, this.navigator, this.colors, this.onAction, this.leadingIcon, this.trailingIcon, this.placeholder, this.supportingText, this.prefix, this.suffix, this.errorContent, this.onFocus, this.background, this.textStyle, this.content, this.bottomBar, composer, changed);
        return Unit.INSTANCE;
    }
}
