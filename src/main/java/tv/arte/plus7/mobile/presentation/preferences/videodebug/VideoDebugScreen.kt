/*
 * Builds a debug screen for overriding video streams with a fixed URL. VideoDebugScreen reads
 * state from the view model and passes values and callbacks down to StreamTestSection, which
 * stacks four parts: an override switch, the active URL, a text field with a save button, and a
 * list of URLs to pick from. The text field, its save button and the list buttons are enabled only
 * while the override switch is on. Saving typed text and picking a list entry both go to the same
 * save callback. No section keeps its own state.
 */
package tv.arte.plus7.mobile.presentation.preferences.videodebug

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import theme.AppColors
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.compose.component.TextButton

@Composable
fun CurrentUrlSection(
    currentUrl: String
) {
    Spacer(Modifier.height(12.dp))
    Text("Currently active URL", fontSize = 14.sp)
    Spacer(Modifier.height(12.dp))
    
    // Keyed on currentUrl, so the text is recomputed whenever the active URL changes; an empty or
    // whitespace-only value such as "  " shows the placeholder instead.
    val displayedUrl by remember(currentUrl) { mutableStateOf(currentUrl.ifBlank { "Select or Enter URL" }) }
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .border(1.dp, AppColors.borderColor)
                .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        // Five lines give long URLs room to wrap without letting them push the sections below off
        // the screen.
        Text(
            text = displayedUrl,
            fontSize = 16.sp,
            maxLines = 5
        )
    }
    
    Spacer(Modifier.height(12.dp))
}

@Composable
fun CustomUrlSection(
    url: String,
    onUrlChange: (String) -> Unit,
    enabled: Boolean,
    onSave: (String) -> Unit
) {
    Spacer(Modifier.height(12.dp))
    Text("Enter your own", fontSize = 14.sp)
    Spacer(Modifier.height(12.dp))
    // The field is controlled: it shows only the url passed in, and each keystroke goes to
    // onUrlChange, so typed text appears only once the caller feeds the new value back.
    TextField(
        value = url,
        onValueChange = onUrlChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        trailingIcon = {
            ClickableIcon(
                onClick = { onUrlChange("") },
                enabled = enabled
            )
        }
    )
    Spacer(Modifier.height(12.dp))
    // Sends the url given to this composition, i.e. the text last passed back in, not any local
    // copy.
    TextButton(
        label = "Save Url",
        onClick = { onSave(url) },
        enabled = enabled
    )
    Spacer(Modifier.height(12.dp))
}

@Composable
fun OverrideSwitchSection(
    overrideActive: Boolean,
    onToggle: (Boolean) -> Unit,
    onChange: (String) -> Unit
) {
    Spacer(Modifier.height(12.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("Override streams", fontSize = 14.sp)
        Switch(
            checked = overrideActive,
            onCheckedChange = {
                onToggle(it)
                onChange(if (it) "Override streams enabled" else "Override streams disabled")
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = AppColors.activeColor,
                checkedTrackColor = AppColors.activeColor.copy(alpha = 0.2f),
                uncheckedThumbColor = AppColors.inactiveColor
            )
        )
    }
    Spacer(Modifier.height(12.dp))
}

@Composable
fun SelectionListSection(
    items: List<String>,
    overrideActive: Boolean,
    setNewActiveVideoUrl: (String) -> Unit
) {
    Spacer(Modifier.height(12.dp))
    Text("Select Url", fontSize = 14.sp)
    Spacer(Modifier.height(12.dp))
    LazyColumn {
        // Each button sends its own string, so duplicate entries give separate buttons that send
        // the same value.
        items(items) { item ->
            TextButton(
                label = item,
                onClick = { setNewActiveVideoUrl(item) },
                enabled = overrideActive
            )
        }
    }
}

@Composable
fun ClickableIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // With enabled false the click handler is ignored, but the icon is still drawn.
    Icon(
        // drawable resource id
        painter = painterResource(R.drawable.ic_video_debug),
        contentDescription = "",
        modifier = modifier.clickable(enabled = enabled, onClick = onClick)
    )
}

@Composable
fun StreamTestSection(
    modifier: Modifier,
    overrideActive : Boolean,
    currentUrl : String,
    url: String,
    items : List<String>,
    onToggle: (Boolean) -> Unit,
    onChange: (String) -> Unit,
    onSave: (String) -> Unit,
    onSnackBar: (String) -> Unit
) {

    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text("Stream Test", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // This section's onChange receives the snackbar callback, while the screen-level onChange
        // is wired to the text field below.
        OverrideSwitchSection(
            overrideActive = overrideActive,
            onToggle = onToggle,
            onChange = onSnackBar
        )
        Divider(thickness = 1.dp, color = Color.Black)
        CurrentUrlSection(
            currentUrl = currentUrl
        )
        Divider(thickness = 1.dp, color = Color.Black)
        CustomUrlSection(
            url = url,
            onUrlChange = onChange,
            enabled = overrideActive,
            onSave = onSave
        )
        Divider(thickness = 1.dp, color = Color.Black)
        // List selection is routed to onSave, the same callback as the Save Url button.
        SelectionListSection(
            items = items,
            overrideActive = overrideActive,
            setNewActiveVideoUrl = onSave
        )
    }
}

@Composable
internal fun VideoDebugScreen(model: VideoDebugViewModel, showSnackBar : (String) -> Unit) {
    // These two flows need initial values, false and "", which are shown until their first
    // emission; the two later ones are collected without one, so they must be StateFlows.
    // Collection follows the lifecycle and pauses while it is below STARTED.
    val overrideActive by model.overrideActiveFlow.collectAsStateWithLifecycle(false)
    val currentUrl by model.overrideUrlFlow.collectAsStateWithLifecycle("")
    val url by model.currentUrlState.collectAsStateWithLifecycle()
    
    val urlList by model.urlListState.collectAsStateWithLifecycle()
    
    // Each callback forwards to one model method: toggle to setOverrideActive, text edits to
    // setOverrideUrl, save and list picks to saveUrl.
    StreamTestSection(
        modifier = Modifier,
        overrideActive = overrideActive,
        currentUrl = currentUrl,
        url = url,
        items = urlList,
        onToggle = {model.setOverrideActive(it)},
        onChange = {model.setOverrideUrl(it)},
        onSave = {model.saveUrl(it)},
        onSnackBar = showSnackBar
    )
}
