/*
 * FrameLayout wrapping a ViewPager image carousel with dot indicators and an optional weight
 * label. setImages is the one entry point and runs only once per instance. It copies the URLs and
 * builds an ImagePagerAdapter that creates and starts loading one ImageView per URL up front. It
 * then installs a page listener, draws the dots and weight, and shows currentPosition.
 * PageChangeListener moves the highlighted dot and jumps to the other end when a drag stops at the
 * first or last page without settling. Taps on an image report the copied URL list and the page
 * index.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.Logger;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class ViewPageImgView extends FrameLayout {
    ViewPager viewPager;
    LinearLayout dotGroup;
    RelativeLayout shapeLayout;
    TextView weightText;
    /**
     * Index of the highlighted dot and current page; it starts at 0 and is updated only in
     * onPageSelected.
     */
    private int currentPosition = 0;
    /**
     * Copy of the URLs handed to the click listener, so clicks report the list as it was at
     * setImages.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    ImagePagerAdapter adapter;
    OnImageClickListener listener;
    /**
     * Set by the first setImages call; later calls store the new weight but return before anything
     * is redrawn.
     */
    boolean loaded;
    String weight;
    public ViewPageImgView(@NonNull Context context) {
        super(context);
        initView(context);
    }
    public ViewPageImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public ViewPageImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The child is inflated without a parent, so its own root layout params are dropped and the
     * params passed to addView decide its size.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View child = inflater.inflate(R.layout.viewpage_item, null);
        viewPager = (ViewPager) child.findViewById(R.id.view_pager);
        dotGroup = (LinearLayout) child.findViewById(R.id.dotgroup);
        shapeLayout = (RelativeLayout) child.findViewById(R.id.shaperel);
        weightText = (TextView) child.findViewById(R.id.weighttv);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(child, layoutParams);
    }

    /**
     * Dots are built only for more than one image, and are added without clearing existing ones,
     * relying on setImages running once. For 3 images this adds three 10x10 px dots with 20 px
     * right margins. weight must be non-null because of equals; "0" hides the label. Only the
     * single-image branch sets the shape layout background, transparent for "0" and dimmed
     * otherwise.
     */
    private void updateDots(int size) {
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                ImageView dotView = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
                layoutParams.setMargins(0, 0, 20, 0);
                dotView.setLayoutParams(layoutParams);
                dotView.setImageResource(R.drawable.ic_icon_point);
                dotGroup.addView(dotView);
            }
            ((ImageView) dotGroup.getChildAt(currentPosition)).setImageResource(R.drawable.ic_checkpoint);
            if (weight.equals("0")) {
                weightText.setVisibility(GONE);
            } else {
                weightText.setVisibility(VISIBLE);
                weightText.setText(AppUtils.formatDecimal(weight) + "kg");
            }
        } else {
            if (weight.equals("0")) {
                weightText.setVisibility(GONE);
                shapeLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorTransparent));
            } else {
                weightText.setVisibility(VISIBLE);
                weightText.setText(AppUtils.formatDecimal(weight) + "kg");
                shapeLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_55000000));
            }

        }
    }

    private void showCurrentItem() {
        viewPager.setCurrentItem(currentPosition);
    }

    class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> views = new ArrayList<>();

        /**
         * Returns null for an empty list or a position at or past the end.
         */
        public Object getViewAt(int position) {
            if (views == null || views.size() == 0 || position >= getCount()) {
                return null;
            }
            return views.get(position);
        }

        /**
         * Glide requests on the old views are cleared before those views are dropped. Then one
         * CENTER_CROP ImageView per URL is created and loading starts at once, so every image
         * loads regardless of which page is visible. An exception stops the loop, leaving only the
         * views built so far.
         */
        public void setImageUrls(ArrayList<String> imgResIds) {
            if (views != null && views.size() > 0) {
                for (int position = 0; position < views.size(); position++) {
                    GlideHelper.clearView(getContext(), views.get(position));
                }
                views.clear();
            }
            try {
                for (int position = 0; position < imgResIds.size(); position++) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideHelper.loadUrl(getContext(),imgResIds.get(position),imageView);
                    views.add(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            try {
                if (position < views.size()) {
                    GlideHelper.clearView(getContext(), views.get(position));
                    ((ViewPager) container).removeView(views.get(position));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            if (views == null) {
                return 0;
            }
            return views.size();
        }

        /**
         * Returns the view's index in the list. A view that is not found gives -1, the same value
         * as PagerAdapter.POSITION_UNCHANGED.
         */
        @Override
        public int getItemPosition(Object object) {
            return views.indexOf(object);
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            try {
                if (position < views.size()) {
                    ImageView imageView = views.get(position);
                    ((ViewPager) container).addView(imageView);
                    imageView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onImageClick(imageUrls, position);
                        }
                    });
                    return views.get(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the ImageView itself, so identity comparison is enough.
            return view == object;
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Records whether the last drag ended in a settle phase; a drag that goes straight to idle
         * leaves it false.
         */
        boolean isSettling = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isSettling = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    isSettling = true;
                    break;
                // With 4 pages, a drag that ends on page 3 without settling jumps to page 0, and
                // one on page 0 jumps to page 3. With a single page the first test matches and
                // page 0 is set again.
                case ViewPager.SCROLL_STATE_IDLE:
                    // Dragging past either end without settling wraps around to the other end
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isSettling) {
                        viewPager.setCurrentItem(0);
                    } else if (viewPager.getCurrentItem() == 0 && !isSettling) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // With one image there are no dots, so getChildAt returns null and both updates are
            // skipped, but currentPosition is still tracked.
            ImageView current = (ImageView) dotGroup.getChildAt(position);
            ImageView old = (ImageView) dotGroup.getChildAt(currentPosition);
            if (current != null) {
                current.setImageResource(R.drawable.ic_checkpoint);
            }
            if (old != null) {
                old.setImageResource(R.drawable.ic_icon_point);
            }
            currentPosition = position;
        }
    }

    /**
     * weight is stored before the loaded check. Exceptions, including a null weight reaching
     * equals, are caught and logged, which can leave the view only partly set up.
     */
    public void setImages(ArrayList<String> images, OnImageClickListener listener,String weight) {
        this.weight = weight;
        try {
            if (loaded)
                return;
            loaded = true;
            this.listener = listener;
            imageUrls.clear();
            imageUrls.addAll(images);
            adapter = new ImagePagerAdapter();
            adapter.setImageUrls(images);
            viewPager.setAdapter(adapter);
            // This is the pager's single page-change listener; setting it replaces any previous
            // one.
            viewPager.setOnPageChangeListener(new PageChangeListener());
            updateDots(images.size());
            // Shows currentPosition, which is 0 on the first load, matching the highlighted first
            // dot.
            showCurrentItem();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("e-------->" + e.toString());
        }
    }

    public interface OnImageClickListener {
        void onImageClick(ArrayList<String> imgUrl, int index);
    }


}
