/*
 * Gathers many small two-argument functions behind one BinaryFn, and caseIndex chooses which one
 * runs on each invoke. Some cases snapshot state: a scatter table of registries, or a navigation
 * controller's stacks written into a Bundle. Two cases are comparators, one for items and one for
 * media entries. Most cases render UI by casting p1 to a UiBuilder and using p2 as change flags
 * that decide between drawing and skipping the group. Casts happen on each call, so arguments of
 * the wrong type for the chosen case throw ClassCastException. Cases that have no value of their
 * own return Unit.
 */
package app.ui.tasks

import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.playservices.controllers.ResponseUtils
import callbacks.Action
import callbacks.BinaryFn
import collection.ScatterTable
import common.HintPanel
import common.IntroPanel
import common.TextSizes
import app.theme.ColorPalette as Colors
import components.Panels
import font.Weight
import layout.Sizing
import lists.ListViews
import lists.SelectionState
import app.compose.wrap.IconComposable
import app.compose.wrap.TextComposables
import media.MediaEntry
import media.MediaViews
import model.Item
import navigation.RouteController
import navigation.RouteNavigator
import obligations.ObligationViews
import runtime.Flags
import runtime.UiBuilder
import screens.ScreenParts
import scroll.ScrollPosition
import support.BundleWriter
import support.Bundles
import app.codec.IconCatalog
import text.TypeStyle
import app.theme.ColorPalette as Palette
import ui.Modifiers

class DispatchFunction(
  @JvmField val caseIndex: Int,
) : BinaryFn {

  /**
   * The first argument is discarded; only caseIndex is kept.
   */
  constructor(ignored: Int, caseIndex: Int) : this(caseIndex)

  /**
   * Any caseIndex not listed, negatives included, reaches the else branch, which draws nothing.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
    0 -> {
      val stateHolder = p2 as StateHolder
      val states = stateHolder.savedStates
      val registries: ScatterTable = stateHolder.registries
      val keys = registries.keys
      val values = registries.values
      val metadata = registries.metadata
      // Walks the occupied slots of the table, eight control bytes per group.
      val last = metadata.size - 2
      // With fewer than two metadata words the walk is skipped and the states map is returned as
      // it is, or null if it is empty.
      if (last >= 0) {
        var group = 0
        while (true) {
          var slot = metadata[group]
          // A group whose word gives the full mask value in this test is passed over without its
          // bytes being examined.
          if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
            // For group < last, group - last is negative and its inversion is non-negative, so the
            // shift gives 0 and count is 8. For group == last, the inversion is -1, the shift
            // gives 1 and count is 7. Example: with last = 2, group 2 gives 8 - 1 = 7.
            val count = 8 - ((group - last).inv() ushr 31)
            for (j in 0 until count) {
              // The lowest byte of the shifted word belongs to slot j, and a value below 128 marks
              // that slot occupied.
              if ((slot and 0xFFL) < 128L) {
                // Example: group 2 and j = 3 give index 19 into keys and values.
                val index = (group shl 3) + j
                val key = keys[index]
                val saved = (values[index] as StateRegistry).save()
                // A registry that saves nothing has its key removed, so an old snapshot does not
                // linger. Otherwise the new snapshot replaces the stored one.
                if (saved.isEmpty()) {
                  states.remove(key)
                } else {
                  states[key] = saved
                }
              }
              slot = slot shr 8
            }
            // Only the last group yields a count of 7, so this ends the walk there. A last group
            // that was passed over ends at the group == last check instead.
            if (count != 8) {
              break
            }
          }
          if (group == last) {
            break
          }
          group++
        }
      }
      // An empty result is reported as null rather than as an empty map.
      if (states.isEmpty()) null else states
    }
    // Returns the second argument unchanged and ignores p1.
    1 -> p2
    2 -> {
      // Cases 2, 3, 4, 6, 7, 9, 12, 19, 21, 27 and 28 only pass p1 as the builder to a render
      // function and return Unit; p2 is ignored.
      ScreenParts.top(Flags.update(1), p1 as UiBuilder)
      Unit
    }
    3 -> {
      ScreenParts.middle(Flags.update(1), p1 as UiBuilder)
      Unit
    }
    4 -> {
      ScreenParts.bottom(Flags.update(1), p1 as UiBuilder)
      Unit
    }
    // Hands the cancellation signal and the action to a ResponseUtils companion helper and returns
    // whatever it returns.
    5 -> ResponseUtils.Companion.`$r8$lambda$4xDG5tuFzF9vPvJ3Fz0XD1ZPNoc`(
        p1 as CancellationSignal,
        p2 as Action,
    )
    6 -> {
      IntroPanel.show(Flags.update(1), p1 as UiBuilder)
      Unit
    }
    7 -> {
      HintPanel.show(Flags.update(1), p1 as UiBuilder)
      Unit
    }
    // Reads the current offset of the scroll position passed as p2.
    8 -> (p2 as ScrollPosition).offset.current()
    9 -> {
      ObligationViews.list(Flags.update(1), p1 as UiBuilder)
      Unit
    }
    10 -> {
      val composer = p1 as UiBuilder
      val changed = p2 as Int
      // Every composer case below uses the same gate. The body draws only when shouldRun accepts
      // bit 0 of changed together with the test that the low two bits are not 2; otherwise
      // skipGroup is called instead.
      if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
        val fontSize = TextSizes.spDecimal(12.5)
        val lineHeight = TextSizes.sp(17)
        val color = Palette.secondary()
        val style = TypeStyle(color, fontSize, null, 0L, 0, lineHeight, 16646140)
        TextComposables.text(
            "Ledgerly adds only things it can track, never a free goal.", null, Palette.secondary(),
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 6, 0, 131066,
        )
      } else {
        composer.skipGroup()
      }
      Unit
    }
    11 -> {
      val composer = p1 as UiBuilder
      val changed = p2 as Int
      if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
        val icon = IconCatalog.findIcon("checkmark")
        val tint = Palette.accent()
        // Draws the checkmark icon at size 18 with the accent tint.
        IconComposable.show(icon, null, Sizing.size(Modifiers.empty, 18), tint, composer, 432, 0)
      } else {
        composer.skipGroup()
      }
      Unit
    }
    12 -> {
      ObligationViews.summary(Flags.update(1), p1 as UiBuilder)
      Unit
    }
    13 -> {
      val left = p1 as Item
      val right = p2 as Item
      val leftDeadline = left.deadline
      val rightDeadline = right.deadline
      // Items with a deadline come first, the rest by name.
      if (leftDeadline != null && rightDeadline != null) {
        // When both deadlines are present, only the deadlines decide, and equal deadlines give 0
        // without falling back to the name.
        leftDeadline.compareTo(rightDeadline)
      } else if (leftDeadline == null && rightDeadline != null) {
        // Example: a left item without a deadline against a right item with one gives 1, so the
        // left item sorts after the right one.
        1
      } else if (leftDeadline != null && rightDeadline == null) {
        -1
      } else {
        // Names are compared only when neither item has a deadline.
        left.name.compareTo(right.name)
      }
    }
    14 -> {
      val composer = p1 as UiBuilder
      val changed = p2 as Int
      if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
        val fontSize = TextSizes.sp(15)
        val weight = Weight.strong
        val color = Palette.primary()
        // Shows the same title as case 23, but its style goes through withChanges, which adds a
        // line height of 17 sp.
        TextComposables.text(
            "Delete this file?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            TypeStyle.withChanges(
                TypeStyle(color, fontSize, weight, 0L, 0, 0L, 16777208), 0L, TextSizes.sp(17), null,
                null, 0L, null, 0L, null, 16777213,
            ),
            composer, 6, 0, 131070,
        )
      } else {
        composer.skipGroup()
      }
      Unit
    }
    15 -> {
      val composer = p1 as UiBuilder
      val changed = p2 as Int
      if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
        val fontSize = TextSizes.sp(15)
        val lineHeight = TextSizes.sp(21)
        val color = Palette.primary()
        val style = TypeStyle(color, fontSize, null, 0L, 0, lineHeight, 16646140)
        TextComposables.text(
            "It is removed from Media. A conversation that read it keeps its answer.", null, 0L, 0L,
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            TypeStyle.withChanges(style, Palette.secondary(), 0L, null, null, 0L, null, 0L, null, 16777214),
            composer, 6, 0, 131070,
        )
      } else {
        composer.skipGroup()
      }
      Unit
    }
    16 -> {
      val composer = p1 as UiBuilder
      val changed = p2 as Int
      if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
        IconComposable.show(IconCatalog.findIcon("trash"), null, null, Colors.destructive, composer, 3120, 4)
      } else {
        composer.skipGroup()
      }
      Unit
    }
    17 -> {
      val composer = p1 as UiBuilder
      val changed = p2 as Int
      if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
        val fontSize = TextSizes.sp(15)
        val lineHeight = TextSizes.sp(21)
        val color = Palette.primary()
        TextComposables.text(
            "Ledgerly uses the microphone so you can speak a question instead of typing it. The recording is not kept.",
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            TypeStyle(color, fontSize, null, 0L, 0, lineHeight, 16646140), composer, 6, 0, 131070,
        )
      } else {
        composer.skipGroup()
      }
      Unit
    }
    18 -> {
      val composer = p1 as UiBuilder
      val changed = p2 as Int
      if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
        IconComposable.show(IconCatalog.findIcon("exclamationmark.bubble"), null, null, 0L, composer, 48, 12)
      } else {
        composer.skipGroup()
      }
      Unit
    }
    19 -> {
      Panels.content(Flags.update(1), p1 as UiBuilder)
      Unit
    }
    20 -> {
      val controller = p2 as RouteController
      val state = controller.core
      val savedStacks = state.savedStacks
      val backStack = state.backStack
      val stackIds = state.stackIds
      // Names are collected only for navigators whose onSaveState returns a non-null bundle.
      val navigatorNames = ArrayList<String>()
      val navigatorState = Bundles.of()
      // Each navigator that has state of its own writes it under its name.
      for ((name, navigator) in state.provider.navigators.toMap()) {
        val navigatorSaved = (navigator as RouteNavigator).onSaveState()
        if (navigatorSaved != null) {
          navigatorNames.add(name)
          BundleWriter.putBundle(navigatorState, name, navigatorSaved)
        }
      }
      // The result bundle is created lazily. It stays null unless the navigator states, back
      // stack, stack ids, saved stacks or deep-link flag have something to store, so a controller
      // with nothing to save returns null.
      var savedState: Bundle?
      if (!navigatorNames.isEmpty()) {
        savedState = Bundles.of()
        // The list of names goes into the navigator bundle next to the per-name bundles, and that
        // bundle is nested under a single key of the result.
        BundleWriter.putStrings(
            navigatorState, "android-support-nav:controller:navigatorState:names", navigatorNames)
        BundleWriter.putBundle(savedState, "android-support-nav:controller:navigatorState", navigatorState)
      } else {
        savedState = null
      }
      if (!backStack.isEmpty()) {
        if (savedState == null) {
          savedState = Bundles.of()
        }
        val entries = ArrayList<Bundle>()
        // Each entry is written in back-stack order as its id, destination id, arguments and the
        // saved state of its registry.
        for (entry in backStack) {
          val destinationId = entry.destination.target.id
          val entryId = entry.entryId
          val entryState = entry.state
          var arguments = entryState.arguments()
          val saved = Bundles.of()
          entryState.registry.saveTo(saved)
          val entryBundle = Bundles.of()
          BundleWriter.putString(entryBundle, "nav-entry-state:id", entryId)
          entryBundle.putInt("nav-entry-state:destination-id", destinationId)
          // Missing arguments are replaced by an empty Bundle, so every entry bundle carries an
          // args key.
          if (arguments == null) {
            arguments = Bundles.of()
          }
          BundleWriter.putBundle(entryBundle, "nav-entry-state:args", arguments)
          BundleWriter.putBundle(entryBundle, "nav-entry-state:saved-state", saved)
          entries.add(entryBundle)
        }
        savedState.putParcelableArrayList("android-support-nav:controller:backStack", entries)
      }
      if (!stackIds.isEmpty()) {
        if (savedState == null) {
          savedState = Bundles.of()
        }
        val destinationIds = IntArray(stackIds.size)
        val ids = ArrayList<String>()
        var index = 0
        // destinationIds and ids are filled in the same loop, so position i in both arrays refers
        // to the same pair. A null id becomes an empty string to keep the two aligned. Example:
        // the pairs (5, "a") and (7, null) give [5, 7] and ["a", ""].
        for ((destinationId, id) in stackIds) {
          destinationIds[index] = destinationId
          ids.add(id ?: "")
          index++
        }
        savedState.putIntArray("android-support-nav:controller:backStackDestIds", destinationIds)
        BundleWriter.putStrings(savedState, "android-support-nav:controller:backStackIds", ids)
      }
      if (!savedStacks.isEmpty()) {
        if (savedState == null) {
          savedState = Bundles.of()
        }
        val stackNames = ArrayList<String>()
        // Each saved stack is stored under a key ending in its name. The list of names is written
        // after the loop so each stack can be looked up by name later.
        for ((name, stack) in savedStacks) {
          stackNames.add(name)
          val records = ArrayList<Bundle>()
          for (savedEntry in stack) {
            val record = savedEntry.record
            val recordBundle = Bundles.of()
            BundleWriter.putString(recordBundle, "nav-entry-state:id", record.id as String)
            // Saved records use the same entry keys as live back-stack entries.
            recordBundle.putInt("nav-entry-state:destination-id", record.destinationId)
            var arguments = record.arguments as Bundle?
            if (arguments == null) {
              arguments = Bundles.of()
            }
            BundleWriter.putBundle(recordBundle, "nav-entry-state:args", arguments)
            BundleWriter.putBundle(recordBundle, "nav-entry-state:saved-state", record.savedState as Bundle)
            records.add(recordBundle)
          }
          savedState.putParcelableArrayList("android-support-nav:controller:backStackStates:$name", records)
        }
        BundleWriter.putStrings(savedState, "android-support-nav:controller:backStackStates", stackNames)
      }
      // The flag is written only when it is true; a false flag leaves the key absent.
      if (controller.deepLinkHandled) {
        if (savedState == null) {
          savedState = Bundles.of()
        }
        savedState.putBoolean("android-support-nav:controller:deepLinkHandled", controller.deepLinkHandled)
      }
      savedState
    }
    21 -> {
      ListViews.render(Flags.update(1), p1 as UiBuilder)
      Unit
    }
    22 -> {
      val selection = p2 as SelectionState
      // Returns the keys of the selection's items in their list order.
      selection.items().map { it.key }
    }
    23 -> {
      val composer = p1 as UiBuilder
      val changed = p2 as Int
      if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
        val fontSize = TextSizes.sp(15)
        val weight = Weight.strong
        val color = Palette.primary()
        TextComposables.text(
            "Delete this file?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            TypeStyle(color, fontSize, weight, 0L, 0, 0L, 16777208), composer, 6, 0, 131070,
        )
      } else {
        composer.skipGroup()
      }
      Unit
    }
    24 -> {
      val composer = p1 as UiBuilder
      val changed = p2 as Int
      if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
        val fontSize = TextSizes.sp(13)
        val lineHeight = TextSizes.sp(18)
        val color = Palette.secondary()
        TextComposables.text(
            "It is removed from Media. A conversation that read it keeps its answer.", null, 0L, 0L,
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            TypeStyle(color, fontSize, null, 0L, 0, lineHeight, 16646140), composer, 6, 0, 131070,
        )
      } else {
        composer.skipGroup()
      }
      Unit
    }
    25 -> {
      val composer = p1 as UiBuilder
      val changed = p2 as Int
      // Draws nothing and only skips the group when shouldRun rejects the flags.
      if (!composer.shouldRun(changed and 1, (changed and 3) != 2)) {
        composer.skipGroup()
      }
      Unit
    }
    26 -> {
      val left = p1 as MediaEntry
      val right = p2 as MediaEntry
      val leftPositions: List<*> = left.positions()
      val rightPositions: List<*> = right.positions()
      // Compares the positions element by element, then by length, then by title.
      val min = Math.min(leftPositions.size, rightPositions.size)
      var i = 0
      var result: Int
      while (true) {
        if (i >= min) {
          // When one list is a prefix of the other, the shorter one sorts first. Example: [1, 2]
          // against [1, 2, 0] gives -1.
          result = leftPositions.size.compareTo(rightPositions.size)
          break
        }
        if ((leftPositions[i] as Number).toInt() != (rightPositions[i] as Number).toInt()) {
          // The first differing position decides. Example: [1, 3] against [1, 2, 5] gives 1
          // without looking further.
          result = (leftPositions[i] as Number).toInt().compareTo((rightPositions[i] as Number).toInt())
          break
        }
        i++
      }
      if (result == 0) {
        // When all positions are equal, the titles decide, and a null title is compared as an
        // empty string.
        result = (left.source.title ?: "").compareTo(right.source.title ?: "")
      }
      result
    }
    27 -> {
      MediaViews.header(Flags.update(1), p1 as UiBuilder)
      Unit
    }
    28 -> {
      MediaViews.footer(Flags.update(1), p1 as UiBuilder)
      Unit
    }
    else -> {
      val composer = p1 as UiBuilder
      val changed = p2 as Int
      // Like case 25, this draws nothing and only skips the group when shouldRun rejects the
      // flags.
      if (!composer.shouldRun(changed and 1, (changed and 3) != 2)) {
        composer.skipGroup()
      }
      Unit
    }
  }
}
