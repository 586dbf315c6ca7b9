package app.comments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.model.PhoneNumber
import app.theme.LocalMidaVanColors
import ui.logoBackgroundColor
import com.midavan.R

@Composable
fun RatingBadge(
  phoneNumber: PhoneNumber?,
  modifier: Modifier,
  textStyle: TextStyle,
) {
  // With no phone number the circle is white at 16% alpha, and backgroundFor gets that same value
  // as its fallback.
  Box(
    modifier =
      modifier
        .background(
          color = phoneNumber
            ?.let { logoBackgroundColor(it, LocalMidaVanColors.current.white.copy(alpha = 0.16f)) }
            ?: LocalMidaVanColors.current.white.copy(alpha = 0.16f),
          shape = CircleShape,
        ),
    contentAlignment = Alignment.Center,
  ) {
    // Progress indicator shown while no phone number is available
    AnimatedVisibility(
      visible = phoneNumber == null,
      enter = fadeIn(),
      exit = fadeOut(),
      content = visibilityContent,
    )
    // companyName holds the number's name; a non-null value with zero ratings shows the company
    // icon instead of text.
    val companyName: String? = phoneNumber?.name
    // The name's first letter, or "?" when there is no name.
    // Without a number, "?" is drawn dimmed beneath the progress indicator while it fades out.
    val companyCharacter: String = phoneNumber?.name?.firstOrNull()?.uppercase() ?: "?"
    if (companyName != null && phoneNumber != null && phoneNumber.ratingCount == 0) {
      Icon(
        painter = painterResource(id = R.drawable.ic_company_24),
        contentDescription = stringResource(id = R.string.icon),
        modifier =
          Modifier
            .size(44.dp)
            .alpha(0.64f),
        tint = LocalContentColor.current,
      )
    } else {
      // Full opacity only once a number exists; the "?" placeholder stays at 64%.
      Text(
        modifier = Modifier.alpha(if (phoneNumber != null) 1f else 0.64f),
        text = companyCharacter,
        style = textStyle,
        color = LocalMidaVanColors.current.onSurface,
      )
    }
  }
}
