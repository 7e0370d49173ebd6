/*
 * Draws one of three bodies, chosen by the constructor that built the instance: a new-chat button
 * (kind 0), a documents screen with tabs (kind 1) or an activity list (kind 2). All three
 * constructors write into the same ten fields, but each kind stores different things in them, so
 * invoke first casts the fields back to the types its kind put there. The documents body draws one
 * of a loading line, an error with retry, an empty view, a letter list or a two-column media grid.
 * The activity body makes the same kind of choice between loading, retry, empty and card groups.
 * Click callbacks are built only when P returns d1.m_2.a or an h or f check reports true. The new
 * callback is then handed to l0; otherwise the value P returned is used.
 */
package app.chat

import android.content.Context
import app.agent.ui.ChatScreenContent
import app.codec.ErrorComposables
import app.codec.LetterDetailBody
import app.codec.OnboardingComposablesKt
import app.components.Buttons
import app.models.Version
import app.screens2.NavigationAction
import app.letter.ComposeContent
import app.letter.CounterIncrementAction
import app.letter.LetterComposablesKt
import app.letter.LetterListEntry
import app.letter.LetterSelection
import app.letter.LetterTab
import app.letter.StateSetter
import app.models.ActivityEntry
import app.models.ChatCopy
import app.models.LetterDocument
import app.models.MeCopy
import app.repository.AdaptyRepository as AppRepository
import app.session.TabNavigator
import app.theme.ColorPalette

/**
 * A three-argument function object: invoke uses p2 as the receiver c of every call and reads flags
 * from p3, while p1 is never read.
 */
class ScaffoldContent : Function3<a0.g0_2, d1.j0_2, Int, Unit> {
    /** Which body is drawn: 0 the new-chat button, 1 the documents screen, 2 the activity list. */
    val kind: Int
    /**
     * Kind 0 reads it as a Boolean that disables the button while true. Kind 1 reads it as the
     * LetterSelection given to LetterList and updated through StateSetter. Kind 2 reads it as a
     * Boolean that, with an empty list, shows the loading state.
     */
    val loading: d1.d1_2<*>
    /**
     * Kind 0 only passes it on to NoticeSeenCheck. Kind 1 reads it as the selected LetterTab, and
     * kind 2 as the list of ActivityEntry to show.
     */
    val documents: d1.d1_2<*>
    /**
     * Kind 0 passes it to NoticeSeenCheck. Kind 1 shows the loading line while it is true. Kind 2
     * shows the retry panel when it is true and the list is empty.
     */
    val refreshing: d1.d1_2<*>
    /**
     * Holds ChatCopy for kind 0 and MeCopy for kind 2. For kind 1 it holds the nullable error
     * message state, which takes precedence over the list whenever it is set.
     */
    val strings: Any?
    val context: Any?
    val chats: Any?
    val repository: AppRepository
    /**
     * Holds the TabNavigator for kinds 0 and 1. For kind 2 it holds the nullable string state
     * whose non-null value adds the NavigationAction card.
     */
    val selection: Any?
    val pending: Any?

    constructor(loading: d1.d1_2<*>, documents: d1.d1_2<*>, refreshing: d1.d1_2<*>, errorMessage: d1.d1_2<*>, count: d1.l1_2, selection: d1.d1_2<*>, repository: AppRepository, navigator: TabNavigator, chats: d1.d1_2<*>) {
        this.kind = 1
        this.loading = loading
        this.documents = documents
        this.refreshing = refreshing
        this.strings = errorMessage
        this.context = count
        this.chats = selection
        this.repository = repository
        this.selection = navigator
        this.pending = chats
    }

    /**
     * Builds the new-chat button body. notice is stored in pending. Every argument except strings
     * later reaches NoticeSeenCheck.
     */
    constructor(strings: ChatCopy, context: Context, chats: zb.u_2, repository: AppRepository, navigator: TabNavigator, loading: d1.d1_2<*>, notice: s1.o_2, documents: d1.d1_2<*>, refreshing: d1.d1_2<*>) {
        this.kind = 0
        this.strings = strings
        this.context = context
        this.chats = chats
        this.repository = repository
        this.selection = navigator
        this.loading = loading
        this.pending = notice
        this.documents = documents
        this.refreshing = refreshing
    }

    /**
     * Builds the activity body. count goes into context for the retry counter and errorMessage
     * into selection. The selection argument goes into pending, where the NavigationAction card
     * receives it as box.
     */
    constructor(strings: MeCopy, loading: d1.d1_2<*>, documents: d1.d1_2<*>, refreshing: d1.d1_2<*>, count: d1.l1_2, errorMessage: d1.d1_2<*>, chats: zb.u_2, repository: AppRepository, selection: d1.d1_2<*>) {
        this.kind = 2
        this.strings = strings
        this.loading = loading
        this.documents = documents
        this.refreshing = refreshing
        this.context = count
        this.selection = errorMessage
        this.chats = chats
        this.repository = repository
        this.pending = selection
    }

    /**
     * Each branch casts shared fields to the types its constructor stored; reading a field under
     * the wrong kind would fail its cast at run time. Each branch draws only when S accepts the
     * low bit of p3 and whether its 0x11 bits differ from 0x10; otherwise it calls V. For example,
     * p3 = 0x10 passes 0 and false to S.
     */
    override fun invoke(p1: a0.g0_2, p2: d1.j0_2, p3: Int) {
        when (this.kind) {
            0 -> {
                val strings = this.strings as ChatCopy
                val context = this.context as Context
                val chats = this.chats as zb.u_2
                val navigator = this.selection as TabNavigator
                val notice = this.pending as s1.o_2
                val c = p2
                val p = p3
                // Same S test as in the other two branches: p and 0x1, then whether p and 0x11 is
                // anything other than 0x10.
                if (app.backhandler.S(p and 0x1, (p and 0x11) != 0x10)) {
                    // The button text comes from the ChatCopy key "new".
                    val label = strings.lookup("new")
                    val notifyPermission = this.loading
                    // The button is enabled only while the loading state holds false.
                    val isEnabled = !(notifyPermission.value as Boolean)
                    val repository = this.repository
                    // All four h checks are evaluated, because or does not short-circuit. If any
                    // reports true, the callback is rebuilt below from the current values.
                    val effectiveNoAiQuery =
                        c.h(context) or
                                c.h(chats) or
                                c.h(repository) or
                                c.h(navigator)
                    var effectiveTab = app.backhandler.P()
                    // A new NoticeSeenCheck is built from eight captured values, including both
                    // documents and refreshing states, and handed to l0.
                    if (effectiveNoAiQuery || effectiveTab === d1.m_2.a) {
                        val paywallCoordinator = this.documents
                        val pendingPaywall = this.refreshing
                        effectiveTab = NoticeSeenCheck(
                            context,
                            chats,
                            notice,
                            navigator,
                            notifyPermission,
                            repository,
                            paywallCoordinator,
                            pendingPaywall
                        )
                        c.l0(effectiveTab)
                    }
                    // effectiveTab is either the new NoticeSeenCheck or whatever P returned. It is
                    // cast to a no-argument callback, so any other kind of value would fail the
                    // cast.
                    Buttons.PrimaryButton(
                        label,
                        "chats-new",
                        isEnabled,
                        null,
                        effectiveTab as () -> Unit,
                        c,
                        0x30,
                        0x8
                    )
                } else app.backhandler.V()
            }

            // Documents body: a tab row, an optional notice on the MEDIA tab, then exactly one of
            // loading, error with retry, empty, letter list or media grid. These are checked in
            // that order, so a true refreshing flag hides even a set error.
            1 -> {
                val selectedTab = this.strings as d1.d1_2<*>
                val retryKey = this.context as d1.l1_2
                val feedback = this.chats as d1.d1_2<*>
                val openLetter = this.selection as TabNavigator
                val addedNow = this.pending as d1.d1_2<*>
                val c = p2
                val p = p3
                // Kept for the grid cells, which each pass it to a0.v_2.d with false.
                val center = u1.b_2.f
                val flag = (p and 0x11) != 0x10
                val prioritize = p and 0x1
                val mode = c.a
                if (app.backhandler.S(prioritize, flag)) {
                    // This 14f goes to the outer container and is reused for the media grid
                    // container further down.
                    val index = 14f
                    val to = a0.n_2.g(index)
                    val comparator = u1.b_2.r
                    val reference = a0.e0_2.a(to, comparator, c, 0x6)
                    val current = java.lang.Long.hashCode(app.backhandler.T)
                    val effectiveSwipe = c.l()
                    val index2 = u1.n_2.a
                    val curveBottomLeft = u1.a_2.c(c, index2)
                    val composition = u2.f_2.b
                    // Every e0 in this branch is matched later by a p(true), and every b0 by a
                    // p(false), nested in order. The container opened here is closed by the last
                    // p(true) of the branch.
                    c.e0()
                    if (app.backhandler.S) c.k(composition) else c.o0()
                    d1.s_2.E(c, reference, u2.f_2.f)
                    d1.s_2.E(c, effectiveSwipe, u2.f_2.e)
                    d1.s_2.E(c, current, u2.f_2.g)
                    d1.s_2.A(c, u2.f_2.h)
                    d1.s_2.E(c, curveBottomLeft, u2.f_2.d)
                    // The tab row is tagged "documents-tabs" and drawn with ChatScreenContent,
                    // which gets the tab state and 4.
                    val elapsed =
                        v2.j0_2.u(a0.s2_2.d(index2, 1f), "documents-tabs")
                    val documentLine = this.documents
                    z0.m5_2.c(
                        elapsed,
                        0f,
                        o1.l_2.d(
                            -148162392, ChatScreenContent(
                                documentLine, 4
                            ), c
                        ),
                        c, 0x186
                    )
                    // Both sides of the if below set modifier2 to documentLine, so later reads of
                    // the tab go through the same state.
                    val modifier2: d1.d1_2<*>
                    // The notice text and its "media-tab-promise" tag are shown only on the MEDIA
                    // tab; the else side opens and closes an empty group.
                    if (documentLine.value as LetterTab == LetterTab.MEDIA) {
                        c.b0(-514577772)
                        val tiers = l8.db_2.a(12.5)
                        val maybeStyleOverride = l8.db_2.b(17)
                        val bg = ColorPalette.muted()
                        val mn = f3.n0_2(bg, tiers, null, 0L, 0, maybeStyleOverride, 16646140)
                        val chunkSize = v2.j0_2.u(index2, "media-tab-promise")
                        modifier2 = documentLine
                        z0.m6_2.b(
                            "Pictures you keep here are not read by Lumora. Files you attach in a chat are read to answer you.",
                            chunkSize,
                            0L, 0L, null, null, null,
                            0L, null, null, 0L,
                            0, false, 0, 0,
                            mn, c, 0x36, 0,
                            0x1fffc
                        )
                        c.p(false)
                    } else {
                        modifier2 = documentLine
                        c.b0(-514451323)
                        c.p(false)
                    }
                    // A true refreshing flag shows only "Loading…" and skips the error, empty and
                    // list checks.
                    if (this.refreshing.value as Boolean) {
                        c.b0(-514307483)
                        val connState = l8.db_2.b(13)
                        val newSelectedTab = l8.db_2.b(18)
                        val left = ColorPalette.muted()
                        val mn = f3.n0_2(left, connState, null, 0L, 0, newSelectedTab, 16646140)
                        z0.m6_2.b(
                            "Loading…",
                            v2.j0_2.u(index2, "documents-loading"),
                            0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, mn, c, 0x36,
                            0, 0x1fffc
                        )
                        c.p(false)
                    } else {
                        // selectedIndex holds d1.m_2.a, the value each P result below is compared
                        // against to decide whether a callback must be built.
                        val currentSheet = selectedTab.value as String?
                        val selectedIndex = d1.m_2.a
                        // A non-null message gets its own container with 10f spacing, holding the
                        // error text in the error color and a retry link.
                        if (currentSheet != null) {
                            c.b0(1091792640)
                            val reference_1 = a0.e0_2.a(a0.n_2.g(10f), comparator, c, 0x6)
                            val current_1 = java.lang.Long.hashCode(app.backhandler.T)
                            val effectiveSwipe_1 = c.l()
                            val curveBottomLeft_1 = u1.a_2.c(c, index2)
                            c.e0()
                            if (app.backhandler.S) c.k(composition) else c.o0()
                            d1.s_2.E(c, reference_1, u2.f_2.f)
                            d1.s_2.E(c, effectiveSwipe_1, u2.f_2.e)
                            d1.s_2.E(c, current_1, u2.f_2.g)
                            d1.s_2.A(c, u2.f_2.h)
                            d1.s_2.E(c, curveBottomLeft_1, u2.f_2.d)
                            // The message is read again from the state and asserted non-null after
                            // the check above.
                            val swipeOffset = (selectedTab.value as String?)!!
                            val connState_1 = l8.db_2.b(13)
                            val lineHeight = l8.db_2.b(18)
                            val color = ColorPalette.muted()
                            val style = f3.n0_2(color, connState_1, null, 0L, 0, lineHeight, 16646140)
                            val errorColor = ColorPalette.error()
                            z0.m6_2.b(
                                swipeOffset,
                                v2.j0_2.u(index2, "documents-error"),
                                errorColor,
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
                                style,
                                c,
                                0x30,
                                0,
                                0x1fff8
                            )
                            val accent = ColorPalette.accent()
                            // The retry callback is CounterIncrementAction(retryKey, 0). It is
                            // built only when P returns selectedIndex, with no h check on
                            // retryKey.
                            var lastTab = app.backhandler.P()
                            if (lastTab === selectedIndex) {
                                lastTab = CounterIncrementAction(retryKey, 0)
                                c.l0(lastTab)
                            }
                            Buttons.ClickableText(
                                "Try again",
                                "documents-retry",
                                accent, null, lastTab as () -> Unit, c,
                                24630, 0x8
                            )
                            // The first call closes the error container opened by e0, the second
                            // the group opened by b0.
                            c.p(true)
                            c.p(false)
                        } else if ((feedback.value as List<*>).isEmpty()) {
                            c.b0(1091804077)
                            LetterComposablesKt.EmptyLetters(modifier2.value as LetterTab, c, 0)
                            c.p(false)
                        } else if (modifier2.value as LetterTab == LetterTab.LETTERS) {
                            c.b0(1091811927)
                            // Each document is paired with Version.current(), read once per entry.
                            // Two documents give two LetterListEntry objects in the same order.
                            val entries = feedback.value as List<LetterDocument>
                            val listOfCommunicationItems =
                                ArrayList<LetterListEntry>(entries.size)
                            for (point in entries) {
                                val subscriptionId = Version.current()
                                listOfCommunicationItems.add(LetterListEntry(point, subscriptionId))
                            }
                            val currentAction = this.loading
                            val isPickerActive = currentAction.value as LetterSelection
                            // When f reports a change in the selection state, a new
                            // StateSetter(currentAction, 0) is built. LetterList uses it to write
                            // the chosen LetterSelection back.
                            val effectiveNoAiQuery_1 = c.f(currentAction)
                            var actionState = app.backhandler.P()
                            if (effectiveNoAiQuery_1 || actionState === selectedIndex) {
                                actionState = StateSetter(currentAction, 0)
                                c.l0(actionState)
                            }
                            // Each row's content comes from ComposeContent(0, navigator,
                            // repository), wrapped through o1.l_2.d with the shown key.
                            LetterComposablesKt.LetterList(
                                listOfCommunicationItems,
                                isPickerActive,
                                actionState as (LetterSelection) -> Unit,
                                o1.l_2.d(
                                    1722568870,
                                    ComposeContent(
                                        0,
                                        openLetter,
                                        this.repository
                                    ),
                                    c
                                ),
                                c, 0xc00
                            )
                            c.p(false)
                        } else {
                            // Grid branch for any tab other than LETTERS with a non-empty list, in
                            // practice the MEDIA tab.
                            c.b0(1091845876)
                            // Same 14f spacing as the outer container.
                            val index_3 = index
                            val spacing = a0.n_2.g(index_3)
                            val reference_2 = a0.e0_2.a(spacing, comparator, c, 0x6)
                            val effectiveSwipe_2 = java.lang.Long.hashCode(app.backhandler.T)
                            val dragMode = c.l()
                            val curveBottomLeft_2 = u1.a_2.c(c, index2)
                            c.e0()
                            if (app.backhandler.S) c.k(composition) else c.o0()
                            d1.s_2.E(c, reference_2, u2.f_2.f)
                            d1.s_2.E(c, dragMode, u2.f_2.e)
                            d1.s_2.E(c, effectiveSwipe_2, u2.f_2.g)
                            d1.s_2.A(c, u2.f_2.h)
                            d1.s_2.E(c, curveBottomLeft_2, u2.f_2.d)
                            c.b0(1661784702)
                            // Documents are laid out two to a row
                            val horizontal = (feedback.value as List<LetterDocument>).chunked(2)
                            // Example: five documents chunk into rows of 2, 2 and 1, and only the
                            // last row takes the filler path below.
                            for (point in horizontal) {
                                val thirdParty = point
                                // Each row is its own container with 12f spacing and u1.b_2.o,
                                // opened and closed like the others.
                                val offset_2 =
                                    a0.l2_2.a(
                                        a0.n_2.g(12f),
                                        u1.b_2.o,
                                        c,
                                        0x36
                                    )
                                val pointCount = java.lang.Long.hashCode(app.backhandler.T)
                                val dragration_1 = c.l()
                                val expectedStart = u1.a_2.c(c, index2)
                                val curveBottomLeft_3 = u2.f_2.b
                                c.e0()
                                if (app.backhandler.S) c.k(curveBottomLeft_3) else c.o0()
                                d1.s_2.E(c, offset_2, u2.f_2.f)
                                d1.s_2.E(c, dragration_1, u2.f_2.e)
                                d1.s_2.E(c, pointCount, u2.f_2.g)
                                d1.s_2.A(c, u2.f_2.h)
                                d1.s_2.E(c, expectedStart, u2.f_2.d)
                                c.b0(-1682184340)
                                val isEditing = thirdParty.iterator()
                                // Each cell, and the filler below, takes its modifier from
                                // rowScope.a(index2, true), so cells and filler are built alike.
                                val rowScope = a0.p2_2.a
                                while (isEditing.hasNext()) {
                                    val currentIter = isEditing.next()
                                    // Only the exact string "attachment" takes this path; every
                                    // other kind, including null, is drawn as a letter.
                                    if (currentIter.kind == "attachment") {
                                        c.b0(1728347046)
                                        val scaffoldBottomOffset = rowScope.a(index2, true)
                                        // The callback ReplacementTracker(6, item, addedNow) is
                                        // rebuilt when h reports true for this item.
                                        val containerEdge =
                                            c.h(currentIter)
                                        var minTabSpacing = app.backhandler.P()
                                        if (containerEdge || minTabSpacing === selectedIndex) {
                                            minTabSpacing =
                                                ReplacementTracker(6, currentIter, addedNow)
                                            c.l0(minTabSpacing)
                                        }
                                        // The callback goes into u.n_2.l with the cell modifier,
                                        // and the result is tagged "media-from-chat".
                                        val remaining = u.n_2.l(
                                            scaffoldBottomOffset,
                                            false,
                                            null,
                                            null,
                                            minTabSpacing as () -> Unit,
                                            15
                                        )
                                        val insets = v2.j0_2.u(
                                            remaining,
                                            "media-from-chat"
                                        )
                                        val atStart = a0.v_2.d(
                                            center,
                                            false
                                        )
                                        val dragSplitX = java.lang.Long.hashCode(app.backhandler.T)
                                        val dragSplitThreshold = c.l()
                                        val fieldLabels = u1.a_2.c(c, insets)
                                        val appliedModifier = u2.f_2.b
                                        c.e0()
                                        if (app.backhandler.S) c.k(appliedModifier) else c.o0()
                                        d1.s_2.E(c, atStart, u2.f_2.f)
                                        d1.s_2.E(
                                            c,
                                            dragSplitThreshold,
                                            u2.f_2.e
                                        )
                                        d1.s_2.E(c, dragSplitX, u2.f_2.g)
                                        d1.s_2.A(c, u2.f_2.h)
                                        d1.s_2.E(c, fieldLabels, u2.f_2.d)
                                        // A null pageCount counts as 1. For example, null or 1
                                        // gives "A file", and 3 gives "A file, 3 pages".
                                        val selectionRef = Version.current()
                                        val segmentRef = currentIter.pageCount
                                        val qualifier = segmentRef ?: 1
                                        // Attachments always show "From a chat" and pass true
                                        // where letters pass false.
                                        LetterComposablesKt.LetterCard(
                                            currentIter,
                                            selectionRef,
                                            "From a chat",
                                            if (qualifier > 1) {
                                                "A file, $qualifier pages"
                                            } else "A file", true, null, null, null, c, 0x6180,
                                            0xe0
                                        )
                                        c.p(true)
                                        c.p(false)
                                    } else {
                                        // Letters open through ReplacementTracker(7, navigator,
                                        // item), rebuilt when h reports true for either value.
                                        c.b0(1729248371)
                                        val elapsed_5 = rowScope.a(index2, true)
                                        val twoDp = c.h(openLetter) or
                                                c.h(currentIter)
                                        var actionState_2 = app.backhandler.P()
                                        if (twoDp || actionState_2 === selectedIndex) {
                                            actionState_2 =
                                                ReplacementTracker(7, openLetter, currentIter)
                                            c.l0(actionState_2)
                                        }
                                        val boxModifier = u.n_2.l(
                                            elapsed_5, false,
                                            null, null, actionState_2 as () -> Unit, 15
                                        )
                                        val limitCornerSize = a0.v_2.d(
                                            center,
                                            false
                                        )
                                        val dragThresholdSteps = java.lang.Long.hashCode(app.backhandler.T)
                                        val activeHeightExpansion = c.l()
                                        val measurer = u1.a_2.c(c, boxModifier)
                                        val measureState = u2.f_2.b
                                        c.e0()
                                        if (app.backhandler.S) c.k(measureState) else c.o0()
                                        d1.s_2.E(c, limitCornerSize, u2.f_2.f)
                                        d1.s_2.E(
                                            c,
                                            activeHeightExpansion,
                                            u2.f_2.e
                                        )
                                        d1.s_2.E(c, dragThresholdSteps, u2.f_2.g)
                                        d1.s_2.A(c, u2.f_2.h)
                                        d1.s_2.E(c, measurer, u2.f_2.d)
                                        val l4 = Version.current()
                                        val progressRatio =
                                            currentIter.status
                                        // Maps status to the card label. For example, "reading"
                                        // gives "Reading…", while null or any unlisted value gives
                                        // "Saved".
                                        val minSwipeDragDp = when (progressRatio) {
                                            "needs_you" -> "Needs a look"
                                            "stored" -> "Saved, reading soon"
                                            "reading" -> "Reading…"
                                            "read" -> "Read"
                                            "failed" -> "Could not read"
                                            else -> "Saved"
                                        }
                                        // An empty topic is treated like a missing one. With topic
                                        // "" and sender "Ann" the title becomes "Letter from Ann";
                                        // with no sender as well it becomes "A letter".
                                        var inputLabel =
                                            currentIter.topic?.takeIf { it.length > 0 }
                                        if (inputLabel == null) {
                                            val filterText =
                                                currentIter.sender
                                            inputLabel =
                                                if (filterText != null) "Letter from $filterText" else "A letter"
                                        }
                                        // The label and title become the card's text lines, with
                                        // flag false and key 0, unlike the attachment card.
                                        LetterComposablesKt.LetterCard(
                                            currentIter, l4, minSwipeDragDp, inputLabel,
                                            false, null, null, null, c, 0, 0xf0
                                        )
                                        c.p(true)
                                        c.p(false)
                                    }
                                }
                                // Closes the group opened before the cell loop.
                                c.p(false)
                                // A lone item in the last row gets a filler so it keeps half the width
                                if (thirdParty.size == 1) {
                                    // Both paths of this if open one group, with the filler only
                                    // for a one-item row, so the p(false) below closes either.
                                    c.b0(-1682130072)
                                    a0.g_2.f(c, rowScope.a(index2, true))
                                } else c.b0(-606398731)
                                c.p(false)
                                // Closes the row container; the three calls after the loop close
                                // the loop group, the grid container and the grid branch group.
                                c.p(true)
                            }
                            c.p(false)
                            c.p(true)
                            c.p(false)
                        }
                    }
                    // Closes the outer container opened at the start of this branch.
                    c.p(true)
                } else app.backhandler.V()
            }

            else -> {
                // Activity body. The MeCopy, retry counter, nullable string state, zb.u_2 value
                // and pending state are cast back from the fields kind 2 filled.
                val loadingState = this.strings as MeCopy
                val emailOption = this.context as d1.l1_2
                val exportState = this.selection as d1.d1_2<*>
                val me = this.chats as zb.u_2
                val box = this.pending as d1.d1_2<*>
                val c = p2
                val p = p3
                if (app.backhandler.S(p and 0x1, (p and 0x11) != 0x10)) {
                    val modifier = this.loading
                    val documents = this.documents
                    // Loading is shown only while the list is empty; once entries exist the flag
                    // is ignored. If both flags are true with an empty list, loading wins.
                    if (modifier.value as Boolean && (documents.value as List<*>).isEmpty()) {
                        c.b0(-2040576020)
                        OnboardingComposablesKt.LoadingState("activity-loading", c, 0x6)
                        c.p(false)
                    } else {
                        val dragRation = this.refreshing
                        // The retry panel needs the refreshing flag and an empty list. Its
                        // callback CounterIncrementAction(emailOption, 1) is built only when P
                        // returns d1.m_2.a.
                        if (dragRation.value as Boolean && (documents.value as List<*>).isEmpty()) {
                            c.b0(-2040573694)
                            var start = app.backhandler.P()
                            if (start === d1.m_2.a) {
                                start = CounterIncrementAction(emailOption, 1)
                                c.l0(start)
                            }
                            ErrorComposables.RetryPanel(start as () -> Unit, c, 0x6)
                            c.p(false)
                        } else if ((documents.value as List<*>).isEmpty()) {
                            c.b0(1166796166)
                            val handleFromAction =
                                loadingState.lookup("activity_empty")
                            val secondsToTick = l8.db_2.b(13)
                            val thumbTest =
                                l8.db_2.b(18)
                            val focusFraction = ColorPalette.muted()
                            val mn = f3.n0_2(
                                focusFraction,
                                secondsToTick,
                                null, 0L, 0, thumbTest, 16646140
                            )
                            z0.m6_2.b(
                                handleFromAction,
                                v2.j0_2.u(
                                    u1.n_2.a,
                                    "activity-empty"
                                ),
                                0L, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, mn, c, 0x30, 0,
                                0x1fffc
                            )
                            c.p(false)
                        } else {
                            c.b0(1166979996)
                            // The first card group holds a single header built from
                            // LetterDetailBody(loadingState, 0).
                            OnboardingComposablesKt.CardGroup(
                                0x180, 3, c, null,
                                listOf(
                                    o1.l_2.d(
                                        -28769936,
                                        LetterDetailBody(
                                            loadingState,
                                            0
                                        ),
                                        c
                                    )
                                ), null
                            )
                            c.b0(-2040560190)
                            // Each ActivityEntry becomes one item through a0.j3_2(28, entry),
                            // wrapped with the same key. The list keeps the entries' order.
                            val parkedFields =
                                documents.value as List<ActivityEntry>
                            val viewHistory =
                                ArrayList<Any?>(parkedFields.size)
                            for (point in parkedFields) {
                                viewHistory.add(
                                    o1.l_2.d(
                                        1339546263,
                                        a0.j3_2(28, point),
                                        c
                                    )
                                )
                            }
                            c.p(false)
                            val fullZoom: List<Any?>
                            // A non-null string in this state adds one NavigationAction item
                            // carrying eight captured values. A null value adds nothing.
                            if (exportState.value as String? != null) {
                                c.b0(1167939291)
                                val repository = this.repository
                                fullZoom =
                                    listOf(
                                        o1.l_2.d(
                                            1604943300,
                                            NavigationAction(
                                                loadingState,
                                                me,
                                                repository, box, modifier, dragRation, exportState,
                                                documents
                                            ), c
                                        )
                                    )
                                c.p(false)
                            } else {
                                c.b0(1168647393)
                                c.p(false)
                                fullZoom = emptyList()
                            }
                            // Entries come first and the optional NavigationAction item last. For
                            // example, three entries with the string set give four items.
                            OnboardingComposablesKt.CardGroup(
                                0, 3, c, null,
                                viewHistory + fullZoom, null
                            )
                            c.p(false)
                        }
                    }
                } else app.backhandler.V()
            }
        }
    }
}
