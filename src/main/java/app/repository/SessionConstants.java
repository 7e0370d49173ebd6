/*
 * Holds requiredActions, a shared set built once from the three NavTarget values SAVE, SIGN_IN and
 * CONSENT.
 */
package app.repository;

import app.onboarding.NavTarget;
import kotlin.collections.SetsKt;
import java.util.Set;

public abstract class SessionConstants {

    public static final Set<NavTarget> requiredActions = SetsKt.setOf(new NavTarget[] {
            NavTarget.SAVE,
            NavTarget.SIGN_IN,
            NavTarget.CONSENT,
    });
}
