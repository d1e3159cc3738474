/*
 * Holds a payable amount with its currency. The string constructor parses the amount and fixes the
 * currency to the UK locale's, so "9.99" gives 9.99 in that currency, and a non-numeric string
 * throws NumberFormatException.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

private val CURRENCY_DEFAULT: Currency = Currency.getInstance(Locale.UK)

data class UserPriceEntity internal constructor(val payableAmount: BigDecimal, val currency: Currency) {

    internal constructor(price: String) : this(BigDecimal(price), CURRENCY_DEFAULT)
}
