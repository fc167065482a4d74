// Stand-in for zzhoujay RichText (not served by any registry here): shows HTML in a TextView with the platform's Html parser; a click
// on the text reports its image URLs (position 0) to the image click listener. Images are not drawn.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichText {
    public interface OnImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }

    private final String html;
    private OnImageClickListener imageClick;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public static void initCacheDir(Context context) {
    }

    public static void recycle() {
    }

    public RichText imageClick(OnImageClickListener listener) {
        imageClick = listener;
        return this;
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        final List<String> urls = new ArrayList<>();
        Matcher m = Pattern.compile("<img[^>]*\\ssrc=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
        while (m.find()) {
            urls.add(m.group(1));
        }
        if (imageClick != null && !urls.isEmpty()) {
            // Any tap on the text reports every image URL with position 0, unlike RichText, which
            // reports the tapped image's own index.
            textView.setOnClickListener(v -> imageClick.imageClicked(urls, 0));
        }
    }
}
