/*
 * Creates any requested ViewModel through JvmViewModelProviders from its Java class, ignoring the
 * creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders
import kotlin.reflect.KClass

public object ViewModelFactory : ViewModelProvider.Factory {

    /**
     * Every call builds a new instance and does no caching of its own.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        JvmViewModelProviders.createViewModel(modelClass.java)

}
