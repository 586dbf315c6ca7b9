/*
 * Renders the summary of an ended call: a caller heading, a circular logo, a five-star rating with
 * its count, and a note or notice below it. The entry point showEndedCall stacks showCallDetails
 * above showComments, which in turn uses showEntityLogo, showStarRating, showRating and one of
 * showBackgroundNote or showInformation. A null PhoneNumber is the loading state: the logo shows a
 * spinner, and the rating block stays hidden until the lookup arrives. All parts read the same
 * PhoneNumber, so when it changes from null to a value they all recompose together.
 */
package app.call.detail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.midavan.R
import app.model.OngoingCall
import app.model.PhoneNumber
import resources.textSizeResource
import shapes.TriangleShape
import theme.callInsiderColors
import ui.callBody
import ui.callLabel
import ui.callLogo
import ui.callTitle
import ui.logoBackgroundColor
import ui.starColor
import ui.starIcon

@Composable
fun showEndedCall(endedCall : OngoingCall, phoneNumber : PhoneNumber?, modifier: Modifier = Modifier )
{
	// Details come first and the comments block second, separated by a spacer whose height is a
	// dimension resource.
	Column(modifier = modifier,
		horizontalAlignment = Alignment.CenterHorizontally) {
		showCallDetails(endedCall, phoneNumber)
		Spacer(modifier = Modifier.height(dimensionResource(2131099746)))
		showComments(phoneNumber)
	}
}

@Composable
fun showCallDetails(endedCall : OngoingCall, phoneNumber:PhoneNumber?)
{
	// Keyed on phoneNumber, so the name is read again only when a different lookup result arrives;
	// a null lookup or a null name both give null here.
	val number = remember(phoneNumber){
		phoneNumber?.name
	}
	Column(
		horizontalAlignment = Alignment.CenterHorizontally) {
		// When the lookup has a name, that name is the heading; otherwise the heading falls back
		// to the call's own contact name and number.
		if(number != null){
			Text(text = number,
				modifier = Modifier.padding(horizontal = 16.dp),
				color = MaterialTheme.callInsiderColors.current,
				fontSize = textSizeResource(2131099731),
				textAlign = TextAlign.Center,
				overflow = TextOverflow.Ellipsis,
				maxLines = 2,
				style = MaterialTheme.typography.callTitle)
		}else{
			Row{
				// The contact name appears only when the call has a contact; the formatted number
				// is shown next to it in either case.
				if(endedCall.contact != null) {
					Text(text = endedCall.contact.name,
						style = MaterialTheme.typography.callTitle.copy(
							fontWeight = FontWeight.SemiBold),
						fontSize = textSizeResource(2131099731),
						color = MaterialTheme.callInsiderColors.current)
				}
				Text(text = endedCall.formattedNumber,
					style = MaterialTheme.typography.callTitle,
					fontSize = textSizeResource(2131099731),
					color = MaterialTheme.callInsiderColors.current)
			}
		}

		Spacer(modifier = Modifier.height(4.dp))
		Row(
			verticalAlignment = Alignment.CenterVertically,
			modifier = Modifier) {
			// The small uppercase app-name badge appears only when the heading shows a looked-up
			// name, so the viewer can tell where that name came from.
			if(number != null) {
				Row(
					modifier = Modifier
						.background(MaterialTheme.callInsiderColors.badgeBackground, RoundedCornerShape(50))
						.padding(horizontal = 4.dp),
					verticalAlignment = Alignment.CenterVertically) {
					Icon(
						painter = painterResource(id = R.drawable.ic_phone_24),
						contentDescription = stringResource(R.string.icon),
						modifier = Modifier.size(12.dp),
						tint = MaterialTheme.callInsiderColors.badgeContent
					)
					Spacer(modifier = Modifier.width(4.dp))
					Text(
						text = stringResource(R.string.app_name).uppercase(),
						modifier = Modifier.offset(y = (-0.5).dp),
						color = MaterialTheme.callInsiderColors.badgeContent,
						style = MaterialTheme.typography.callLabel
					)
				}
				Spacer(modifier = Modifier.width(4.dp))
			}
			// With a looked-up name, the second line repeats the formatted number; otherwise it
			// shows the lookup's locations, or the call's location when those are null.
			Text(
				text = if(number != null) endedCall.formattedNumber else phoneNumber?.locations ?: endedCall.location,
				modifier = Modifier.alpha(0.64f),
				style = MaterialTheme.typography.callBody,
				color = MaterialTheme.callInsiderColors.current,
			)
		}
	}
}
@Composable
fun showComments(phoneNumber:PhoneNumber?, modifier: Modifier = Modifier) {
	Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
		showEntityLogo(phoneNumber)
		Spacer(modifier = Modifier.height(16.dp))

		AnimatedVisibility(
			visible = phoneNumber != null,
			enter = fadeIn(),
			exit = fadeOut()
		) {
			Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
				showStarRating(phoneNumber)
				Spacer(modifier = Modifier.height(4.dp))
				showRating(phoneNumber)
				// What is shown below the rating depends on the entity type
				when(phoneNumber?.disabledNumber?.minus(1)) {
					1, 4 -> {
						val note = phoneNumber?.firstComment
						// An empty or whitespace-only comment shows nothing at all rather than an
						// empty note.
						if(!note.isNullOrBlank()) {
							showBackgroundNote(note)
						}
					}
					3, 5 -> showInformation(stringResource(R.string.comments_disabled_by_owner))
					2 -> showInformation(stringResource(R.string.comments_disabled))
					else -> {}
				}
			}
		}
	}
}
@Composable
fun showRating(phoneNumber : PhoneNumber?){
	val ratingsText =if (phoneNumber != null) {
		// For the disabled codes 3, 4 and 6, the count text appears even with zero ratings; with
		// ratingCount 0 and disabledNumber 3, the count string is shown with 0 instead of "not yet
		// rated".
		if(phoneNumber.ratingCount > 0 || phoneNumber.disabledNumber - 1 == 3 || phoneNumber.disabledNumber - 1 == 2 || phoneNumber.disabledNumber - 1 == 5) {
			stringResource(R.string.ratings, phoneNumber.ratingCount)
		}else
		{
			stringResource(R.string.not_yet_rated)
		}
	} else {
		stringResource(R.string.not_yet_rated)
	}
	Text(ratingsText, modifier = Modifier.padding(start = 4.dp).alpha(0.64f),
		style = MaterialTheme.typography.callBody,
		color = MaterialTheme.callInsiderColors.ratingText,
	)
}
@Composable
fun showEntityLogo(phoneNumber : PhoneNumber?, modifier: Modifier = Modifier)
{
	// A missing name gives the muted divider color as the base, and a named entity gets the logo
	// background; logoBackgroundColor may return null, in which case this base is used.
	val color = if(phoneNumber?.name == null) MaterialTheme.callInsiderColors.divider else MaterialTheme.callInsiderColors.logoBackground
	val logoColor = phoneNumber?.let { logoBackgroundColor(it, color) }
	Box(modifier = modifier.size(120.dp).background(
		color = logoColor ?: color,
		shape = CircleShape
	),
		contentAlignment = Alignment.Center
	) {
		// The spinner fades out as soon as a lookup arrives, even when that lookup has no name.
		AnimatedVisibility(
			visible = phoneNumber==null,
			enter = fadeIn(), exit = fadeOut()
		) {
			CircularProgressIndicator()
		}
		// A named entity with no ratings gets a generic company icon in place of its initial.
		if(phoneNumber?.name != null && phoneNumber.ratingCount == 0) {
			Icon(
				painter = painterResource(id = R.drawable.ic_company_24),
				contentDescription = stringResource(R.string.icon),
				tint = MaterialTheme.callInsiderColors.whiteText,
				modifier = Modifier.size(44.dp)
			)
		}else
		{
			// The name's first character is uppercased; a null lookup, a null name or an empty
			// name all show "?", dimmed only while loading.
			Text(
				text = phoneNumber?.name?.firstOrNull()?.uppercase() ?: "?",
				style = MaterialTheme.typography.callLogo.copy(fontSize = 48.sp),
				color = MaterialTheme.callInsiderColors.whiteText,
				modifier = Modifier.alpha(if(phoneNumber == null) 0.64f else 1f))
		}
	}

}

@Composable
fun showStarRating(phoneNumber : PhoneNumber?){
	Row(
		modifier = Modifier,
	) {
		// Each of the five positions asks starIcon and starColor for its own drawable and color,
		// so partly filled ratings can mix star shapes.
		for(index in 0..4) {
			val image = if(phoneNumber != null) {
				starIcon(phoneNumber, index)
			}else R.drawable.ic_star_24
			// While loading, every star is a plain star tinted with the divider color.
			val tint = if(phoneNumber == null){
				ColorFilter.tint(
					MaterialTheme.callInsiderColors.divider,
					BlendMode.SrcIn
				)
			}else{
				val starColors = starColor(
					phoneNumber,
					index,
					MaterialTheme.callInsiderColors.divider)
				// A null color from starColor means no filter, so the drawable keeps its own
				// colors.
				starColors?.let { color ->
					ColorFilter.tint(
						color,
						BlendMode.SrcIn
					)
				}
			}
			Image(
				painter = painterResource(image),
				contentDescription = stringResource(R.string.ranking_star),
				modifier = Modifier.size(32.dp),
				colorFilter = tint)
		}
	}
}
@Composable
fun showBackgroundNote(text:String){
	// Icon and text overlap in one Box: the bell sits at the bottom and the text at the top, and
	// each is pushed apart by its own dimension-resource padding.
	Box(modifier = Modifier){
		Icon(
			painter = painterResource(id = R.drawable.ic_bell_badge_24),
			contentDescription = stringResource(R.string.background),
			tint = MaterialTheme.callInsiderColors.highlight,
			modifier = Modifier
				.align(Alignment.BottomCenter)
				.padding(top = dimensionResource(2131099745))
				.size(56.dp)
		)
		// HTML line-break tags are turned into spaces so the comment flows within the three-line
		// limit.
		Text(text = text.replace("<br />", " "),
			textAlign = TextAlign.Center,
			overflow = TextOverflow.Ellipsis,
			maxLines = 3,
			modifier = Modifier
				.padding(start = 16.dp, end = 16.dp, top = dimensionResource(2131099744))
				.align(Alignment.TopCenter),
			style = MaterialTheme.typography.callBody,
			color = MaterialTheme.callInsiderColors.current,
		)
	}
	
}
@Composable
fun showInformation(text:String)
{
	Column(
		modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
		horizontalAlignment = Alignment.CenterHorizontally){

		// Small pointer above the information box
		Box(
			modifier = Modifier.width(12.dp).height(6.dp)
				.clip(TriangleShape())
				.background(MaterialTheme.callInsiderColors.highlight))
		// The triangle and the box share the highlight color, so the pointer looks attached to the
		// box.
		Row(
			modifier = Modifier
				.clip(MaterialTheme.shapes.small)
				.background(MaterialTheme.callInsiderColors.highlight)
				.padding(horizontal = 8.dp, vertical = 12.dp),
			verticalAlignment = Alignment.CenterVertically) {
			Icon(
				painter = painterResource(id = R.drawable.ic_information_variant_24),
				contentDescription = stringResource(R.string.information),
				modifier = Modifier.alpha(0.8f),
				tint = MaterialTheme.colors.onSurface
			)
			Spacer(modifier = Modifier.width(8.dp))
			Text(
				text = text,
				modifier = Modifier.alpha(0.8f),
				color = MaterialTheme.colors.onSurface,
				style = MaterialTheme.typography.body2)
		}
	}

}
