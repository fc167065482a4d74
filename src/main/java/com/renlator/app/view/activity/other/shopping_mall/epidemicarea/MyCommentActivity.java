/*
 * Shows the user's comment on one order item: the item itself in a one-row list, then the author's
 * avatar, name, score, time, text and up to three images. initData reads the item from the
 * "myOrderDetailsItemInfo" intent extra, builds the list, shows the item and, if one exists,
 * passes its id to the presenter; showMyComment is the callback that fills the comment views.
 * Tapping the image row opens the photo browser over all comment images, starting at the first.
 * Glide loading pauses while the list scrolls.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyCommentInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderDetailsItemInfo;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.balance.MyCommentCallBack;
import com.renlator.app.presenter.controller.balance.MyCommentPresenter;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.shopping_mall.epidemicarea.MyOrderDetaiilsItemAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.renlator.app.view.widget.RatingBar;
import com.synofen.xlib.image.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseActivity<MyCommentPresenter> implements MyCommentCallBack {
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.recycler_details_item_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.image_user_header)
    CircleImageView image_user_header;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_pj_msg)
    TextView tv_pj_msg;
    @BindView(R.id.lin_images)
    LinearLayout lin_images;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;

    /**
     * The adapter holds this same list, so showOrderItem changes it in place instead of replacing
     * it.
     */
    private List<MyOrderDetailsItemInfo> orderItems;
    private MyOrderDetaiilsItemAdapter adapter;
    private MyOrderDetailsItemInfo orderItem = null;

    /**
     * Wraps the single item in a one-element list; a null item leaves the list empty.
     */
    private void showOrderItem(MyOrderDetailsItemInfo orderItem) {
        if (orderItem == null) {
            return;
        }

        List<MyOrderDetailsItemInfo> orderItems = new ArrayList<>();
        orderItems.add(orderItem);
        if (orderItems.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            // Clearing and refilling the shared list, then notifying, is what makes the adapter
            // see the new row.
            this.orderItems.clear();
            this.orderItems.addAll(orderItems);
            adapter.notifyDataSetChanged();
        }
    }

    private void setImageClickListener() {
        // The listener is set on the whole row, so a tap on any image opens the browser at index
        // 0.
        this.lin_images.setOnClickListener(v -> onImagesClick(v));
    }

    /**
     * Must run before showOrderItem, which uses the list and the adapter created here.
     */
    private void initRecyclerView() {
        this.orderItems = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter = new MyOrderDetaiilsItemAdapter(orderItems, mRecyclerView, this));
        // Pause image loading while the list scrolls, resume when it settles
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        GlideHelper.pauseLoading(MyCommentActivity.this);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Resume only if a drag or fling actually paused loading.
                        if (isScrolling) {
                            GlideHelper.resumeLoading(MyCommentActivity.this);
                        }
                        isScrolling = false;
                        break;
                }
            }
        });
        // Only one item is ever shown, so the adapter's footer is hidden.
        adapter.setHideFooter(true);
    }

    private boolean isScrolling = false;
    /**
     * Set by showMyComment; onImagesClick reads it.
     */
    private MyCommentInfo commentInfo = null;

    private void onImagesClick(View v) {
        // Does nothing until a comment with at least one image has arrived.
        if (commentInfo != null && commentInfo.getImages() != null && commentInfo.getImages().size() != 0) {
            try {
                // The list is cast to ArrayList; a failed cast is caught and printed, and the tap
                // then does nothing.
                PhotoBrowseActivity.launch(this, (ArrayList<String>) commentInfo.getImages(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setUpViews() {
        this.ratingbar.setMotion(false);
    }

    @Override
    protected MyCommentPresenter createPresenter() {
        return new MyCommentPresenter();
    }

    @Override
    public void showMyComment(MyCommentInfo commentInfo) {
        this.commentInfo = commentInfo;
        if (commentInfo != null) {
            GlideHelper.loadUrlWithIconIds(this, commentInfo.getUserAvatar(), image_user_header, R.drawable.empty_pic_head, R.drawable.empty_pic_head);
            tv_user_name.setText(commentInfo.getUserName());
            ratingbar.setSelectedNumber(commentInfo.getScore());
            // The creation time is formatted with the pattern "yyyy-MM-dd HH:mm:ss".
            tv_time.setText(DateUtils.formatTime(commentInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            tv_pj_msg.setText(commentInfo.getContent());

            List<String> images = commentInfo.getImages();
            if (images != null && images.size() > 0) {
                lin_images.setVisibility(View.VISIBLE);
                if (images.size() == 1) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                    GlideHelper.loadUrl(this, images.get(0), image1);
                } else if (images.size() == 2) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.GONE);
                    GlideHelper.loadUrl(this, images.get(0), image1);
                    GlideHelper.loadUrl(this, images.get(1), image2);
                } else if (images.size() > 2) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    GlideHelper.loadUrl(this, images.get(0), image1);
                    GlideHelper.loadUrl(this, images.get(1), image2);
                    GlideHelper.loadUrl(this, images.get(2), image3);
                }
            } else {
                lin_images.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void initData() {
        mCTitleBar.setup(true, getString(R.string.my_comment_value), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        });
        try {
            // A bad extra falls back to null, which leaves the list empty and sends no request.
            this.orderItem = (MyOrderDetailsItemInfo) getIntent().getSerializableExtra("myOrderDetailsItemInfo");
        } catch (Exception e) {
            e.printStackTrace();
            this.orderItem = null;
        }
        // Order matters: the views and list must exist before the item is shown.
        setUpViews();
        initRecyclerView();
        showOrderItem(this.orderItem);
        if (orderItem != null) {
            // The item's id is passed to the presenter, whose answer arrives at showMyComment.
            presenter.submitComment(this.orderItem.getId());
        }
        setImageClickListener();
    }
}
