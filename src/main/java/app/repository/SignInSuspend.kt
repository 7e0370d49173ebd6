package app.repository

import java.util.UUID
import app.repository.AdaptyRepository as AppRepository

/** Waits for the cached plan, then opens the signed-in case tab if a token is present. */
internal suspend fun AppRepository.signIn(sessionId: UUID) {
        // With no cached plan reference, nothing is awaited and the token check runs at once.
        pendingLoad?.await()
        if (tokenStore.loadToken() != null) {
            screenState.value = AuthState.SIGNED_IN
            caseTabState.value = Tab.CASE
            ratingState.value = listOf(sessionId)
        }
    }

internal suspend fun AppRepository.clearDocumentFlag(sessionId: UUID) {
        updateDocumentFlag(sessionId, false)
    }
