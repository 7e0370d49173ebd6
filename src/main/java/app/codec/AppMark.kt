package app.codec

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/**
 * The app's mark: a rounded accent tile with the initial, [size] dp square, optionally with the
 * app's name under it. The mascot artwork isn't in the tree, so the mark is drawn.
 */
@Composable
fun AppMark(size: Int, showsName: Boolean, modifier: Modifier?) {
    Column(
        modifier = (modifier ?: Modifier).testTag("app-mark"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Box(
            modifier = Modifier.size(size.dp)
                .clip(RoundedCornerShape((size * 0.28f).dp))
                .background(ColorPalette.accent())
                .semantics { contentDescription = "Adapty" },
            contentAlignment = Alignment.Center,
        ) {
            Text("A", color = Color.White, fontSize = (size * 0.5f).sp, fontWeight = FontWeight.Bold)
        }
        if (showsName) {
            Text("Adapty", color = ColorPalette.textPrimary(), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
