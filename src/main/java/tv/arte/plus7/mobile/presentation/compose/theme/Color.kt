package tv.arte.plus7.mobile.presentation.compose.theme

import androidx.compose.ui.graphics.Color

/** The brand orange (res colour colorAccent / arte_orange). */
val PrimaryColor = Color(0xFFFA481C)

/** Secondary accent (res colour sec_arte_orange). */
val SecondaryColor = Color(0xFFFA481C)

/** Tertiary accent (res colour warning_accent). */
val TertiaryColor = Color(0xFFFA481C)

/** Content drawn on the accent colours. */
val OnAccentColor = Color.White

/** Screen and surface background of the dark scheme (palette06 of app.theme.Colors). */
val BackgroundColor = Color(0xFF151515)
