package app.screens2;

import androidx.lifecycle.ViewModel;
import app.compose.runtime.ComposeRuntime;
import app.compose.runtime.MutableState2;

public
final class PrivacyViewModel extends ViewModel {

    /**
     * Starts as null, so readers must handle the empty state until a value is set.
     */
    public final MutableState2 state = ComposeRuntime.mutableStateOf(null);
}
