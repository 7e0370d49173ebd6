/*
 * Adapts one of two controller static methods to the no-argument Action interface for a fixed
 * request; the kind number given at construction picks which method runs.
 */
package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import functions.Action;

import requests.SignInRequest;

public final class c_2 implements Action {
    public final int f;
    public final CredentialProviderBeginSignInController g;
    public final SignInRequest h;

    public c_2(final CredentialProviderBeginSignInController controller, final SignInRequest request, final int kind) {
        this.f = kind;
        this.g = controller;
        this.h = request;
    }

    @Override
    public final Object a() {
        // Kind 0 runs the case-0 method; any other kind, such as 1 or -1, takes the default call,
        // and its return value passes back unchanged.
        switch (this.f) {
            default: {
                return CredentialProviderBeginSignInController.$r8$lambda$eTZAmLqkj1qZUxDjGlpLTelvv2c(g, h);
            }

            case 0: {
                return CredentialProviderBeginSignInController.$r8$lambda$44MsiZlR_CUjGNnZfLkOd0Hys3k(g, h);
            }

        }
    }
}
