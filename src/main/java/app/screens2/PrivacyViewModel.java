/*
 * Holds one snapshot state value, null at first, whose writes notify readers only when the new
 * value is not equal to the old one.
 */
package app.screens2;

import androidx.lifecycle.ViewModel;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

public
final class PrivacyViewModel extends ViewModel {

    public final MutableState state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
}
