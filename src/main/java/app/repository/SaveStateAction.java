/*
 * Runs one of three repository tasks as a suspend block chosen by stage, which is fixed at
 * construction and copied into every instance that create builds. invoke makes a fresh copy for
 * the given continuation and runs its body at once with Unit. The bodies read and change shared
 * repository state: screenState, the plan and localCache.
 */
package app.repository;

import app.codec.ExceptionsKt;
import app.core.Pair;
import app.core.Unit;
import app.models.Plan;
import app.storage.CaseCacheStore;
import coroutineimpl.SuspendLambda;
import coroutines.Continuation;
import functions.BinaryFn;
import scope.CoroutineScope;

/**
 * Suspend block with three stages: 0 signs out when signed in or a plan is present,
 * 1 returns the cached plan (dropping it after a week) with the cache age, 2 clears the cache.
 */
public final class SaveStateAction extends SuspendLambda implements BinaryFn {

    public final AdaptyRepository repository;
    /**
     * Chooses the body run by invoke, create and invokeSuspend; 0 and 1 have their own branches,
     * and any other value runs the cache-clearing branch.
     */
    public final int stage;

    public SaveStateAction(AdaptyRepository owner, Continuation continuation, int stage) {
        // The arity 2 given to SuspendLambda matches invoke's two parameters, the scope and the
        // continuation.
        super(2, continuation);
        this.stage = stage;
        this.repository = owner;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each branch builds a copy through create and runs it at once with Unit; stages 0 and 2
        // discard what invokeSuspend returns and yield Unit, while stage 1 returns its Pair.
        switch (stage) {
            case 0: {
                SaveStateAction action = (SaveStateAction) create((Continuation) continuation, (CoroutineScope) scope);
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
            case 1:
                return ((SaveStateAction) create((Continuation) continuation, (CoroutineScope) scope))
                        .invokeSuspend(Unit.INSTANCE);
            default: {
                SaveStateAction action = (SaveStateAction) create((Continuation) continuation, (CoroutineScope) scope);
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object self) {
        switch (stage) {
            case 0: {
                SaveStateAction action = new SaveStateAction(repository, continuation, 0);
                return action;
            }
            case 1: {
                SaveStateAction action = new SaveStateAction(repository, continuation, 1);
                return action;
            }
            default:
                SaveStateAction action = new SaveStateAction(repository, continuation, 2);
                return action;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (stage) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                AdaptyRepository owner = repository;
                ExceptionsKt.throwIfFailure(result);
                AuthState current = (AuthState) owner.screenState.getValue();
                boolean signedIn = current == AuthState.SIGNED_IN;
                // Sign-out runs when either condition holds: a screen state other than SIGNED_IN
                // with a plan present still signs out, and only when neither holds is nothing
                // changed.
                if (signedIn || owner.getPlan() != null) {
                    owner.signOut();
                }
                return unit;
            }
            case 1: {
                AdaptyRepository owner = repository;
                ExceptionsKt.throwIfFailure(result);
                CaseCacheStore cache = owner.localCache;
                long now = System.currentTimeMillis();
                Plan cachedPlan = null;
                CaseCacheEnvelope env = cache.read();
                if (env != null) {
                    long age = now - env.written;
                    // 604800000 ms is 7 × 24 × 3600 × 1000, one week. An entry written 8 days ago
                    // is cleared and gives a null plan; one written 2 days ago is returned.
                    if (age < 604800000L) {
                        cachedPlan = env.plan;
                    } else {
                        cache.clear();
                    }
                } else {
                    // With no envelope, the cache is still cleared before the age is measured.
                    cache.clear();
                }
                // Age of the cached entry in milliseconds, or null when nothing is cached
                Long cacheAge = null;
                // The age comes from a second read after the possible clear, with a new clock
                // reading, so a fresh entry reports its age in ms while an expired entry that
                // clear removed gives null.
                CaseCacheEnvelope postEnv = owner.localCache.read();
                if (postEnv != null) {
                    cacheAge = System.currentTimeMillis() - postEnv.written;
                }
                return new Pair(cachedPlan, cacheAge);
            }
            default: {
                Unit unit = Unit.INSTANCE;
                AdaptyRepository owner = repository;
                ExceptionsKt.throwIfFailure(result);
                // Unlike stage 1, this clears the cache whatever the age of its entry.
                owner.localCache.clear();
                return unit;
            }
        }
    }
}
