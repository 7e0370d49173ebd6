/*
 * A one-argument function holding a repository and a context, with kind choosing how picked URIs
 * start reading work. Kind 0 tries ReadingStore.start with a LetterSetup and launches a
 * ReadFilterStub on the repository scope if start returns false. Kind 1 starts a SubmitCoroutine
 * for a non-empty list. Any other kind launches a ReadCoroutine for one non-null URI.
 */
package app.letter

import android.content.Context
import android.net.Uri
import app.intake.ReadFilterStub
import app.reading.ReadCoroutine
import app.repository.AdaptyRepository
import app.tasks.LetterSetup
import app.letter.SubmitCoroutine

class UriCallbacks(val app: AdaptyRepository, val context: Context, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val pickedUris = p1 as List<*>
            val vmApp = app
            val appContext = context.applicationContext
            if (!ReadingStore.start(vmApp, false, LetterSetup(appContext, pickedUris, null, 8))) {
                zb.w_2.q(vmApp.scope, null, null, ReadFilterStub(pickedUris, null, 14), 3)
            }
            Unit
        }
        // An empty list does nothing. The result of start is not checked here, so unlike kind 0
        // there is no fallback launch.
        1 -> { val fixed = p1 as List<*>; val vmApp = app; if (!fixed.isEmpty()) ReadingStore.start(vmApp, false, SubmitCoroutine(fixed, context.applicationContext, null, 3)); Unit }
        else -> { val uri = p1 as Uri?; val vmApp = app; if (uri != null) { val appContext = context.applicationContext; val generation = ReadingStore.generation; zb.w_2.q(vmApp.scope, null, null, ReadCoroutine(generation, appContext, uri, null), 3) }; Unit }
    }
}
