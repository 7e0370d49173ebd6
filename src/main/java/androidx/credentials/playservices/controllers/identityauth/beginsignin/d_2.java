/*
 * Wraps a controller and sign-in request as a Runnable that, when run, calls one of three
 * controller static methods, chosen by the kind number fixed at construction.
 */
package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import requests.SignInRequest;

public final class d_2 implements Runnable {

    public final int f;
    public final CredentialProviderBeginSignInController g;
    public final SignInRequest h;

    public d_2(final CredentialProviderBeginSignInController controller, final SignInRequest request, final int kind) {
        this.f = kind;
        this.g = controller;
        this.h = request;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 each select their own method; any other kind, such as 2 or -1, takes the
        // default call.
        switch (this.f) {
            default: {
                CredentialProviderBeginSignInController.$r8$lambda$FSqmH0toWBBnlIPbA1fgpx8SLdQ(g, h);
            } break;
            case 0: {
                CredentialProviderBeginSignInController.$r8$lambda$hxvlTH6p_6Q13m2wUQfJXWRStzQ(g, h);
            } break;
            case 1: {
                CredentialProviderBeginSignInController.$r8$lambda$_b_lnp2JJ6BeraMH13F3mUAieEk(g, h);
            } break;
        }
    }
}
