package app.di

import androidx.compose.runtime.staticCompositionLocalOf

/** What UiComponents' rememberStatusSnapshot polls: a status read from a repository the screen provides. */
interface StatusRepository {
    suspend fun fetchStatus(): StatusSnapshot?
}

/** One read of that status. */
class StatusSnapshot

val LocalStatusRepository = staticCompositionLocalOf<StatusRepository> { throw IllegalStateException("no status repository") }
