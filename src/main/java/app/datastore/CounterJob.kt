package app.datastore

import app.account.ui.Category
import app.account.ui.syncConsentStates
import app.onboarding.OnboardingAnswers
import app.onboarding3.loadPlans
import app.repository.AdaptyRepository
import app.repository.QuestionnaireState
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import state.StateHolder

/**
 * Запись данных с новой версией.
 *
 * Workflow: инкремент версии по AtomicInteger, запись значения, при необходимости обновление кэша.
 */
internal fun VersionedStore.versionedWrite(
    newVersion: Ref.IntRef,
    newData: Any?,
    updateCache: Boolean,
): suspend StoreWriter.() -> Unit = {
    // incrementAndGet на AtomicInteger - атомарный счетчик версий
    newVersion.element = (coordinator().versionRef.value as AtomicInteger).incrementAndGet()

    write(newData)

    if (updateCache) {
        // для null хэш равен 0
        cache.tryUpdate(VersionedData(newData.hashCode(), newVersion.element, newData))
    }
}

/**
 * Синхронизация трех состояний по категории.
 */
internal fun consentSync(
    category: Category,
    flag: Boolean,
    repository: AdaptyRepository,
    first: StateHolder,
    second: StateHolder,
    third: StateHolder,
): suspend CoroutineScope.() -> Unit = {
    syncConsentStates(repository, first, second, third, category, flag)
}

/**
 * Загрузка планов в состоянии анкеты.
 */
internal fun planLoading(
    repository: AdaptyRepository,
    questionnaire: QuestionnaireState,
    answers: OnboardingAnswers,
    log: Boolean,
): suspend CoroutineScope.() -> Unit = {
    val job = coroutineContext[Job]

    try {
        // Loading runs inside try so the finally block still runs when loadPlans throws or this
        // coroutine is cancelled. The Job captured above is what identifies this run afterwards.
        loadPlans(repository, questionnaire, answers, log)
    } finally {
        // выключить, только если загрузку не заменила другая корутина
        if (questionnaire.loadingPlan === job) {
            // The check uses reference identity, so any other Job stored in loadingPlan leaves the
            // flag as the newer load set it.
            questionnaire.isLoadingPlan = false
        }
    }
}
