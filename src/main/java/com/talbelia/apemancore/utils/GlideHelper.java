/*
 * Wraps Glide requests that load an image url into an ImageView. The rounded variants share
 * roundedOptions, which converts the radius from dp to pixels and applies a center crop before the
 * corners. Every request is tied to the given context's lifecycle through Glide.with.
 */
package com.talbelia.apemancore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide shortcuts for loading a url into an ImageView: plain, center-cropped with rounded corners
 * (radius in dp), and the same with placeholder and error images.
 */
public class GlideHelper {

    public static void load(Context context, String url, ImageView imageView) {
        // The image is loaded with no transformation, so the ImageView's own scale type applies.
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, int radiusDp) {
        Glide.with(context).load(url).apply(roundedOptions(context, radiusDp)).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholderResId,
                            int errorResId, int radiusDp) {
        // The placeholder is shown while loading, and the error image is shown if the load fails;
        // both are added on top of the rounded options.
        Glide.with(context).load(url)
                .apply(roundedOptions(context, radiusDp).placeholder(placeholderResId).error(errorResId))
                .into(imageView);
    }

    private static RequestOptions roundedOptions(Context context, int radiusDp) {
        // For example, a radius of 8 dp at density 2.75 gives 22 px; at least 1 px is kept, since
        // Glide's RoundedCorners rejects a radius of 0.
        int radiusPx = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
        // Center crop runs first, so the corners are cut from the cropped bitmap.
        return RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radiusPx)));
    }
}
