/*
 * Puts three unrelated callbacks behind one Function2. Each public constructor fixes caseIndex and
 * stores its arguments in shared untyped fields, which invoke casts back. Case 0 draws a "Yes,
 * registered" yes/no choice whose action is an AttachmentList. Case 1 draws nothing: it records an
 * ItemChange id in state and launches a SubmitCoroutine on the zb.u_2 scope. Case 2 draws a
 * confirm control tagged "knows-retract-confirm" with MeScreenContent inside. The casts in invoke
 * assume the field types set by the constructor that chose caseIndex.
 */
package app.screens2

import app.account.MeScreenContent
import app.kit.model.ItemKind
import app.letter.SubmitCoroutine
import app.models.ItemChange
import app.models.KnownFact
import app.models.MeCopy
import app.repository.AdaptyRepository
import app.ui.tasks.DispatchAction
import java.util.UUID

/**
 * The three public constructors are the only callers, and each pairs a caseIndex with the field
 * types its branch casts to. Any other pairing would throw ClassCastException inside invoke.
 */
class SchoolFormLambda private constructor(
    val caseIndex: Int,
    val scope: Any,
    val state: d1.d1_2<Any?>,
    val dataSource: AdaptyRepository,
    val pending: d1.d1_2<Any?>,
    val key: Any,
    val link: Any,
    val other: Any
    ) :
    Function2<Any?, Any?, Any?> {
    constructor(state: d1.d1_2<Any?>,
                pending: d1.d1_2<Any?>,
                dataSource: AdaptyRepository,
                key: ItemKind,
                link: () -> Unit,
                other: () -> Unit,
                scope: ObligationRepository
    ): this(0,
        scope,
        state,
        dataSource,
        pending,
        key,
        link,
        other
    )

    constructor(state: d1.d1_2<Any?>,
                pending: d1.d1_2<Any?>,
                link: d1.d1_2<Any?>,
                other: d1.d1_2<Any?>,
                dataSource: AdaptyRepository,
                key: UUID,
                scope: zb.u_2): this(1,
        scope,
        state,
        dataSource,
        pending,
        key,
        link,
        other
    )

    constructor(scope: zb.u_2,
                dataSource: AdaptyRepository,
                key: KnownFact,
                state: d1.d1_2<Any?>,
                pending: d1.d1_2<Any?>,
                link: d1.d1_2<Any?>,
                other: MeCopy): this(2,
        scope,
        state,
        dataSource,
        pending,
        key,
        link,
        other
    )
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val repository = scope as ObligationRepository
                val kind = key as ItemKind
                val onLink = link as () -> Unit
                val onOther = other as () -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // `or` evaluates all five checks on every call. state and pending are not
                    // among them, so the AttachmentList is rebuilt only when a checked input
                    // reports true or the read-back value equals d1.m_2.a.
                    val invalid = composer.h(repository) or composer.h(dataSource) or
                            composer.d(kind.ordinal) or composer.f(onLink) or composer.f(onOther)
                    var c = composer.P()
                    if (invalid || c == d1.m_2.a) {
                        val action = AttachmentList(state, pending, dataSource, kind, onLink, onOther, repository)
                        composer.l0(action)
                        c = action
                    }
                    val label = "Yes, registered"
                    val tag = "school-registered-yes"
                    yesNoChoice(label, tag, 0L, null, c as () -> Unit, composer, 54, 12)
                } else {
                    composer.V()
                }
                return Unit
            }

            1 -> {
                val coroutineScope = scope as zb.u_2
                val id = key as UUID
                val linkState = link as d1.d1_2<Any?>
                val otherState = other as d1.d1_2<Any?>
                val v = p1 as ItemChange
                val enabled = p2 as Boolean
                // This check makes case 1 submit at most once: the id is stored and the coroutine
                // started only while state holds null, so a repeat call while state holds an id
                // does nothing. A non-null value that is not a UUID makes the cast throw.
                if ((state.value as UUID?) == null) {
                    // state is set before the launch, so the check above already blocks further
                    // calls even if the launched block runs later.
                    state.value = (v.id)
                    val pair = SubmitCoroutine(v, enabled, dataSource, state, pending, id, linkState, otherState, null)
                    zb.w_2.q(coroutineScope, null, null, pair, 3)
                }
                return Unit
            }

            else -> {
                val coroutineScope = scope as zb.u_2
                val p0 = key as KnownFact
                val linkState = link as d1.d1_2<Any?>
                val copy = other as MeCopy
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Only coroutineScope, dataSource and p0 are checked. A change to state,
                    // pending or linkState alone does not rebuild the DispatchAction.
                    val invalid = composer.h(coroutineScope) or composer.h(dataSource) or composer.h(p0)
                    var block = composer.P()
                    if (invalid || block == d1.m_2.a) {
                        val pair = DispatchAction(coroutineScope, state, dataSource, p0, pending, linkState, 6)
                        composer.l0(pair)
                        block = pair
                    }
                    val tag = "knows-retract-confirm"
                    z0.o_2.g(
                        block as () -> Unit,
                        v2.j0_2.u(u1.n_2.a, tag),
                        false,
                        null,
                        null,
                        null,
                        o1.l_2.d(-1429334638, MeScreenContent(copy, 13), composer),
                        composer,
                        805306416,
                        508
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
