/*
 * Draws one of three screen sections, picked by variant: 0 a reminders-off card naming the next
 * deadline with Remind me and Not now buttons, 1 a privacy panel with a switch per consent
 * category, an optional error line, a how-it-works button and an analytics checkbox, any other
 * value an allow-and-rescan button plus a Back or Not now button. The constructors only fill
 * untyped fields and invoke casts them per variant, so a field of the wrong type fails with
 * ClassCastException at draw time. In every branch each e0 call is balanced by a later p(true) and
 * each b0 by a p(false).
 */
package app.screens2

import app.measure.l2_2
import app.measure.s2_2
import app.measure.u1_2
import android.content.Context
import app.repository.AdaptyRepository as MainViewModel
import onboarding2.formatDate
import app.theme.ColorPalette
import app.codec.IconCatalog
import app.codec.PrimaryButton
import app.codec.SecondaryButton
import app.codec.StyleFactory
import app.agent.db_2
import app.models.CalendarDate
import app.models.PlanInfo
import app.selection.DispatchTask
import app.ui.tasks.DispatchAction
import app.chat.ActionButton
import app.chat.DismissAction
import app.chat.ResetStateAction
import app.account.ui.ConsentCategory
import app.account.ui.ConsentToggleRow
import app.account.ui.MultiActionLambda
import app.account.ui.SwitchCollector
import app.account.ui.analyticsToggleLabel
import app.letter.DevicePermission
import app.compose.wrap.m2_2
import app.compose.wrap.m6_2
import app.onboarding3.CheckBox
import app.onboarding3.OptionButton

// Screen body shared by several screens; variant selects which one is drawn.
class ScreenContent2 : Function3<Any?, Any?, Any?, Any?> {
  /**
   * Picks the branch in invoke: 0 and 1 have their own branches, and every other value draws the
   * permission-refused buttons.
   */
  @JvmField
  val variant: Int

  /**
   * Read as h0.d_2 for the card in variant 0, as the view model in variant 1 and as a nullable
   * DevicePermission otherwise.
   */
  @JvmField
  val subject: Any?

  @JvmField
  val toggleState: d1.d1_2<*>

  /**
   * Read as PlanInfo in variant 0, as the ready flag state in variant 1 and as the zb.u_2 scope
   * otherwise; target, handler and extra change meaning per variant in the same way, as the casts
   * in invoke show.
   */
  @JvmField
  val source: Any?

  @JvmField
  val target: Any?

  @JvmField
  val handler: Any?

  @JvmField
  val extra: Any?

  @JvmField
  val auxState: d1.d1_2<*>

  /**
   * Builds the privacy panel: variant is fixed at 1 and each named state goes into the field that
   * branch reads: busyState into toggleState, readyState into source, errorState into target,
   * pendingState into handler, howItWorksState into extra and analyticsState into auxState.
   */
  constructor(
    viewModel: MainViewModel,
    busyState: d1.d1_2<*>,
    readyState: d1.d1_2<*>,
    errorState: d1.d1_2<*>,
    pendingState: d1.d1_2<*>,
    howItWorksState: d1.d1_2<*>,
    analyticsState: d1.d1_2<*>
  ) {
    variant = 1
    subject = viewModel
    toggleState = busyState
    source = readyState
    target = errorState
    handler = pendingState
    extra = howItWorksState
    auxState = analyticsState
  }

  /**
   * receiver is never read and Unit is always returned; changed is cast to Int only in the
   * branches other than 0, where it gates drawing, while variant 0 draws without that check.
   */
  override fun invoke(
    receiver: Any?,
    composerArg: Any?,
    changed: Any?
  ): Any? {
    when (variant) {
      0 -> {
        val shape = subject as h0.d_2
        val plan = source as PlanInfo
        val today = target as CalendarDate
        val onRemind = handler as Function1<*, *>
        val context = extra as Context
        // The field is typed d1.d1_2, but this branch needs auxState to be the narrower d1.m1_2 or
        // the cast throws.
        val laterState = auxState as d1.m1_2
        val composer = composerArg as d1.j0_2
        val modifier = u1.n_2.a
        val clipped = y1.g_2.b(s2_2.d(modifier, 1.0f), shape)
        val cardColor = ColorPalette.cardBackground()
        val rectangle = b2.c0_2.b
        val cardModifier = v2.j0_2.u(
          a0.g_2.y(
            u.n_2.h(
              u.n_2.g(clipped, cardColor, rectangle),
              1,
              b2.v_2.c(0.35f, ColorPalette.warning()),
              shape
            ),
            14
          ),
          "reminders-off"
        )
        val rowSpacing = a0.n_2.g(12)
        val rowAlignment = u1.b_2.o
        val rowPolicy = l2_2.a(rowSpacing, rowAlignment, composer, 6)
        val rowHash = composer.T.hashCode()
        val rowLocals = composer.l()
        val rowModifier = u1.a_2.c(composer, cardModifier)
        val nodeFactory = u2.f_2.b
        // Emit a layout node, then set its policy, locals, key hash and modifier
        composer.e0()
        if (composer.S) {
          composer.k(nodeFactory)
        } else {
          composer.o0()
        }
        // The u2.f_2 setter references are captured once here and reused for the badge box and the
        // text column; the button row reads them from u2.f_2 directly.
        val setMeasurePolicy = u2.f_2.f
        d1.s_2.E(composer, rowPolicy, setMeasurePolicy)
        val setLocals = u2.f_2.e
        d1.s_2.E(composer, rowLocals, setLocals)
        val setHash = u2.f_2.g
        d1.s_2.E(composer, rowHash, setHash)
        val applyHash = u2.f_2.h
        d1.s_2.A(composer, applyHash)
        val setModifier = u2.f_2.d
        d1.s_2.E(composer, rowModifier, setModifier)
        // The badge box sits inside the outer row, and the bell icon is the only content between
        // its e0 and its p(true).
        val badgeModifier = u.n_2.g(
          y1.g_2.b(s2_2.k(modifier, 38), h0.e_2.a),
          ColorPalette.warningTint(),
          rectangle
        )
        val boxPolicy = a0.v_2.d(u1.b_2.j, false)
        val boxHash = composer.T.hashCode()
        val boxLocals = composer.l()
        val boxModifier = u1.a_2.c(composer, badgeModifier)
        composer.e0()
        if (composer.S) {
          composer.k(nodeFactory)
        } else {
          composer.o0()
        }
        d1.s_2.E(composer, boxPolicy, setMeasurePolicy)
        d1.s_2.E(composer, boxLocals, setLocals)
        d1.s_2.E(composer, boxHash, setHash)
        d1.s_2.A(composer, applyHash)
        d1.s_2.E(composer, boxModifier, setModifier)
        val bellIcon = IconCatalog.findIcon("bell.slash.fill")
        val iconTint = ColorPalette.warning()
        m2_2.b(bellIcon, null, s2_2.k(modifier, 18), iconTint, composer, 432, 0)
        composer.p(true)
        if (!(1.0f > 0.0)) {
          b0.a_2.a("invalid weight; must be greater than zero")
        }
        val weight = u1_2(1.0f, true)
        val columnPolicy = a0.e0_2.a(a0.n_2.g(4), u1.b_2.r, composer, 6)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnModifier = u1.a_2.c(composer, weight)
        composer.e0()
        if (composer.S) {
          composer.k(nodeFactory)
        } else {
          composer.o0()
        }
        d1.s_2.E(composer, columnPolicy, setMeasurePolicy)
        d1.s_2.E(composer, columnLocals, setLocals)
        d1.s_2.E(composer, columnHash, setHash)
        d1.s_2.A(composer, applyHash)
        d1.s_2.E(composer, columnModifier, setModifier)
        val titleSize = db_2.b(16)
        val titleWeight = j3.k_2.j
        m6_2.b(
          "Reminders are off",
          null,
          ColorPalette.textPrimary(),
          titleSize,
          null,
          titleWeight,
          null,
          0L,
          null,
          null,
          0L,
          0,
          false,
          0,
          0,
          null,
          composer,
          1597446,
          0,
          262058
        )
        // Candidates come from active, upcoming and later in that order, and minByOrNull keeps the
        // first of equal dates, so a tie goes to the earlier group. Example: with today D, items
        // due D-1, undated and D+3 leave only the D+3 item.
        val groups = plan.groups
        // Earliest deadline that is still today or later
        val nextDue = (groups.active + groups.upcoming + groups.later)
          .filter { item -> item.dueDate.let { due -> due != null && due >= today } }
          .minByOrNull { item -> item.dueDate ?: today }
        val nextDate = nextDue?.dueDate
        // The specific message needs a qualifying item; empty groups, past-only dates or undated
        // items fall back to the generic text.
        val message =
          if (nextDue != null && nextDate != null) {
            "Papyra can't tell you before \u201c${nextDue.title}\u201d is due on ${formatDate(nextDate)}."
          } else {
            "Papyra can't tell you before a deadline. Only your own dates, never marketing."
          }
        val bodySize = db_2.a(14.5)
        val lineHeight = db_2.b(20)
        m6_2.b(
          message,
          null,
          ColorPalette.textSecondary(),
          bodySize,
          null,
          null,
          null,
          0L,
          null,
          null,
          lineHeight,
          0,
          false,
          0,
          0,
          null,
          composer,
          24576,
          48,
          260074
        )
        val buttonRowPadding = a0.g_2.B(modifier, 0.0f, 6, 0.0f, 0.0f, 13)
        val buttonRowPolicy = l2_2.a(a0.n_2.g(10), rowAlignment, composer, 6)
        val buttonRowHash = composer.T.hashCode()
        val buttonRowLocals = composer.l()
        val buttonRowModifier = u1.a_2.c(composer, buttonRowPadding)
        val buttonNodeFactory = u2.f_2.b
        composer.e0()
        if (composer.S) {
          composer.k(buttonNodeFactory)
        } else {
          composer.o0()
        }
        d1.s_2.E(composer, buttonRowPolicy, u2.f_2.f)
        d1.s_2.E(composer, buttonRowLocals, u2.f_2.e)
        d1.s_2.E(composer, buttonRowHash, u2.f_2.g)
        d1.s_2.A(composer, u2.f_2.h)
        d1.s_2.E(composer, buttonRowModifier, u2.f_2.d)
        val permissionState = toggleState
        // Shows Open Settings only when the status held in toggleState is DENIED; null or any
        // other status gives Remind me, and a value that is not a PermissionStatus throws.
        val remindLabel =
          if (permissionState.value as PermissionStatus? == PermissionStatus.DENIED) "Open Settings" else "Remind me"
        // A new RemindAction is built only if composer.f reports onRemind as changed or the value
        // read back by P() is the d1.m_2.a sentinel; otherwise the object read back is reused.
        // Every action below follows this pattern with its own change checks.
        val handlerChanged = composer.f(onRemind)
        var remindAction = composer.P()
        val empty = d1.m_2.a
        if (handlerChanged || remindAction === empty) {
          remindAction = RemindAction(onRemind, permissionState, 0)
          composer.l0(remindAction)
        }
        ActionButton(
          remindLabel,
          "reminders-off-on",
          false,
          false,
          null,
          remindAction as () -> Unit,
          composer,
          48,
          28
        )
        // Only context is checked here, so a different laterState alone does not produce a new
        // DispatchTask.
        val contextChanged = composer.h(context)
        var laterAction = composer.P()
        if (contextChanged || laterAction === empty) {
          laterAction = DispatchTask(21, context, laterState)
          composer.l0(laterAction)
        }
        ActionButton(
          "Not now",
          "reminders-off-later",
          false,
          false,
          null,
          laterAction as () -> Unit,
          composer,
          438,
          24
        )
        // These balance, innermost first, the e0 calls of the button row, the text column and the
        // outer row.
        composer.p(true)
        composer.p(true)
        composer.p(true)
      }
      1 -> {
        val viewModel = subject as MainViewModel
        val readyState = source as d1.d1_2<*>
        val errorState = target as d1.d1_2<*>
        val pendingState = handler as d1.d1_2<*>
        val howItWorksState = extra as d1.d1_2<*>
        val component = composerArg as d1.j0_2
        // Example: flags 16 gives (16 and 0x11) == 16, so shouldRun is false, while 17 or 0 give
        // true; forceBit is the lowest bit of flags.
        val flags = changed as Int
        val start = u1.b_2.r
        val shouldRun = (flags and 0x11) != 16
        val forceBit = flags and 1
        val applier = component.a
        // When S returns false none of the drawing calls below run, and only V() is called.
        if (component.S(forceBit, shouldRun)) {
          val navigationState = a0.e0_2.a(a0.n_2.g(12), start, component, 6)
          val item3 = component.T.hashCode()
          val item = component.l()
          val stringContext = u1.n_2.a
          val item2 = u1.a_2.c(component, stringContext)
          val delegate = u2.f_2.b
          component.e0()
          if (component.S) {
            component.k(delegate)
          } else {
            component.o0()
          }
          d1.s_2.E(
            component,
            navigationState,
            u2.f_2.f
          )
          d1.s_2.E(
            component,
            item,
            u2.f_2.e
          )
          d1.s_2.E(
            component,
            item3,
            u2.f_2.g
          )
          d1.s_2.A(
            component,
            u2.f_2.h
          )
          d1.s_2.E(
            component,
            item2,
            u2.f_2.d
          )
          // Paired with the p(false) after the loop.
          component.b0(
            -1409340916
          )
          val retval = d1.m_2.a
          // One ConsentToggleRow is drawn for each ConsentCategory entry, in declaration order.
          for (flagsChanged in ConsentCategory.entries) {
            val key = flagsChanged.key
            // Descriptions are matched by ordinal, so any entry at ordinal 3 or higher throws
            // a3.e_2; adding a category means adding a case here.
            val opposite =
              when (flagsChanged.ordinal) {
                0 -> "Work out what you owe, by when, and whether it looks right"
                1 -> "Find the date you have to reply by, and what the letter decided"
                2 -> "Find the date to pay or appeal by, and what happens if you do not"
                else -> throw a3.e_2()
              }
            val current =
              viewModel.consentCategories()
                .contains(
                  key
                )
            val busyState = toggleState
            // A switch is enabled only when the panel is not busy and is ready: busy false with
            // ready true enables it, and busy true disables it whatever ready holds.
            val enclosingState =
              !(busyState.value as Boolean) &&
                readyState.value as Boolean
            val reversed = "privacy-" + key
            val viewModelChanged = component.h(viewModel)
            // Using or instead of || evaluates both change checks on every pass; the
            // SwitchCollector is rebuilt when the category ordinal or the view model changes, or
            // when the slot holds the sentinel.
            val flags2 =
              component.d(flagsChanged.ordinal) or viewModelChanged
            var slot =
              component.P()
            if (flags2 ||
              slot === retval
            ) {
              val collector =
                SwitchCollector(
                  viewModel,
                  flagsChanged,
                  busyState,
                  errorState,
                  pendingState
                )
              component.l0(
                collector
              )
              slot = collector
            }
            ConsentToggleRow(
              flagsChanged,
              opposite,
              current,
              enclosingState,
              reversed,
              slot as (Boolean) -> Unit,
              component,
              0
            )
          }
          component.p(
            false
          )
          val slotList =
            StyleFactory.footnote()
          val opacityProvider = ColorPalette.textSecondary()
          m6_2.b(
            "Turning a switch off does not undo what was already done while it was on. It cannot — but you can delete what Papyra kept.",
            a0.g_2.B(
              stringContext,
              0.0f,
              4,
              0.0f,
              0.0f,
              13
            ),
            opacityProvider,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            slotList,
            component,
            54,
            0,
            131064
          )
          // Both branches call b0 with different constants and share the p(false) below; only a
          // non-null message adds the warning text with the string privacy-error.
          val localView =
            errorState.value
              as String?
          if (localView == null) {
            component.b0(
              -738838056
            )
          } else {
            component.b0(
              -738838055
            )
            val text =
              StyleFactory.footnote()
            val style =
              ColorPalette.warning()
            m6_2.b(
              localView,
              v2.j0_2.u(
                stringContext,
                "privacy-error"
              ),
              style,
              0L,
              null,
              null,
              null,
              0L,
              null,
              null,
              0L,
              0,
              false,
              0,
              0,
              text,
              component,
              48,
              0,
              131064
            )
          }
          component.p(
            false
          )
          // Holds the theme accent color, not a callback; it goes to OptionButton as its sixth
          // argument.
          val onValueChange =
            StyleFactory.theme().colors.accent
          // Unlike the other actions there is no change check here: a ResetStateAction is made
          // only when the value read back is the sentinel.
          var interactionSource =
            component.P()
          if (interactionSource ===
            retval
          ) {
            interactionSource =
              ResetStateAction(
                howItWorksState,
                26
              )
            component.l0(
              interactionSource
            )
          }
          OptionButton(
            "How Papyra uses your letters",
            "privacy-how",
            null,
            false,
            0L,
            onValueChange,
            null,
            interactionSource as () -> Unit,
            component,
            12582966,
            92
          )
          val paddingModifier =
            a0.g_2.B(
              stringContext,
              0.0f,
              16,
              0.0f,
              0.0f,
              13
            )
          // Built with the same a0.e0_2.a factory as the outer node, but with spacing 8 instead of
          // 12; it holds the analytics checkbox and its explanation.
          val rowState =
            a0.e0_2.a(
              a0.n_2.g(8),
              start,
              component,
              6
            )
          val stickyContent =
            component.T.hashCode()
          val rowIntent =
            component.l()
          val rowModifier =
            u1.a_2.c(
              component,
              paddingModifier
            )
          val token =
            u2.f_2.b
          component.e0()
          if (component.S) {
            component.k(
              token
            )
          } else {
            component.o0()
          }
          d1.s_2.E(
            component,
            rowState,
            u2.f_2.f
          )
          d1.s_2.E(
            component,
            rowIntent,
            u2.f_2.e
          )
          d1.s_2.E(
            component,
            stickyContent,
            u2.f_2.g
          )
          d1.s_2.A(
            component,
            u2.f_2.h
          )
          d1.s_2.E(
            component,
            rowModifier,
            u2.f_2.d
          )
          val analyticsState = auxState
          // A null analytics value throws here, because the cast is to non-null Boolean; the busy
          // and ready casts above behave the same way.
          val analyticsOn = analyticsState.value as Boolean
          val viewModelChanged =
            component.h(viewModel)
          var drawerState =
            component.P()
          // Rebuilt only when the view model changes or the slot holds the sentinel;
          // analyticsState is captured when the action is created.
          if (viewModelChanged ||
            drawerState === retval
          ) {
            drawerState =
              MultiActionLambda(
                0,
                viewModel,
                analyticsState
              )
            component.l0(
              drawerState
            )
          }
          CheckBox(
            analyticsOn,
            drawerState as (Boolean) -> Unit,
            "analytics-toggle",
            null,
            false,
            0L,
            analyticsToggleLabel,
            component,
            1573248,
            56
          )
          val now = StyleFactory.footnote()
          m6_2.b(
            "Papyra can count how far people get: that the app was opened, that a letter was scanned, that a question was asked. Numbers, not content. It never sends what your letters say, what you asked, or anything Papyra worked out about you, and the count is not linked to your account.",
            null,
            ColorPalette.textSecondary(),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            now,
            component,
            6,
            0,
            131066
          )
          // These balance the inner node's e0 and then the outer column's.
          component.p(
            true
          )
          component.p(
            true
          )
        } else {
          component.V()
        }
      }
      else -> {
        val permission = subject as DevicePermission?
        val scope = source as zb.u_2
        val viewModel = target as MainViewModel
        val onRescan = handler as Function1<*, *>
        val onDone = extra as Function0<*>
        val composer = composerArg as d1.j0_2
        val flags = changed as Int
        // Same gate as variant 1: flags 16 skips drawing, and then only V() is called.
        if (composer.S(flags and 1, (flags and 0x11) != 16)) {
          val centered = u1.b_2.s
          val columnPolicy = a0.e0_2.a(a0.n_2.g(12), centered, composer, 54)
          val columnHash = composer.T.hashCode()
          val columnLocals = composer.l()
          val columnModifier = u1.a_2.c(composer, u1.n_2.a)
          val nodeFactory = u2.f_2.b
          composer.e0()
          if (composer.S) {
            composer.k(nodeFactory)
          } else {
            composer.o0()
          }
          d1.s_2.E(composer, columnPolicy, u2.f_2.f)
          d1.s_2.E(composer, columnLocals, u2.f_2.e)
          d1.s_2.E(composer, columnHash, u2.f_2.g)
          d1.s_2.A(composer, u2.f_2.h)
          d1.s_2.E(composer, columnModifier, u2.f_2.d)
          val busyState = toggleState
          val empty = d1.m_2.a
          // The allow button appears only when there is a permission; both branches still call b0,
          // with distinct constants, and then p(false).
          if (permission != null) {
            composer.b0(165201749)
            val allowLabel = "Allow ${permission.label} and scan again"
            // The allow button is enabled only while busyState holds false.
            val notBusy = !(busyState.value as Boolean)
            // Using or runs all four change checks on every pass; a change in the scope, the view
            // model, the permission ordinal or onRescan yields a new DispatchAction.
            val inputsChanged =
              composer.h(scope) or composer.h(viewModel) or composer.d(permission.ordinal) or composer.f(onRescan)
            var onAllow = composer.P()
            if (inputsChanged || onAllow === empty) {
              val action = DispatchAction(scope, viewModel, permission, onRescan, busyState, auxState, 5)
              composer.l0(action)
              onAllow = action
            }
            PrimaryButton(allowLabel, "allow-and-rescan", notBusy, null, onAllow as () -> Unit, composer, 48, 8)
            composer.p(false)
          } else {
            composer.b0(165985925)
            composer.p(false)
          }
          // With no permission the allow button is absent, so the secondary button reads Back;
          // otherwise it reads Not now.
          val doneLabel = if (permission == null) "Back" else "Not now"
          // Being busy only changes the label color here; the DismissAction still receives
          // busyState.
          val doneColor =
            if (busyState.value as Boolean) ColorPalette.textDisabled() else ColorPalette.textPrimary()
          val onDoneChanged = composer.f(onDone)
          var onDoneAction = composer.P()
          if (onDoneChanged || onDoneAction === empty) {
            onDoneAction = DismissAction(onDone, busyState, 7)
            composer.l0(onDoneAction)
          }
          SecondaryButton(doneLabel, "refused-done", doneColor, null, onDoneAction as () -> Unit, composer, 48, 8)
          // Balances the column's e0.
          composer.p(true)
        } else {
          composer.V()
        }
      }
    }
    return Unit
  }

  /**
   * General constructor for any variant. handler is typed Function1 here, which matches how
   * variant 0 and the other-value branch cast it, while variant 1 reads handler as d1.d1_2, which
   * the first constructor supplies.
   */
  constructor(
    subject: Any?,
    source: Any?,
    target: Any?,
    handler: Function1<*, *>,
    extra: Any?,
    toggleState: d1.d1_2<*>,
    auxState: d1.d1_2<*>,
    variant: Int
  ) {
    this.variant = variant
    this.subject = subject
    this.source = source
    this.target = target
    this.handler = handler
    this.extra = extra
    this.toggleState = toggleState
    this.auxState = auxState
  }
}
