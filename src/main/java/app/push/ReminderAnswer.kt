package app.push

import android.content.Context
import app.repository.AdaptyRepository
import app.repository.QuestionnaireState
import auth.Permission

/**
 * The answer to the reminders' notification prompt (the app branch of app/coroutine/ActionCallback.kt kind 7):
 * records that the system prompt was asked, then, once per questionnaire, saves the answer and posts the push token
 * (AdaptyRepository.registerPushToken, which then opens the signed-in case tab).
 */
fun answerReminders(context: Context, state: QuestionnaireState, repo: AdaptyRepository, permission: Permission) {
    // apply() writes asynchronously, so this flag records that the reminder prompt was already asked.
    context.getSharedPreferences("nl.adapty.app.reminders", Context.MODE_PRIVATE)
        .edit()
        .putBoolean("reminders-system-asked", true)
        .apply()
    state.dismissTip(repo.scope, "reminders") { repo.registerPushToken(permission) }
}
