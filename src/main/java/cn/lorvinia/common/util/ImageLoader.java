package cn.lorvinia.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Image loading through Glide.
 */
public class ImageLoader {

    /**
     * Loads url (http(s) address or local path) into the view, centre-cropped with corners
     * rounded by radiusDp.
     */
    public static void loadWithRoundedCorner(Context context, String url, ImageView imageView, int radiusDp) {
        int radiusPx = Math.max(1, DisplayUtil.dp2px(context, radiusDp));
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(radiusPx))
                .into(imageView);
    }
}
