package app.category.viewmodel

import androidx.lifecycle.ViewModel

/** Common base of the create screens' view models; the work they launch runs in viewModelScope. */
open class BaseViewModel : ViewModel()
