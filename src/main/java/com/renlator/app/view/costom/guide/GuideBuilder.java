/*
 * Supplies the guide library's Component view: a padded white text hint built fresh on each
 * getView call. A tap on it calls hideGuide on the callback if one is set; the callback is read at
 * tap time, so it may be set before or after the view is built.
 */
package com.renlator.app.view.costom.guide;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.DensityUtils;
import com.synofen.xlib.guide.Component;

/**
 * The hint shown under the highlighted order button; a tap on it asks the screen to hide the guide.
 */
public class GuideBuilder implements Component {
    public interface GuideCallback {
        void hideGuide();
    }

    private GuideCallback guideCallback;

    public void setGuideCallback(GuideCallback guideCallback) {
        this.guideCallback = guideCallback;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        TextView hint = new TextView(inflater.getContext());
        // 8dp on each side, converted to pixels through DensityUtils.
        int padding = DensityUtils.dp2px(inflater.getContext(), 8);
        hint.setPadding(padding, padding, padding, padding);
        hint.setTextColor(Color.WHITE);
        hint.setText(R.string.guide_order_from_page);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideCallback != null) {
                    guideCallback.hideGuide();
                }
            }
        });
        return hint;
    }
}
