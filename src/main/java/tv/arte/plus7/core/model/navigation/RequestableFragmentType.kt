package tv.arte.plus7.core.model.navigation

/** The screens a navigation request can ask for; one enum, kept in the presentation package. */
typealias RequestableFragmentType = tv.arte.plus7.presentation.navigation.RequestableFragmentType
