/*
 * Draws a themed text input: a bordered surface holding a floating label, the editable text with
 * an overlaid placeholder, a trailing clear or action button, and an error line beneath.
 * YotiEditText keeps two remembered flags, hasFocus and hasText. MainTextField updates both
 * through its onFocusChanged callback, and every border, label, icon and message decision reads
 * them together with the caller's text, state and flags. The text itself is not stored here: edits
 * leave through onValueChange and come back as the text parameter. MainTextField wraps
 * BasicTextField with keyboard actions, read-only tap reporting and the placeholder.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.editText

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.renbelia.mobile.android.common.ui.widgets.R
import com.renbelia.mobile.android.common.ui.widgets.compose.hint.Hint
import com.renbelia.mobile.android.common.ui.widgets.compose.hint.HintState
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.colors.LocalYotiColors
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.typography.LocalYotiTypography
import extensions.applyEnabled
import extensions.withEnabledState

/**
 * The caller must feed each onValueChange result back in as text, or typing shows no change.
 * focusRequester defaults to a remembered instance, so the clear button can still refocus the
 * field when the caller supplies none.
 */
@Composable
fun YotiEditText(
    text: String,
    hint: String,
    state: EditTextState,
    modifier: Modifier = Modifier,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onClick: () -> Unit = {},
    onValueChange: (String) -> Unit = {},
    onClear: () -> Unit = {},
    @DrawableRes icon: Int = R.drawable.yds_ic_clear_fill,
    readOnly: Boolean = false,
    isMultiline: Boolean = false,
    enabled: Boolean = true,
    isHintSuppressed: Boolean = false,
    errorText: String = "",
    emptyErrorText: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onNext: (() -> Unit)? = null,
    onDone: (() -> Unit)? = null,
) {
    // Mirrors the inner BasicTextField's focus; only MainTextField's onFocusChanged callback
    // writes it.
    val hasFocus = remember { mutableStateOf(false) }
    // Becomes true once the field has been focused
    val hasText = remember { mutableStateOf(false) }
    // The first matching branch wins, so the order sets priority. Example: the user focuses the
    // field, leaves it empty and moves away with isHintSuppressed false. The first branch then
    // gives the error border even when state is DefaultState.
    val borderColor = when {
        // This four-part empty-after-touch check is repeated for the warning icon and the
        // empty-error message below; change them together.
        !hasFocus.flag && hasText.value && text.isEmpty() && !isHintSuppressed ->
            LocalYotiColors.current.errorBorderColor.applyEnabled(enabled)
        // Focus outranks state, so an ErrorState border is hidden while the user is typing.
        hasFocus.value -> LocalYotiColors.current.focusedBorderColor
        // Before the first focus, an enabled field shows the default border even in ErrorState. A
        // disabled, untouched field falls through to the state mapping.
        !hasText.value && enabled -> LocalYotiColors.current.defaultBorderColor
        else -> when (state) {
            is EditTextState.DefaultState ->
                if (enabled) LocalYotiColors.current.defaultBorderColor else
                    LocalYotiColors.current.disabledBorderColor
            is EditTextState.FocusedState ->
                LocalYotiColors.current.defaultFocusedBorderColor.applyEnabled(enabled)
            is EditTextState.ErrorState -> LocalYotiColors.current.errorBorderColor.applyEnabled(enabled)
        }
    }
    // Animated so a border change fades between colors instead of jumping.
    val animatedBorderColor by animateColorAsState(borderColor)

    // Stacks the bordered surface and the optional error line beneath it.
    Column(modifier = modifier.fillMaxWidth()) {
        // A minimum height of 52dp keeps single-line fields a consistent size; multiline text can
        // grow beyond it.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 52.dp),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(2.dp, SolidColor(animatedBorderColor))
        ) {
            // The weighted text column takes all remaining width, leaving the trailing button only
            // its own size.
            Row {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .padding(top = 4.dp, bottom = 6.dp)
                        .padding(start = 16.dp)
                ) {
                    // The floating label shows whenever the field is focused or holds text. This
                    // is exactly the complement of the inner placeholder's condition, so the two
                    // never appear together.
                    AnimatedVisibility(
                        visible = hasFocus.flag || text.isNotEmpty()
                    ) {
                        // Maps the caller's state onto the label styling; FocusedState is shown as
                        // success.
                        val hintState = when (state) {
                            is EditTextState.DefaultState -> HintState.HintStateNone
                            is EditTextState.FocusedState -> HintState.HintStateSuccess
                            is EditTextState.ErrorState -> HintState.HintStateError
                        }
                        // Passing enabled as visible ties the label's visibility to the enabled
                        // flag.
                        Hint(text = hint, state = hintState, visible = enabled)
                    }
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Animated so the warning tint eases between enabled and disabled colors.
                        val iconColor by animateColorAsState(
                            LocalYotiColors.current.errorIconColor.applyEnabled(enabled)
                        )
                        // The warning icon slides in beside the text under the same
                        // empty-after-touch condition that forces the error border.
                        AnimatedVisibility(
                            visible = !hasFocus.value && hasText.value && text.isEmpty() && !isHintSuppressed,
                            enter = expandHorizontally() + fadeIn(),
                            exit = shrinkHorizontally() + fadeOut()
                        ) {
                            Icon(
                                painter = painterResource(2131230948),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = 4.dp)
                                    .align(Alignment.CenterVertically),
                                tint = iconColor
                            )
                        }
                        // hintVisible is the inverse of the floating label's condition:
                        // placeholder when unfocused and empty, label otherwise.
                        MainTextField(
                            text = text, hint = hint,
                            hintVisible = !hasFocus.value && text.isEmpty(),
                            enabled = enabled,
                            onValueChange = onValueChange,
                            onFocusChanged = {
                                hasFocus.value = it
                                if (hasFocus.flag) {
                                    // Never reset in this composable, so once touched, the field
                                    // keeps flagging emptiness whenever it is unfocused and empty
                                    // for the life of the composition.
                                    hasText.value = true
                                }
                            },
                            focusRequester = focusRequester,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            visualTransformation = visualTransformation,
                            onClick = onClick, readOnly = readOnly, isMultiline = isMultiline,
                            keyboardType = keyboardType, imeAction = imeAction,
                            onNext = onNext, onDone = onDone
                        )
                    }
                }
                // Read-only fields always show the button, turning it into an action icon.
                // Editable fields show it only when there is text to clear and the field is
                // enabled.
                AnimatedVisibility(
                    visible = (text.isNotEmpty() && enabled) || readOnly,
                    modifier = Modifier.align(Alignment.CenterVertically)
                ) {
                    // In read-only mode the button forwards to onClick instead of clearing.
                    IconButton(
                        onClick = {
                            if (readOnly) onClick() else {
                                // onClear runs first, and focus is requested after it. This works
                                // because the same requester is attached to the BasicTextField
                                // through MainTextField.
                                onClear()
                                focusRequester.requestFocus()
                            }
                        },
                        modifier = Modifier.size(38.dp)
                    ) {
                        // The drawable comes from the icon parameter and defaults to the clear
                        // glyph. It is tinted with textColor in every state.
                        Icon(
                            painter = painterResource(icon), contentDescription = "Clear",
                            modifier = Modifier.size(20.dp),
                            tint = LocalYotiColors.current.textColor
                        )
                    }
                }
            }
        }
        // Shown in either of two cases. The first is an empty-after-touch field with a non-empty
        // emptyErrorText and no suppression. The second is ErrorState with a non-empty errorText.
        AnimatedVisibility(
            visible = (!hasFocus.value && hasText.value && text.isEmpty() && emptyErrorText.isNotEmpty() &&
                !isHintSuppressed) || (state is EditTextState.ErrorState && errorText.isNotEmpty())
        ) {
            // emptyErrorText wins only when it is set and the text is blank; otherwise errorText
            // is shown. Example: with text "  " and emptyErrorText "Required", it shows
            // "Required". With text "abc" in ErrorState and errorText "Bad", it shows "Bad".
            Text(
                text = emptyErrorText.takeIf { it.isNotEmpty() && text.isBlank() } ?: errorText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                color = LocalYotiColors.current.messageColor.applyEnabled(enabled),
                style = LocalYotiTypography.current.hint
            )
        }
    }
}

/**
 * Draws the editable text with a placeholder overlaid in the same Box. It reports focus changes
 * upward and handles IME Done and Next. In read-only mode it turns taps into onClick calls.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MainTextField(
    text: String, hint: String, hintVisible: Boolean, enabled: Boolean,
    onValueChange: (String) -> Unit, onFocusChanged: (Boolean) -> Unit,
    focusRequester: FocusRequester, modifier: Modifier = Modifier,
    visualTransformation: VisualTransformation = VisualTransformation.None, onClick: () -> Unit = {},
    readOnly: Boolean = false, isMultiline: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text, imeAction: ImeAction = ImeAction.Default,
    onNext: (() -> Unit)? = null, onDone: (() -> Unit)? = null
) {
    // Captured during composition because the keyboard action lambdas below run later, outside
    // composition.
    val focusManager = LocalFocusManager.current
    // This can be null when no software keyboard controller is available, hence the safe call in
    // onDone.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The color is chosen by withEnabledState from enabled and animated, so toggling enabled fades
    // the text color.
    val textColor by animateColorAsState(
        LocalYotiColors.current.textColor.withEnabledState(enabled, LocalYotiColors.current.disabledTextColor)
    )
    Box(modifier = modifier) {
        // Remembered so the same source survives recomposition and the LaunchedEffect keyed on it
        // is not restarted.
        val interactionSource = remember { MutableInteractionSource() }
        // A read-only BasicTextField still emits press interactions, which are the only tap signal
        // collected here.
        if (readOnly) {
            // A read-only field reports taps through onClick
            val currentOnClick by rememberUpdatedState(onClick)
            // The coroutine is keyed on the remembered source, so it starts once and is cancelled
            // when readOnly turns false and this block leaves composition.
            LaunchedEffect(interactionSource) {
                interactionSource.interactions.collect {
                    // Only Release fires onClick, so a press that is cancelled by dragging away
                    // does not count as a tap.
                    if (it is PressInteraction.Release) {
                        currentOnClick()
                    }
                }
            }
        }
        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    // Every focus change is forwarded. YotiEditText uses it to set hasFocus and to
                    // mark the field as touched.
                    onFocusChanged(it.isFocused)
                }
                .focusRequester(focusRequester),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = LocalYotiTypography.current.editText.copy(color = textColor),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    onDone?.invoke()
                },
                onNext = {
                    if (onNext != null) onNext() else focusManager.moveFocus(FocusDirection.Down)
                }
            ),
            singleLine = !isMultiline,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource
        )
        // Declared after the text field in the Box, so the placeholder is drawn on top of the
        // empty input area.
        AnimatedVisibility(visible = hintVisible, enter = fadeIn(), exit = fadeOut()) {
            Text(
                text = hint,
                modifier = Modifier.fillMaxWidth(),
                color = if (enabled) LocalYotiColors.current.placeholderColor else
                    LocalYotiColors.current.disabledPlaceholderColor,
                style = LocalYotiTypography.current.editText
            )
        }
    }
}

/**
 * A read-only alias for value; reading it in composition subscribes to the state exactly as
 * reading value does.
 */
val MutableState<Boolean>.flag: Boolean
    get() = this.value
