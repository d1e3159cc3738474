package com.renbelia.mobile.android.commons.functional

/**
 * A result holding either a Left (the error) or a Right (the value).
 */
sealed class Either<out L, out R> {

    data class Left<out L>(val value: L) : Either<L, Nothing>()

    data class Right<out R>(val value: R) : Either<Nothing, R>()
}
