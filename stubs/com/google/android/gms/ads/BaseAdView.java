// Stand-in for the Google Mobile Ads SDK (AdMob): ads are not rebuilt here; it "loads" plain
// placeholder ads and answers the callbacks so the app's ad code runs.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BaseAdView extends ViewGroup {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    /**
     * From a layout: reads the attributes adSize (BANNER or MEDIUM_RECTANGLE) and adUnitId (text or
     * a string resource), declared in res/values/attrs_ads.xml as the SDK's own res would.
     */
    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int res = attrs.getAttributeResourceValue(i, 0);
            String value = res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
            if ("adUnitId".equals(name)) {
                adUnitId = value;
            } else if ("adSize".equals(name)) {
                adSize = "MEDIUM_RECTANGLE".equals(value) ? AdSize.MEDIUM_RECTANGLE
                        : "BANNER".equals(value) ? AdSize.BANNER : null;
            }
        }
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Posts the load: a blank unit id or no size fails as an invalid request; otherwise a plain
     * placeholder of the ad size is shown and the listener hears onAdLoaded.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (adUnitId == null || adUnitId.trim().isEmpty() || adSize == null) {
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                            "Invalid ad unit ID or ad size."));
                }
                return;
            }
            TextView placeholder = new TextView(getContext());
            placeholder.setText("An\u00fancio");
            placeholder.setTextColor(Color.WHITE);
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(Color.rgb(0x55, 0x6B, 0x8A));
            removeAllViews();
            addView(placeholder, new LayoutParams(adSize.getWidthInPixels(getContext()),
                    adSize.getHeightInPixels(getContext())));
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** Drops the shown ad and the listener; the view is not to be used afterwards. */
    public void destroy() {
        adListener = null;
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null && child.getVisibility() != GONE) {
            LayoutParams lp = child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        } else if (adSize != null) {
            width = adSize.getWidthInPixels(getContext());
            height = adSize.getHeightInPixels(getContext());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null || child.getVisibility() == GONE) {
            return;
        }
        // Centred in the space given, like the SDK's banner.
        int x = (right - left - child.getMeasuredWidth()) / 2;
        int y = (bottom - top - child.getMeasuredHeight()) / 2;
        child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
    }
}
