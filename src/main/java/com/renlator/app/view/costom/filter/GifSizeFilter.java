/*
 * Rejects GIF files in the Matisse picker that are narrower or shorter than a minimum size in
 * pixels, or larger than a byte limit. constraintTypes names GIF as the only type this filter
 * applies to. filter returns null to accept an item, or an IncapableCause with a formatted message
 * to reject it.
 */
package com.renlator.app.view.costom.filter;

import android.content.Context;
import android.graphics.Point;

import com.renlator.app.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 限定GIF文件的 尺寸和大小
 */
public class GifSizeFilter extends Filter {

    private int minWidth;
    private int minHeight;
    private int maxSize;

    /**
     *
     * @param minWidth   图片的最小宽度 pixel
     * @param minHeight  图片的最小高度  pixel
     * @param maxSizeInBytes   图片的最大字节数  单位是 bytes
     */
    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return new HashSet<MimeType>() {
            {
                add(MimeType.GIF);
            }
        };
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items the base Filter does not select for checking, such as other types, are accepted
        // without reading their bounds.
        if (!needFiltering(context, item)) {
            return null;
        }

        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // Failing any one limit rejects the item. With minWidth 320, minHeight 320 and maxSize
        // 5242880, a 300x400 GIF fails on width alone. The message shows minWidth and maxSize
        // converted to megabytes.
        if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
            return new IncapableCause(1, context.getString(R.string.error_gif, minWidth,
                    String.valueOf(PhotoMetadataUtils.getSizeInMB(maxSize))));
        }

        return null;
    }
}
