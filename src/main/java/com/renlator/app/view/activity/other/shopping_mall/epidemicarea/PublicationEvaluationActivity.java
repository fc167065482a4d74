/*
 * Lets the user rate one order item: it reads a MyOrderDetailsItemInfo from the launching intent,
 * shows it as the only row of a details list, and collects a star score, comment tags, up to three
 * photos and free text before submitting. The PublicationEvaluationController presenter supplies
 * the data. Star changes ask it for tags, which come back through showTags, and photo picks come
 * back through showSelection and onSelected. Activity and permission results are forwarded to it.
 * tagList and the photo adapter's list are the state shared by the UI callbacks and the submit
 * path. initViews must build the tag and photo adapters before any presenter callback arrives,
 * since those callbacks use them without null checks.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderDetailsItemInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.PublicationEvaluationTagInfo;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.balance.ShoppingTagCallBack;
import com.renlator.app.presenter.controller.balance.PublicationEvaluationController;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.click.PermissionHelper;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.shopping_mall.epidemicarea.MyOrderDetaiilsItemAdapter;
import com.renlator.app.view.adapter.other.shopping_mall.epidemicarea.PublicationEvaluationPhotoAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.renlator.app.view.widget.RatingBar;
import com.synofen.xlib.image.GlideHelper;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布评价
 */

public class PublicationEvaluationActivity extends BaseActivity<PublicationEvaluationController> implements ShoppingTagCallBack{

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;

    @BindView(R.id.tfl_type_tags)
    TagFlowLayout tfl_type_tags;
    /**
     * Backing list for tagAdapter. It is only created once, in initTagFlowLayout; showTags refills
     * it in place and onTagClicked flips its entries, so the adapter and the submit path read the
     * same objects.
     */
    private List<PublicationEvaluationTagInfo> tagList;
    private TagAdapter<PublicationEvaluationTagInfo> tagAdapter;

    @BindView(R.id.select_recycler_photo)
    RecyclerView select_recycler_photo;
    private PublicationEvaluationPhotoAdapter photoAdapter;

    @BindView(R.id.recycler_details_item_list)
    RecyclerView mRecyclerView;
    /**
     * Built on detailsList, so it shows whatever showOrderDetails puts into that list.
     */
    private MyOrderDetaiilsItemAdapter detailsAdapter;
    /**
     * Holds at most the single order item being rated; it is filled in place and never reassigned
     * after initPhotoAndDetailsLists.
     */
    private List<MyOrderDetailsItemInfo> detailsList;

    @BindView(R.id.ratingbar)
    RatingBar ratingbar;

    @BindView(R.id.tv_pf_number_value)
    TextView tv_pf_number_value;

    @BindView(R.id.content_tv)
    EditText content_tv;

    /**
     * 更多图片
     */
    private PhotoPickPopup popupWindow = null;

    /**
     * 列表是否正在滑动，用于暂停/恢复图片加载
     */
    private boolean isScrolling = false;

    /**
     * 订单详情数据
     */
    private MyOrderDetailsItemInfo orderDetailsItem = null;


    @Override
    public void initViews() {
        mCTitleBar.setup(true, getString(R.string.tip_comment_title), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        });

        try {
            // If the extra is missing or the cast fails, orderDetailsItem stays null. Then no tags
            // are loaded, no order row is shown, and the commit button sends nothing.
            orderDetailsItem = (MyOrderDetailsItemInfo) getIntent().getSerializableExtra("myOrderDetailsItemInfo");
        } catch (Exception e) {
            e.printStackTrace();
            orderDetailsItem = null;
        }
        // Both adapters must exist before showOrderDetails and loadCommentTags run, because the
        // details list and the tag callback write into them.
        initTagFlowLayout();
        initPhotoAndDetailsLists();

        // 初始化订单详情
        if (orderDetailsItem != null){
            showOrderDetails(orderDetailsItem);
            // Requests the tag set for a score of 5 before the user touches the stars; later star
            // changes reload tags through onRatingChanged.
            presenter.loadCommentTags(5);
        }
        setListeners();
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publication_evaluation;
    }

    @Override
    protected PublicationEvaluationController createPresenter() {
        return new PublicationEvaluationController();
    }

    @Override
    public void showSelection(List<String> url) {
        // Appends several picked paths at once, then re-checks whether the photo row should show.
        photoAdapter.addPhotos(url);

        // 调用显示隐藏相册
        updatePhotoVisibility();
    }

    @Override
    public void onSelected(String data) {
        photoAdapter.addPhoto(data);

        // 调用显示隐藏相册
        updatePhotoVisibility();
    }

    @Override
    public void onRemoved(String message) {
        if (!TextUtils.isEmpty(message))
            AppUtils.showShortTip(message);
    }

    @Override
    public int getCount() {
        // Reports the current number of attached photos through the ShoppingTagCallBack interface.
        return photoAdapter.getPhotos().size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded because the presenter, which PhotoPickPopup was given, handles the results of
        // the picking flow.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 设置监听
     */
    private void setListeners(){
        // 评价星星的点击
        ratingbar.setmOnStarChangeListener((mCurrentScore, status) -> onRatingChanged(mCurrentScore, status));
        // 标签的点击
        tfl_type_tags.setOnTagClickListener((view, position, parent) -> onTagClicked(view, position, parent));
    }

    /**
     * 更新是否显示图片容器
     */
    private void updatePhotoVisibility() {
        // The photo row is visible only when the adapter holds at least one path. A null adapter
        // or an empty list hides it.
        if (photoAdapter != null) {
            ArrayList<String> list = photoAdapter.getPhotos();
            if (list != null && list.size() > 0) {
                select_recycler_photo.setVisibility(View.VISIBLE);
            } else {
                select_recycler_photo.setVisibility(View.GONE);
            }
        } else {
            select_recycler_photo.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化图片添加列表 与 详单列表
     */
    private void initPhotoAndDetailsLists() {
        // 添加图片列表
        select_recycler_photo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tapping a photo opens the browser; removing one only needs a visibility re-check, since
        // the adapter updates its own list.
        photoAdapter = new PublicationEvaluationPhotoAdapter(this, new PublicationEvaluationPhotoAdapter.PhotoActionListener() {
            @Override
            public void onPhotoClick(ImageView view, int position) {
                try {
                    ArrayList<String> list = photoAdapter.getPhotos();
                    if (list != null && list.size() > 0) {
                        // Opens the full list at the tapped index, so the browser can page through
                        // every attached photo. A failed launch is caught and leaves this screen
                        // unchanged.
                        PhotoBrowseActivity.launchWithView(PublicationEvaluationActivity.this, list, position, view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPhotoRemove(String s) {
                // For example, removing the last photo leaves an empty list, and the row is
                // hidden.
                updatePhotoVisibility();
            }
        });
        select_recycler_photo.setAdapter(photoAdapter);




        // 详情列表(只显示一个详情)
        detailsList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailsAdapter = new MyOrderDetaiilsItemAdapter(detailsList, mRecyclerView, this);
        mRecyclerView.setAdapter(detailsAdapter);
        //监听RecyclerView的滑动
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Loading is resumed only if this listener paused it earlier, so an idle event
                    // without a prior drag or fling does nothing to Glide.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //当屏幕停止滚动，加载图片
                        if (isScrolling) {
                            GlideHelper.resumeLoading(PublicationEvaluationActivity.this);
                        }
                        isScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //当屏幕滚动且用户使用的触碰或手指还在屏幕上，停止加载图片
                        isScrolling = true;
                        GlideHelper.pauseLoading(PublicationEvaluationActivity.this);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //由于用户的操作，屏幕产生惯性滑动，停止加载图片
                        isScrolling = true;
                        GlideHelper.pauseLoading(PublicationEvaluationActivity.this);
                        break;
                }
            }
        });
        // The details list shows a single item, so no footer is needed.
        detailsAdapter.setHideFooter(true);
    }

    /**
     *  初始化标签控件
     */
    private void initTagFlowLayout(){
        tagList = new ArrayList<>();
        tagAdapter = new TagAdapter<PublicationEvaluationTagInfo>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, PublicationEvaluationTagInfo bean) {
                // The view is inflated against tfl_type_tags for layout params, without attaching
                // it; TagFlowLayout adds it itself.
                View view = LayoutInflater.from(PublicationEvaluationActivity.this).inflate(R.layout.publication_evaluation_tag_item, tfl_type_tags, false);
                TextView tvTag = (TextView) view.findViewById(R.id.tag_root_tv);
                tvTag.setText(bean.getValue());
                // The item's select flag alone decides the style: white text on the selected
                // background, or grey text on the plain one.
                if (bean.isSelect()) {
                    tvTag.setTextColor(getResources().getColor(R.color.white_ffffff));
                    tvTag.setBackgroundResource(R.drawable.publication_evaluation_tag_select_bg);
                } else {
                    tvTag.setTextColor(getResources().getColor(R.color.color_666666));
                    tvTag.setBackgroundResource(R.drawable.publication_evaluation_tag_none_bg);
                }
                return view;
            }

        };
        tfl_type_tags.setAdapter(tagAdapter);
    }

    /**
     * 评价改变的时候回调
     */
    private void onRatingChanged(float mCurrentScore ,int status){
        // The score is truncated before the request, so 3.5 asks for the tags of 3. A score of 0
        // or less keeps the current tags.
        if(mCurrentScore > 0){
            // 加载不同的评价
            int count = (int)mCurrentScore;
            presenter.loadCommentTags(count);
        }
        // Status 0 to 4 maps to rating_value1 to rating_value5; any other status leaves the label
        // text unchanged.
        switch (status) {
            case 0:
                tv_pf_number_value.setText(getResources().getString(R.string.rating_value1));
                break;
            case 1:
                tv_pf_number_value.setText(getResources().getString(R.string.rating_value2));
                break;
            case 2:
                tv_pf_number_value.setText(getResources().getString(R.string.rating_value3));
                break;
            case 3:
                tv_pf_number_value.setText(getResources().getString(R.string.rating_value4));
                break;
            case 4:
                tv_pf_number_value.setText(getResources().getString(R.string.rating_value5));
                break;
        }
    }

    /**
     * 标签点击的回调监听
     */
    private boolean onTagClicked(View view, int position, FlowLayout parent){
        try{
            // Toggles the tapped tag and redraws every tag. An out-of-range position throws inside
            // the try and changes nothing.
            PublicationEvaluationTagInfo item = tagList.get(position);
            item.setSelect(!item.isSelect());
            tagAdapter.notifyDataChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
        // This value is passed back to TagFlowLayout as the listener's result.
        return false;
    }

    @Override
    public void showTags(List<String> tags) {
        // Every call replaces all tags with new unselected entries, so selections made under the
        // previous star score are lost.
        tagList.clear();
        if (tags != null && tags.size() > 0) {
            PublicationEvaluationTagInfo info = null;
            for (int i = 0 ;i < tags.size(); i++){
                info = new PublicationEvaluationTagInfo();
                info.setValue(tags.get(i));
                info.setSelect(false);
                tagList.add(info);
            }
        }
        // Runs even when tags is null or empty, so the layout is cleared in that case.
        tagAdapter.notifyDataChanged();
    }

    /**
     * 显示订单详情
     */
    private void showOrderDetails(MyOrderDetailsItemInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }

        // The adapter works on a list, so the single item is wrapped in one before replacing
        // detailsList's contents.
        List<MyOrderDetailsItemInfo> list = new ArrayList<>();
        list.add(itemInfo);

        if (list.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            detailsList.clear();
            detailsList.addAll(list);
            detailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示更多图片
     */
    private void showPopupWindow(){
        try{
            // The popup is created on first use and reused afterwards, so repeated taps show the
            // same instance.
            if (popupWindow == null){
                popupWindow = new PhotoPickPopup(PublicationEvaluationActivity.this,presenter);
            }
            // It is anchored to the rootview layout and slides in at the bottom edge.
            View parent = findViewById(R.id.rootview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.image_add_photo, R.id.tv_liji_commit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image_add_photo:
                // Camera and storage groups are requested together. The popup opens only once both
                // are granted; on denial nothing happens.
                PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        ArrayList<String> list = photoAdapter.getPhotos();
                        // At most three photos: with three or more already attached, a tip is
                        // shown instead of the popup.
                        if (list != null && list.size() >= 3) {
                            AppUtils.showShortTip(getResources().getString(R.string.max_photo_item_value));
                            return;
                        }
                        showPopupWindow();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                }, Permission.Group.CAMERA, Permission.Group.STORAGE);
                break;
            case R.id.tv_liji_commit:
                try {
                    // Without an order item there is no id to attach the evaluation to, so the
                    // click is ignored.
                    if (orderDetailsItem == null){
                        break;
                    }
                    ArrayList<String> photos = photoAdapter.getPhotos();
                    // Selected tag values are joined with commas and no trailing comma. For tags
                    // A, B and C with A and C selected, count is 2: A is the first selected (index
                    // 1) and gets a comma, C is index 2 and is appended bare, giving "A,C". With
                    // nothing selected the string stays empty.
                    String tagsitems= "";
                    if (tagList != null && tagList.size() > 0) {
                        int count = 0;
                        for (int i = 0; i < tagList.size(); i++) {
                            if (tagList.get(i).isSelect()) {
                                count++;
                            }
                        }
                        int index = 0;
                        for (int i = 0; i < tagList.size(); i++) {
                            if (tagList.get(i).isSelect()) {
                                index++;
                                if (index == count) {
                                    tagsitems += tagList.get(i).getValue();
                                } else {
                                    tagsitems += tagList.get(i).getValue()+",";
                                }
                            }
                        }
                    }
                    // A null photo list is replaced by an empty one, so the presenter always
                    // receives a list.
                    if (photos != null && photos.size() > 0){
                        // The star score is truncated to an int here, so half-star values lose
                        // their fraction.
                        presenter.submitEvaluation(photos,content_tv.getText().toString(),(int)ratingbar.getmSelectedNumber(),orderDetailsItem.getId(),tagsitems);
                    }else {
                        presenter.submitEvaluation(new ArrayList<String>(),content_tv.getText().toString(),(int)ratingbar.getmSelectedNumber(),orderDetailsItem.getId(),tagsitems);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Dismisses the popup so its window does not outlive the activity, and releases the
            // rating bar's bitmaps.
            if (popupWindow != null){
                popupWindow.dismiss();
                popupWindow = null;
            }
            if(ratingbar != null){
                ratingbar.recycleBitmaps();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvaluationSuccess() {
        // 评论成功
        AppUtils.showShortTip(getResources().getString(R.string.evaluation_successful_value));
        // After the success tip, control passes to onRetry.
        onRetry();
    }
}
