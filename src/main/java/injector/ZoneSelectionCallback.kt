package injector

import dagger.MembersInjector

/** Dagger's [MembersInjector], under the name the document upload screens' injectors use. */
interface ZoneSelectionCallback<T> : MembersInjector<T>
