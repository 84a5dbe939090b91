/*
 * Implements the ImageEngine interface with Glide, handed out as one lazily created shared
 * instance. Folder covers are cropped, shrunk and given rounded corners; grid cells are cropped to
 * a fixed size; single images load with Glide's defaults.
 */
package com.cyvilor.cmlive.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cyvilor.cmlive.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class ImageEngineProvider implements ImageEngine {

    private static ImageEngineProvider instance;

    private ImageEngineProvider() {
    }

    /**
     * The instance is created on first call inside a lock on the class, with a second null check
     * so callers racing past the first check do not each create one.
     */
    public static ImageEngineProvider getInstance() {
        if (instance == null) {
            synchronized (ImageEngineProvider.class) {
                if (instance == null) {
                    instance = new ImageEngineProvider();
                }
            }
        }
        return instance;
    }

    /**
     * get and createEngine are aliases for getInstance and return the same object.
     */
    public static ImageEngineProvider get() {
        return getInstance();
    }

    public static ImageEngineProvider createEngine() {
        return getInstance();
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Requests a 180 by 180 centre-cropped bitmap scaled by 0.5, so the decoded image is 90 by
        // 90 pixels; ALL keeps both the source and the resized result in the disk cache.
        Glide.with(context).asBitmap().override(180, 180).centerCrop().sizeMultiplier(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.picture_icon_placeholder).load(url)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource wraps the bitmap in a drawable with an 8 pixel
                        // corner radius instead of setting it directly.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells load at 200 by 200 pixels, centre-cropped, with a different placeholder from
        // folder covers.
        Glide.with(context).load(url).override(200, 200).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {

    }
}
