/*
 * Stand-in for Google Mobile Ads, which needs Google's servers and the Play services app. No ad is
 * fetched: loadAd reports onAdLoaded a moment later on the main thread, and the AdView then shows
 * a plain placeholder banner of its size.
 */
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/**
 * A banner's size in dp.
 */
class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

open class AdListener {
    open fun onAdLoaded() {
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adSize: AdSize? = null
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            val density = resources.displayMetrics.density
            addView(TextView(context).apply {
                text = "Ad"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.DKGRAY)
            }, LayoutParams(((adSize?.width ?: 320) * density).toInt(), ((adSize?.height ?: 50) * density).toInt()))
            adListener?.onAdLoaded()
        }
    }
}
