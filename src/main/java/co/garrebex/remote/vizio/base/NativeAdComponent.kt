/*
 * Shows a native ad inside Compose. It asks NativeAdManager for an ad by unit id, with square
 * media and bottom-left AdChoices options, and watches the manager's readiness flow. Until that
 * flow reports ready, it draws a shimmering grey placeholder. Once the manager holds an ad,
 * layoutNativeAd inflates the caller's NativeAdView layout, binds each child found by its string
 * tag to the matching ad asset slot, and hands the ad to the view. When the AndroidView is
 * released, the manager handle is passed to disposeAd.
 */
package co.garrebex.remote.vizio.base

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import co.garrebex.mladkit.manager.NativeAdManager
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.util.shimmer.ShimmerBounds
import co.garrebex.remote.vizio.util.shimmer.rememberShimmer
import co.garrebex.remote.vizio.util.shimmer.shimmer
import co.garrebex.remote.vizio.util.shimmer.unclippedBoundsInWindow
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Only layoutId is read from builderConfig. The same modifier is applied to both the placeholder
 * and the ad view, so both take the same place in the parent layout.
 */
@Composable
fun NativeAdComponent(
    adUnitId: String,
    builderConfig: NativeAdBuilderConfig,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    val options = NativeAdOptions.Builder()
        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_SQUARE)
        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT)
        .build()

    // This runs on every recomposition with the same arguments, since the result is not remembered
    // here.
    val nativeAdManager = NativeAdManager.getNativeAd(context, adUnitId, options)

    // collectAsState recomposes this function whenever the readiness flow emits, and that is what
    // swaps the placeholder for the ad.
    val isAdReady by nativeAdManager.isAdReadyFlow.collectAsState()

    // The shimmer is measured against View bounds, so its bounds are supplied from the box's
    // window position in onGloballyPositioned below.
    val shimmer = rememberShimmer(ShimmerBounds.View)

    if (!isAdReady) {
        // Shimmering placeholder shown until the ad is ready
        Box(
            modifier = modifier
                .background(
                    Color(0xFF292929),
                    RoundedCornerShape(12.dp)
                )
                .shimmer(shimmer)
                .onGloballyPositioned {
                    // Passes the placeholder's unclipped window bounds to the shimmer after each
                    // layout, so the highlight sweeps across this box.
                    shimmer.updateBounds(
                        it.unclippedBoundsInWindow()
                    )
                }
        ) {
            // The placeholder row mimics the ad's shape: a 40dp icon square, a title bar that
            // takes the remaining width through weight 1, and a 72x30dp pill for the button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Color(0xFF292929),
                        RoundedCornerShape(12.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 18.dp)
                        .size(40.dp)
                        .background(
                            Color(0xFF535353),
                            RoundedCornerShape(4.dp)
                        )
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                        .background(
                            Color(0xFF535353),
                            RoundedCornerShape(4.dp)
                        )
                )
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(30.dp)
                        .width(72.dp)
                        .background(
                            Color(0xFF535353),
                            RoundedCornerShape(100.dp)
                        )
                )
            }
            // An orange "Ad" badge pinned to the top-end corner of the placeholder.
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .height(16.dp)
                    .width(25.dp)
                    .background(
                        Color(0xFFFA8C16),
                        RoundedCornerShape(8.dp)
                    )
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Ad",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }

    // Nothing below this line is drawn while the manager has no ad. A later recomposition
    // triggered by the readiness flow can reach this point once the ad is set.
    val nativeAd = nativeAdManager.ad ?: return

    // The factory runs once per AndroidView, so the ad is bound only when the view is first
    // created. No update block is given, so a later ad from the manager does not rebind it.
    AndroidView(
        factory = { layoutNativeAd(context, builderConfig.layoutId, nativeAd) },
        modifier = modifier,
        onRelease = { NativeAdManager.disposeAd(nativeAdManager) }
    )
}

/**
 * Each block looks up a child by its string tag, overwrites that tag with the enum's Int value,
 * and then assigns the view to its NativeAdView slot. A child whose tag is absent is skipped, so a
 * layout only needs to contain the assets it shows.
 */
private fun layoutNativeAd(
    context: Context,
    layoutId: Int,
    nativeAd: NativeAd
): View {
    val inflater = LayoutInflater.from(context)
    // The layout is inflated without a parent, so its root must be a NativeAdView or the cast
    // throws a ClassCastException.
    val adView = inflater.inflate(layoutId, null, false) as NativeAdView

    adView.findViewWithTag<TextView>(NativeAdTag.TITLE.tag)?.let {
        it.tag = NativeAdTag.TITLE.value
        it.text = nativeAd.headline
        adView.headlineView = it
    }

    adView.findViewWithTag<TextView>(NativeAdTag.BODY.tag)?.let {
        it.tag = NativeAdTag.BODY.value
        it.text = nativeAd.body
        // A missing body is set to GONE, so it takes no space in the layout.
        it.visibility = if (nativeAd.body == null) View.GONE else View.VISIBLE
        adView.bodyView = it
    }

    adView.findViewWithTag<TextView>(NativeAdTag.ADVERTISER.tag)?.let {
        it.tag = NativeAdTag.ADVERTISER.value
        it.text = nativeAd.advertiser
        adView.advertiserView = it
    }

    adView.findViewWithTag<AppCompatImageView>(NativeAdTag.ICON.tag)?.let {
        it.tag = NativeAdTag.ICON.value
        // Falls back to the first image when the ad has no icon drawable. If neither exists, the
        // image is cleared with null.
        val img = nativeAd.icon?.drawable ?: nativeAd.images.firstOrNull()?.drawable
        it.setImageDrawable(img)

        // A fallback image is not icon-shaped, so it is center-cropped to fill the square.
        if (nativeAd.icon?.drawable == null) {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        val shape = ShapeDrawable()
        // The eight radii give x and y for each of the four corners, 8 px each. The transparent
        // paint keeps the shape invisible, and its outline is what clipToOutline trims the image
        // to.
        shape.shape = RoundRectShape(floatArrayOf(8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f), null, null)
        shape.paint.color = Color.Transparent.toArgb()
        it.background = shape
        it.clipToOutline = true

        adView.iconView = it
    }

    adView.findViewWithTag<MediaView>(NativeAdTag.MEDIA.tag)?.let {
        it.tag = NativeAdTag.MEDIA.value
        adView.mediaView = it
    }

    adView.findViewWithTag<View>(NativeAdTag.RATING.tag)?.let {
        it.tag = NativeAdTag.RATING.value
        adView.starRatingView = it
    }

    adView.findViewWithTag<AdChoicesView>(NativeAdTag.ADCHOICES.tag)?.let {
        it.tag = NativeAdTag.ADCHOICES.value
        adView.adChoicesView = it
    }

    adView.findViewWithTag<View>(NativeAdTag.IMAGE.tag)?.let {
        it.tag = NativeAdTag.IMAGE.value
        adView.imageView = it
    }

    adView.findViewWithTag<View>(NativeAdTag.PRICE.tag)?.let {
        it.tag = NativeAdTag.PRICE.value
        adView.priceView = it
    }

    adView.findViewWithTag<View>(NativeAdTag.STORE.tag)?.let {
        it.tag = NativeAdTag.STORE.value
        adView.storeView = it
    }

    adView.findViewWithTag<Button>(NativeAdTag.CTA.tag)?.let {
        it.tag = NativeAdTag.CTA.value
        it.text = nativeAd.callToAction
        // Besides registering the button as callToActionView, the click is also forwarded directly
        // through performClick with the ad's extras.
        it.setOnClickListener {
            nativeAd.performClick(nativeAd.extras)
        }
        adView.callToActionView = it
    }

    // Called after all asset views are assigned, so the ad view knows every registered slot when
    // it receives the ad.
    adView.setNativeAd(nativeAd)
    return adView
}
