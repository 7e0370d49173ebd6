/*
 * Renders one of several small composable bodies picked by `kind`, each reading its input from the
 * shared `state` holder. The bodies are a status line, a home note line, two toast pills, a
 * segmented picker of window options, a column of sender choices, a saved-window toast and an item
 * list. The second argument is always the Composer. The first is used only as the segmented-button
 * row scope, and the third only as integer change flags in the bodies that can skip. Each branch
 * casts `state.value` directly, so the stored type must match the kind. The click handlers are
 * action objects built around `state` and cached in composer slots.
 */
package app.agent.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens2.NoteLine
import app.onboarding3.OnboardingScreens
import app.chat.DispatchAction
import screens.SetStateAction
import settings.SenderOptions
import settings.SettingsScreens
import settings.WindowOption
import settings.WindowOptionLabel
import app.theme.ColorPalette
import theme.ThemeState

/**
 * `kind` selects the branch. Values 0 to 6 each have their own body, and every other value falls
 * through to the item list.
 */
class ChatScreenContent(private val state: MutableState<Any?>, private val kind: Int) :
    Function3<Any?, Any?, Any?, Any> {
    /**
     * Kinds 0 to 3 and 6 never read p3, so they emit their Text on every call without a skip
     * check. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                // Needs a non-null String in `state`, since a null value fails this cast. The line
                // is centered and inset 32dp on each side.
                val value = state.value as String
                val fontSize = 15.sp
                val color = ColorPalette.mutedText()
                Text(
                    value, Modifier.padding(horizontal = 32.dp).testTag("agent-status"), color, fontSize, null,
                    null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, composer, 24624, 0, 261096
                )
                return Unit
            }

            1 -> {
                val composer = p2 as Composer
                // A null note emits an empty group. The two distinct group keys keep the empty and
                // filled branches in separate slots, so switching between them replaces the
                // content instead of updating it in place.
                val line = state.value as NoteLine?
                if (line == null) {
                    composer.startReplaceGroup(-1441208848)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1441208847)
                    val text = line.text
                    val fontSize = 15.sp
                    val lineHeight = 20.sp
                    // Keeps the palette's text hue at 85% opacity.
                    val color = ColorPalette.text().copy(alpha = 0.85f)
                    // The test tag follows `isLive`, so the same line is found under a different
                    // tag once it turns live.
                    Text(
                        text, Modifier.testTag(if (line.isLive) "home-live" else "home-note"), color, fontSize,
                        null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, composer, 24576, 48,
                        260072
                    )
                    composer.endReplaceGroup()
                }
                return Unit
            }

            2 -> {
                val composer = p2 as Composer
                // Like kind 0, this needs a non-null String in `state`.
                val value = state.value as String
                val style = TextStyle(color = ColorPalette.mutedText(), fontSize = 13.sp, lineHeight = 18.sp)
                val color = Color.White
                val topPadded = Modifier.padding(top = 8.dp)
                // CornerSize(50) is 50 percent of the shorter side, so the four corners meet and
                // form a pill.
                val corner = CornerSize(50)
                // Order matters here. The 8dp top padding comes before clip and background, so
                // that gap stays unpainted. The later padding sits inside the pill around the
                // text.
                val modifier = topPadded
                    .clip(RoundedCornerShape(corner, corner, corner, corner))
                    .background(ColorPalette.toastBackground(), RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .testTag("change-summary")
                Text(
                    value, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style,
                    composer, 384, 0, 131064
                )
                return Unit
            }

            3 -> {
                val composer = p2 as Composer
                // Unlike kinds 0 and 2, a null value here shows an empty pill instead of failing.
                val value = state.value as String?
                val text = value ?: ""
                val style = TextStyle(color = ColorPalette.mutedText(), fontSize = 13.sp, lineHeight = 18.sp)
                val color = Color.White
                val modifier = Modifier
                    .clip(CircleShape)
                    .background(ColorPalette.toastBackground(), RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag("letter-change-toast")
                Text(
                    text, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style,
                    composer, 384, 0, 131064
                )
                return Unit
            }

            4 -> {
                // Draws one segmented button per WindowOption entry inside the row scope that
                // arrives as p1.
                val scope = p1 as SingleChoiceSegmentedButtonRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the incoming flags say nothing about the scope, ask the composer whether it
                // changed and fold the answer into the flags used by the skip check below.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // When shouldExecute declines, skipToGroupEnd keeps the buttons from the previous
                // composition.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    WindowOption.entries.forEachIndexed { index, option ->
                        val selected = state.value as WindowOption? == option
                        // The position and the total count choose the shape, so only the first and
                        // last buttons get rounded outer edges.
                        val shape = SegmentedButtonDefaults.itemShape(index, WindowOption.entries.size, composer)
                        // The selected fill follows the current dark or light theme. All other
                        // colours come straight from the palette.
                        val activeContainer =
                            if (ThemeState.isDark()) ColorPalette.selectedOnDark() else ColorPalette.selectedOnLight()
                        val colors = SegmentedButtonDefaults.colors(
                            activeContainer,
                            ColorPalette.text(),
                            ColorPalette.border(),
                            ColorPalette.surface(),
                            ColorPalette.text(),
                            ColorPalette.border(),
                            composer,
                            4032
                        )
                        // Rebuild the click handler only when the state or the option changes.
                        val invalid = composer.changed(state) or composer.changed(option.ordinal)
                        // Each remembered value takes the next slot in order, so every option
                        // keeps its own cached handler. With three options, the loop reads three
                        // consecutive slots.
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = SetStateAction(5, option, state)
                            composer.updateRememberedValue(onClick)
                        }
                        // The label is wrapped in a remembered composable lambda under a fixed
                        // key. Only the flag bits for the scope are passed on.
                        @Suppress("UNCHECKED_CAST")
                        scope.SegmentedButton(
                            selected,
                            onClick as () -> Unit,
                            shape,
                            null,
                            false,
                            colors,
                            null,
                            null,
                            SettingsScreens.noIcon,
                            rememberComposableLambda(1834348972, true, WindowOptionLabel(option), composer),
                            composer,
                            changed and 0xe,
                            472
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    // Column of sender rows, spaced 8dp apart.
                    val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Start, composer, 6)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materializeModifier(Modifier)
                    val factory = ComposeUiNode.Constructor
                    // The node is built by hand, the way a Column would be: start a reusable node,
                    // create or reuse it, then write the policy, locals, key hash and modifier.
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting. Recomposition
                    // reuses the existing node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The hash, locals and modifier are captured before the node starts, then
                    // written into it through Updater.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(-653995264)
                    // Each sender is a pair of id and label. A row is chosen when `state` holds
                    // that id, and its tag embeds the id, so id x gives "sender-x".
                    for (sender in SenderOptions.senders) {
                        val id = sender.first
                        val label = sender.second
                        val chosen = (state.value as String?) == id
                        val tag = "sender-$id"
                        // The cached DispatchAction is rebuilt only when the id differs from the
                        // last composition. `state` is captured when it is built.
                        val invalid = composer.changed(id)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = DispatchAction(id, state, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        SettingsScreens.ChoiceRow(3072, composer, label, tag, onClick as () -> Unit, chosen, true)
                    }
                    // These close the replace group and the node opened above, in reverse order,
                    // which keeps the composer's groups balanced.
                    composer.endReplaceGroup()
                    composer.endNode()
                } else composer.skipToGroupEnd()
                return Unit
            }

            6 -> {
                val composer = p2 as Composer
                // The shown text lives in a MutableState remembered in this call's first slot. It
                // starts empty, so a null value on first composition shows an empty pill.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = mutableStateOf("")
                    composer.updateRememberedValue(remembered)
                }
                // Keeps showing the last non-null text while the block animates out.
                @Suppress("UNCHECKED_CAST")
                val note = remembered as MutableState<String>
                val value = state.value as String?
                if (value != null) {
                    note.value = value
                }
                val text = note.value
                val style = TextStyle(color = ColorPalette.mutedText(), fontSize = 13.sp, lineHeight = 18.sp)
                val color = Color.White
                val modifier = Modifier
                    .clip(CircleShape)
                    .background(ColorPalette.toastBackground(), RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag("window-saved")
                Text(
                    text, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style,
                    composer, 384, 0, 131064
                )
                return Unit
            }

            else -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    // Any kind outside 0 to 6 hands `state.value`, cast to a list, to
                    // OnboardingScreens.ItemList, and skips when shouldExecute declines.
                    OnboardingScreens.ItemList(state.value as List<*>, composer, 0)
                } else composer.skipToGroupEnd()
                return Unit
            }
        }
    }
}
