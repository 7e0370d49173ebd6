/*
 * Runs one of two resumable coroutine bodies, chosen by variant and driven by label across
 * suspensions. Variant 0 ends a stored press. It turns the press held in a MutableState into a
 * Release or a Cancel according to flag, emits it to the interaction source and then clears the
 * state. Variant 1 decodes a bitmap through TaggedHolder.decode, using options and a document
 * source from the repository plus a callback on the upload session. invoke builds a fresh copy
 * through create and starts it, so each run begins at label 0 with its own fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.scan2

import android.graphics.Bitmap
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import app.codec.throwIfFailure
import app.documents.DocumentAction
import app.documents.LetterCoroutine
import app.letter.UploadSession
import notifications.TaggedHolder
import app.repository.AdaptyRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body shared by two tasks; [variant] selects the one that runs.
 */
class BitmapLoadTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the first step, 1 after a suspending emit or decode. Any other value
     * makes invokeSuspend throw.
     */
    var label: Int = 0
    /**
     * Fixed by the constructor used: 0 for the press-ending body, 1 for the bitmap body.
     */
    val variant: Int
    /**
     * Holds the press state in variant 0 and the bitmap in variant 1.
     */
    val primary: Any?
    val flag: Boolean
    /**
     * Holds the interaction source, which may be null, in variant 0 and the upload session in
     * variant 1.
     */
    val secondary: Any?
    var extra: Any? = null

    /**
     * Variant 0 constructor. A true flag later yields a Release and a false flag a Cancel.
     */
    constructor(pressedInteraction: MutableState<*>, flag: Boolean, interactionSource: MutableInteractionSource?, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 0
        primary = pressedInteraction
        this.flag = flag
        secondary = interactionSource
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<*>
        when (variant) {
            // Both branches do the same thing. The scope is handed to create, which does not keep
            // it.
            0 -> return (create(scope, completion) as BitmapLoadTask).invokeSuspend(Result.success(Unit))
            else -> return (create(scope, completion) as BitmapLoadTask).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Copies the captured values into a new instance tied to completion. Variant 1 reads the
     * repository from extra, which its constructor filled.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (variant) {
            0 -> {
                val pressedInteraction = primary as MutableState<*>
                val interactionSource = secondary as MutableInteractionSource?
                return BitmapLoadTask(pressedInteraction, flag, interactionSource, completion as Continuation<Any?>) as Continuation<Unit>
            }
            else -> {
                val repository = extra as AdaptyRepository
                val bitmap = primary as Bitmap
                val session = secondary as UploadSession
                return BitmapLoadTask(repository, bitmap, flag, session, completion as Continuation<Any?>) as Continuation<Unit>
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                var pressedInteraction = primary as MutableState<PressInteraction.Press?>
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                // A non-zero label means this call is a resume after emit suspended.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The state was parked in extra before suspending, so it is read back from
                    // there.
                    pressedInteraction = extra as MutableState<PressInteraction.Press?>
                    throwIfFailure(result)
                    pressedInteraction.value = null
                } else {
                    throwIfFailure(result)
                    val press = pressedInteraction.value
                    // With no stored press there is nothing to end, and the state is left as it
                    // is.
                    if (press != null) {
                        val interactionSource = secondary as MutableInteractionSource?
                        // A successful release ends the press, anything else cancels it
                        val interaction: Interaction = if (flag) PressInteraction.Release(press) else PressInteraction.Cancel(press)
                        // A null source skips the emit and goes straight to clearing the state.
                        if (interactionSource != null) {
                            // State and label are saved before emit so that a resume lands in the
                            // label 1 branch and still clears the state.
                            extra = pressedInteraction
                            this.label = 1
                            if (interactionSource.emit(interaction, this) === suspended) {
                                return suspended
                            }
                        }
                        // Reached when emit finished without suspending or when there is no
                        // source.
                        pressedInteraction.value = null
                    }
                }
                return Unit
            }
            else -> {
                val repository = extra as AdaptyRepository
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                var outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwIfFailure(result)
                    // On resume, the value produced by decode arrives as the success value of
                    // result.
                    outcome = result.getOrNull()
                } else {
                    throwIfFailure(result)
                    val holder = TaggedHolder(1, DocumentAction(repository.documentSource, 6))
                    val bitmap = primary as Bitmap
                    val options = repository.optionSet()
                    val callback = LetterCoroutine(secondary as UploadSession, null, 7)
                    // Set before the call so that a later resume takes the label 1 branch.
                    this.label = 1
                    // Whatever decode returns, including the suspension marker, is handed back as
                    // this task's result.
                    outcome = TaggedHolder.decode(holder, bitmap, options, flag, callback, this, 4)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }

    /**
     * Variant 1 constructor. The repository goes into extra because primary and secondary already
     * hold the bitmap and the session.
     */
    constructor(repository: AdaptyRepository, bitmap: Bitmap, flag: Boolean, session: UploadSession, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 1
        extra = repository
        primary = bitmap
        this.flag = flag
        secondary = session
    }
}
