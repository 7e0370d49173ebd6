package app.repository

import java.util.UUID

/** Waits for the cached plan, then opens the signed-in case tab if a token is present. */
internal suspend fun AppRepository.signIn(sessionId: UUID) {
        // With no cached plan reference, nothing is awaited and the token check runs at once.
        cachedPlanRef?.w()
        if (tokenStore.currentToken() != null) {
            screenState.value = SessionState.SIGNED_IN
            caseTabState.value = ClassMarker.CASE
            ratingState.value = listOf(sessionId)
        }
    }

internal suspend fun AppRepository.clearDocumentFlag(sessionId: UUID) {
        updateDocumentFlag(sessionId, false)
    }
