/*
 * Draws the body of a chat proposal card for a composition call. The second argument is an
 * accepted fact or null, the third is the composer and the fourth holds the change flags; the
 * first is never read. With a fact, it hands the proposal text and two remembered callbacks to
 * AcceptedFactCard. Without one, it builds a column holding a title row, the proposal text, an
 * optional failure line, and a row with accept and reject buttons plus a spinner. Callbacks live
 * in composer slots and are built when a slot still holds the empty marker; the accept and reject
 * handlers are also rebuilt when the values they capture change.
 */
package app.chat

import actions.AcceptProposalAction
import handlers.ProposalCallbacks
import app.codec.n8_2
import app.codec.o8
import kotlinx.coroutines.CoroutineScope
import app.agent.db_2
import app.models.AcceptedFact
import app.models.ChatCopy
import app.models.ChatProposal
import app.theme.ColorPalette
import viewmodels.AssistantViewModel
import app.compose.wrap.m6_2

/** Body of the proposal card: the accepted fact once there is one, else the proposal with accept and reject. */
class ProposalCardContent(
    val proposal: ChatProposal,
    val strings: ChatCopy,
    val isLoadingState: d1.d1_2,
    val isFailedState: d1.d1_2,
    val showFailed: d1.d1_2,
    val scope: CoroutineScope,
    val viewModel: AssistantViewModel,
    val navigator: j2.a_2,
    val onReject: () -> Any?,
    val accepted: d1.d1_2
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p6: Any?, p7: Any?, p8: Any?, p9: Any?): Any? {
        // A non-null fact selects the accepted view, and null selects the proposal with its
        // buttons.
        val fact = p7 as AcceptedFact?
        val composer = p8 as d1.j0_2
        val changed = p9 as Int
        val proposal = this.proposal
        val strings = this.strings
        val isLoadingState = this.isLoadingState
        val isFailedState = this.isFailedState
        // This marker sits in a slot that has not been filled yet, and comparing against it with
        // === tells a first pass from a later one.
        val empty = d1.m_2.a
        if (fact != null) {
            composer.b0(-272606668)
            val text = proposal.text
            // The SetStateAction is created once and stored with l0, so later passes read the same
            // instance back from P() instead of building a new one.
            var onLoading = composer.P()
            if (onLoading === empty) {
                onLoading = SetStateAction(isLoadingState, 20)
                composer.l0(onLoading)
            }
            val loadingCallback = onLoading as () -> Any?
            var onFailed = composer.P()
            if (onFailed === empty) {
                // Same pattern with its own slot, but variant 21 on isFailedState instead of
                // variant 20 on isLoadingState.
                onFailed = SetStateAction(isFailedState, 21)
                composer.l0(onFailed)
            }
            AcceptedFactCard.render(
                text, fact, strings, loadingCallback, onFailed as () -> Any?, composer, changed and 0x70 or 0x6c00
            )
            composer.p(false)
        } else {
            val applier = composer.a
            composer.b0(-272437036)
            val modifier = u1.n_2.a
            val fillWidth = a0.s2_2.d(modifier, 1.0f)
            val shape = ColorPalette.cardShape
            val cardModifier = v2.j0_2.u(
                a0.g_2.y(u.n_2.g(y1.g_2.b(o8.b(fillWidth, shape), shape), ColorPalette.cardBackground(), b2.c0_2.b), 16),
                "proposal-card"
            )
            // The column, the title row and the button row are each set up by the same sequence: a
            // policy, the composer's hash and locals, a modifier, then the setter calls. The
            // setters read below for the column are reused for both rows.
            val columnPolicy = a0.e0_2.a(a0.n_2.g(12), u1.b_2.r, composer, 6)
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnModifier = u1.a_2.c(composer, cardModifier)
            val constructor = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            val setMeasurePolicy = u2.f_2.f
            d1.s_2.E(composer, columnPolicy, setMeasurePolicy)
            val setLocals = u2.f_2.e
            d1.s_2.E(composer, columnLocals, setLocals)
            val setHash = u2.f_2.g
            d1.s_2.E(composer, columnHash, setHash)
            val applyHash = u2.f_2.h
            d1.s_2.A(composer, applyHash)
            val setModifier = u2.f_2.d
            d1.s_2.E(composer, columnModifier, setModifier)

            // Title row: icon and heading.
            val centerVertically = u1.b_2.p
            val rowPolicy = a0.l2_2.a(a0.n_2.g(6), centerVertically, composer, 54)
            val rowHash = composer.T.hashCode()
            val rowLocals = composer.l()
            val rowModifier = u1.a_2.c(composer, modifier)
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, rowPolicy, setMeasurePolicy)
            d1.s_2.E(composer, rowLocals, setLocals)
            mb.a_2.A(rowHash, composer, setHash, composer, applyHash)
            d1.s_2.E(composer, rowModifier, setModifier)
            val icon = Widgets.icon("plus.circle.fill")
            val tint = ColorPalette.accent()
            z0.m2_2.b(icon, null, a0.s2_2.k(modifier, 14), tint, composer, 432, 0)
            val title = strings.get("proposal_title")
            val titleStyle = n8_2.c()
            m6_2.b(
                title, v2.j0_2.u(modifier, "proposal-title"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, titleStyle, composer, 48, 0, 131068
            )
            composer.p(true)

            val previewText = proposal.text
            val fontSize = db_2.a(16.5)
            val lineHeight = db_2.b(22)
            val weight = j3.k_2.i
            val previewColor = ColorPalette.primaryText()
            m6_2.b(
                previewText, v2.j0_2.u(a0.s2_2.d(modifier, 1.0f), "proposal-preview"), previewColor, fontSize, null,
                weight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, composer, 1597488, 48, 260008
            )
            val showFailed = this.showFailed
            // The failure line appears only while showFailed is true; both branches open and close
            // one group, so the pairing is the same either way.
            if (showFailed.value as Boolean) {
                composer.b0(576299739)
                val failedText = strings.get("proposal_failed")
                val failedStyle = f3.n0_2.a(n8_2.c(), ColorPalette.error(), 0L, null, null, 0L, null, 0L, null, 16777214)
                m6_2.b(
                    failedText, v2.j0_2.u(modifier, "proposal-failed"), 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, failedStyle, composer, 48, 0, 131068
                )
                composer.p(false)
            } else {
                composer.b0(576449252)
                composer.p(false)
            }

            // Button row: accept, reject and a spinner while accepting.
            val buttonRowPolicy = a0.l2_2.a(a0.n_2.g(8), centerVertically, composer, 54)
            val buttonRowHash = composer.T.hashCode()
            val buttonRowLocals = composer.l()
            val buttonRowModifier = u1.a_2.c(composer, modifier)
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, buttonRowPolicy, setMeasurePolicy)
            d1.s_2.E(composer, buttonRowLocals, setLocals)
            mb.a_2.A(buttonRowHash, composer, setHash, composer, applyHash)
            d1.s_2.E(composer, buttonRowModifier, setModifier)
            val acceptText = strings.get("proposal_accept")
            val accepted = this.accepted
            // Accept and reject are both disabled once accepted is true, which is the same
            // condition that shows the spinner below.
            val acceptEnabled = !(accepted.value as Boolean)
            val scope = this.scope
            val viewModel = this.viewModel
            val navigator = this.navigator
            // Bitwise or evaluates all four h() checks every time, unlike ||; if any check is true
            // or the slot is empty, AcceptProposalAction is rebuilt with the current values.
            val acceptChanged = composer.h(scope) or composer.h(viewModel) or composer.h(proposal) or composer.h(navigator)
            var onAccept = composer.P()
            if (acceptChanged || onAccept === empty) {
                // The handler receives the four shared state holders along with scope, view model,
                // navigator and proposal, so it can change what later passes draw.
                onAccept = AcceptProposalAction(
                    scope, viewModel, navigator, accepted, showFailed, proposal, isFailedState, isLoadingState
                )
                composer.l0(onAccept)
            }
            Widgets.actionButton(acceptText, "proposal-accept", false, acceptEnabled, null, onAccept as () -> Any?, composer, 48, 20)
            val rejectText = strings.get("proposal_reject")
            val rejectEnabled = !(accepted.value as Boolean)
            val onReject = this.onReject
            // The reject check covers onReject through f() in place of the navigator, matching the
            // values ProposalCallbacks captures.
            val rejectChanged = composer.h(scope) or composer.h(viewModel) or composer.h(proposal) or composer.f(onReject)
            var onRejectClick = composer.P()
            if (rejectChanged || onRejectClick === empty) {
                // Variant 3 of ProposalCallbacks captures onReject together with the shared
                // accepted and showFailed states.
                onRejectClick = ProposalCallbacks(scope, onReject, accepted, showFailed, viewModel, proposal, 3)
                composer.l0(onRejectClick)
            }
            Widgets.actionButton(rejectText, "proposal-reject", false, rejectEnabled, null, onRejectClick as () -> Any?, composer, 432, 16)
            // The spinner shows only while accepted is true; the other branch opens a group with a
            // different key and draws nothing.
            if (accepted.value as Boolean) {
                composer.b0(1875786607)
                Widgets.loadingIndicator(6, 0, composer, a0.g_2.B(modifier, 4, 0.0f, 0.0f, 0.0f, 14))
            } else {
                composer.b0(-1980115041)
            }
            composer.p(false)
            mb.a_2.x(composer, true, true, false)
        }
        return Unit
    }
}
