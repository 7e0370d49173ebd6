package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import nl.adapty.app.R

/** The assistant's round picture (its idle art, as the history rows draw it) at [size]. */
@Composable
fun AssistantAvatar(size: Dp, modifier: Modifier?) {
    Image(painterResource(R.drawable.adapty_idle), contentDescription = null,
        modifier = (modifier ?: Modifier).size(size).clip(CircleShape), contentScale = ContentScale.Fit)
}
