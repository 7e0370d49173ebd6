/*
 * Adapts the controller's static SignInResponse handler to the ArgAction interface, holding the
 * cancellation signal and controller given at construction and passing both with each result.
 */
package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import android.os.CancellationSignal;

import functions.ArgAction;

import identity.SignInResponse;

public final class a_2 implements ArgAction {

    public final CancellationSignal f;
    public final CredentialProviderBeginSignInController g;

    public a_2(final CancellationSignal cancellationSignal, final CredentialProviderBeginSignInController controller) {
        this.f = cancellationSignal;
        this.g = controller;
    }

    @Override
    public final Object d(final Object result) {
        // A result that is not a SignInResponse throws ClassCastException here.
        return CredentialProviderBeginSignInController.$r8$lambda$1p_ZE_A12pkutKgK_hdgnOulY6Y(f, g, (SignInResponse) result);
    }
}
