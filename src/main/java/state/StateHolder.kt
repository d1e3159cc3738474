package state

import androidx.lifecycle.MutableLiveData

/** An observable value holder: the lifecycle-aware [MutableLiveData]. */
typealias StateHolder<T> = MutableLiveData<T>
