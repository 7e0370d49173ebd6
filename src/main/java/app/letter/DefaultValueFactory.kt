/*
 * Returns one value per kind when invoked. Kinds 0 to 5 clear pieces of ReadingStore state and
 * return Unit. Kinds 6 to 28 return initial values. Any kind outside 0 to 28, negatives included,
 * falls to the final else branch.
 */
package app.letter

import app.documents.FailedResult
import app.onboarding3.OnboardingScreens2
import java.util.UUID

// Initial values and dismiss actions, picked by kind.
internal class DefaultValueFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kind 0 does two steps. It hides the shown photo first and then reports a failed
                // result with a fixed message.
                ReadingStore.shownPhoto.value = null
                ReadingStore.showResult(
                    FailedResult("Postwise reads letters from Dutch government bodies and the organisations it knows. This one was not sent anywhere."),
                )
                return Unit
            }
            1 -> {
                // Kinds 1 and 3 have the same effect, and so do kinds 2 and 4, so each pair clears
                // the same store state.
                ReadingStore.pendingImport.value = null
                return Unit
            }
            2 -> {
                ReadingStore.showSenderPrompt(null)
                return Unit
            }
            3 -> {
                ReadingStore.pendingImport.value = null
                return Unit
            }
            4 -> {
                ReadingStore.showSenderPrompt(null)
                return Unit
            }
            5 -> {
                ReadingStore.shownPhoto.value = null
                return Unit
            }
            6 -> return androidx.lifecycle.u0()
            7 -> {
                val builder = i7.g_2(21)
                builder.t(y5.b_2::class, StoreInitializer(2))
                return builder.u()
            }
            8 -> {
                z0.h_2.a
                return z0.b2_2.a
            }
            9 -> return z0.e0_2.e()
            10 -> {
                z0.e0_2.a
                return true
            }
            11 -> return d1.s_2.x(k3.w_2(null, 0L, 7))
            12 -> return d1.s_2.x(false)
            // The float comes back boxed, because the declared result type is Any?.
            13 -> return 0.0f
            14 -> {
                z0.p2_2.a
                return true
            }
            15 -> return r3.f_2(48)
            16 -> {
                z0.r2_2.a
                return false
            }
            17 -> return z0.t3_2.a
            // Each invocation makes a new random UUID, so repeated calls do not share one id.
            18 -> return UUID.randomUUID()
            19 -> {
                z0.e4_2.a
                return z0.c2_2.a
            }
            20 -> return z0.x4()
            21 -> return z0.p5_2()
            22 -> return r3.f_2(0)
            23 -> return c1.j0_2.a
            24 -> return z0.t7_2()
            25 -> return d1.s_2.x(false)
            26 -> {
                // The list is created empty right here, so the returned collection always starts
                // with no elements.
                val list = ArrayList<Any?>()
                val stateList = s1.o_2<Any?>()
                stateList.addAll(list)
                return stateList
            }
            27 -> return d1.s_2.x(null)
            28 -> {
                OnboardingScreens2.compositionLocal
                return null
            }
            else -> return d1.s_2.x(bb.w_2.f)
        }
    }
}
