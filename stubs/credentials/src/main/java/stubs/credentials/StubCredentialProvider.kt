package stubs.credentials

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor

/**
 * Stand-in for Google sign-in on this host (not the real Google service): a Credential Manager
 * provider, registered in the manifest under androidx.credentials.CREDENTIAL_PROVIDER_KEY, that
 * Credential Manager picks here in place of Play services. For a "Sign in with Google" request it
 * hands back a Google ID-token credential for the account the user picked, whose token is
 * `stub-google-<name>` (the stub backend's auth/google accepts those). The account is the system
 * property `stub.google.account` (default "tester"; the start runner's `google <name>` sets it);
 * `cancel` stands for the user closing the sheet.
 */
class StubCredentialProvider(private val context: Context) : CredentialProvider {
    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val account = System.getProperty("stub.google.account") ?: "tester"
        executor.execute {
            when {
                account == "cancel" -> callback.onError(GetCredentialCancellationException("The user closed the account sheet."))
                request.credentialOptions.none { it is GetSignInWithGoogleOption } ->
                    callback.onError(NoCredentialException("Only Sign in with Google is offered here."))
                else -> callback.onResult(GetCredentialResponse(
                    GoogleIdTokenCredential.Builder()
                        .setId("$account@example.com")
                        .setIdToken("stub-google-$account")
                        .setDisplayName(account)
                        .build(),
                ))
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Saving credentials is not offered here.")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }
}
