/*
 * Draws a header row for a company: a 44dp circle in the theme's card background colour holding a
 * white company icon, a 16dp gap, then the company name. The name is shown in the h6 style on at
 * most two lines and is cut with an ellipsis when it is longer. After each text layout, the name's
 * line count is written into remembered state.
 */
package app.call.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalMidaVanColors
import com.midavan.R

/**
 * Takes only the name to show and reads its colours from LocalMidaVanColors, so the circle and
 * icon follow the current theme.
 */
@Composable
fun CompanyHeader(companyName: String) {
    val isSingleLine = remember(companyName) { mutableStateOf(true) }

    // Row for the company icon and name
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Circular background for the company icon
        Box(
            modifier = Modifier
                .size(44.dp)
                .background(
                    color = LocalMidaVanColors.current.cardBackground,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon fills the centre of the 44dp circle; its content description comes from a
            // string resource so screen readers announce it.
            Icon(
                painter = painterResource(R.drawable.ic_company_24),
                contentDescription = stringResource(R.string.company_icon),
                tint = LocalMidaVanColors.current.white // Icon color
            )
        }

        // Spacer between icon and name
        Spacer(modifier = Modifier.width(16.dp))
        // Text layout reports whether the name fits on one line, which is written into
        // isSingleLine. Because that state is keyed on companyName, a new name starts it again at
        // true until the next layout.
        Column {
            // Display the company name
            Text(
                text = companyName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                onTextLayout = { textLayoutResult ->
                    isSingleLine.value = textLayoutResult.multiParagraph.lineCount == 1
                },
                style = MaterialTheme.typography.h6
            )
        }
    }
}
