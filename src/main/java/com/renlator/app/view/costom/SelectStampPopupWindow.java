/*
 * Shows a full-screen popup where the user picks stamps to offset a price, loading the stamp list
 * page by page from a StampDataSupport. The constructor registers an observer and requests the
 * first page. Each later page is requested when the NestedScrollView reaches its bottom, as long
 * as hasMore is true. Responses are appended to stamps, and showStamps switches between a list
 * mode and an empty mode, recording the mode in the sure button's tag. The adapter reports
 * selections through onSelectionChanged, which updates the tip and offset texts. The sure button
 * then either returns the selected ids and the amount to StampConfirmListener or opens a page for
 * getting stamps.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.StampData;
import com.renlator.app.model.datasupport.StampDataSupport;
import com.renlator.app.model.dto.StampDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.SelectStamp_Adapter;
import com.renlator.app.view.costom.dialog.StampExplainDialog;
import com.renlator.app.view.costom.weight.BasePopupWindow;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class SelectStampPopupWindow extends BasePopupWindow implements SelectStamp_Adapter.StampItemSelectListener {
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodate)
    LinearLayout mNoData;
    @BindView(R.id.surebt)
    TextView mSure;
    @BindView(R.id.ContentRel)
    RelativeLayout mContentRel;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.recy_lly)
    LinearLayout mRecyLly;
    @BindView(R.id.nscrollerview)
    NestedScrollView scrollView;
    @BindView(R.id.stamp_tiptv)
    TextView mStampTipTv;
    @BindView(R.id.stamp_dikoutv)
    TextView mStampDiKou;
    Context context;
    /**
     * The next page to request. It starts at 1 and advances only after a status-0 response.
     */
    int page = 1;
    List<StampDto> stamps = new ArrayList<>();
    int pageSize = 20;
    /**
     * Replaced as a whole by onSelectionChanged. totalPrice is the selected total in hundredths of
     * the price unit, as the divisions by 100 below show.
     */
    List<Long> selectedIds = new ArrayList<>();
    int totalPrice=0;
    private StampDataSupport dataSupport;
    SelectStamp_Adapter adapter;
    StampConfirmListener listener;
    boolean loadEnabled;
    /**
     * Cleared once a page after the first returns fewer than pageSize items; requestStamps sends
     * nothing after that.
     */
    boolean hasMore = true;
    /**
     * Parsed with new BigDecimal in several places, so it must be a numeric decimal string.
     */
    String priceBySender;
    long requestId;

    public SelectStampPopupWindow(Context context, StampConfirmListener listener,String priceBySender,long requestId) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.priceBySender = priceBySender;
        this.requestId = requestId;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_selectstamp, null);
        ButterKnife.bind(this, contentView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list scrolls as part of the NestedScrollView, and that
        // view's scroll listener below drives paging.
        mRecyclerView.setNestedScrollingEnabled(false);
        dataSupport = new StampDataSupport()
                .addObserver("TAG_LIST", new Observer<StampData>() {
                    @Override
                    public void onDataChange(BaseResponse<StampData> info) {
                        // Status 0 is success. Status 701 shows what is already loaded, which
                        // gives the empty mode if nothing has loaded yet. Any other status, or a
                        // null response, only stops the adapter's loading state.
                        if (info == null || (info.status != 0 && info.status != 701 )) {
                            stopLoadMore();
                        } else if(info.status == 701){
                            stopLoadMore();
                            showStamps(stamps);
                        }else {
                            onSuccess();
                            // The short-page check skips page 1. A first page of 5 items leaves
                            // hasMore true, so reaching the bottom still requests page 2. If page
                            // 2 then returns 3 items, hasMore turns false and the no-more tip
                            // appears.
                            if (info.data.data.size() < pageSize && page>1) {
                                hasMore = false;
                                AppUtils.showShortTip(SelectStampPopupWindow.this.context.getString(R.string.tip_no_more));
                            }
                            // page advances before showStamps runs, so after the first successful
                            // load it is 2; showStamps uses that value to show the initial tip.
                            page += 1;
                            stamps.addAll(info.data.data);
                            showStamps(stamps);
                        }
                    }
                });
        // The request goes out before setContentView; the observer fills the views when the
        // response arrives.
        requestStamps();

        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.FragmentDialogAnimation);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // load the next page once scrolled to the bottom
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    requestStamps();
                }
            }
        });
    }

    @OnClick({R.id.imageView_close,R.id.explaintv,R.id.surebt})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.imageView_close:
                dismiss();
                break;
            case R.id.surebt:
                // The tag set in showStamps picks the mode: 0 confirms the selection, 1 opens the
                // page for getting stamps. Pressing before the first response leaves the tag null,
                // and the press is ignored.
                if(mSure.getTag()==null) {
                    break;
                }
                if(((Integer)mSure.getTag())==0) {
                    // totalPrice becomes a two-decimal string, for example 1250 gives "12.50".
                    // Dividing an int by 100 at scale 2 is exact, so RoundingMode.UP never changes
                    // the value.
                    listener.onStampsConfirmed(selectedIds,""+ new BigDecimal(totalPrice).divide(BigDecimal.valueOf(100),2, RoundingMode.UP));
                }else {
                    AppNavigator appNavigator = new AppNavigator(context);
                    appNavigator.openFullBrowse(new NewConstants().SHARE_GUANGGAO_URL);
                }
                dismiss();
                break;
            case R.id.explaintv:
                StampExplainDialog dialog = new StampExplainDialog(context);
                dialog.show();
                break;
            default:
                break;
        }
    }
    /**
     * Called by the adapter with the current selection. The remaining amount (tag) and the offset
     * (diKou) come from totalPrice in hundredths, set against priceBySender. With priceBySender
     * "30.00" and totalPrice 1250, 12.50 is below 30.00, so tag is "17.50" and diKou is "12.50".
     * With totalPrice 3550, 35.50 is not below 30.00, so tag is "0" and diKou is "30.00", which
     * caps the offset at the price.
     */
    @Override
    public void onSelectionChanged(List<Long> ids, int totalPrice) {
        selectedIds = ids;
        this.totalPrice=totalPrice;
        mStampDiKou.setVisibility(View.VISIBLE);
        String tag = "";
        String diKou="";
        // compareTo returns -1 only when the selected total is strictly below the price; an equal
        // total takes the else branch and gives tag "0".
        if(BigDecimal.valueOf(this.totalPrice).divide(BigDecimal.valueOf(100),2, RoundingMode.DOWN).compareTo(new BigDecimal(this.priceBySender))==-1){
            tag = "" + new BigDecimal(this.priceBySender).subtract(BigDecimal.valueOf(totalPrice).divide(BigDecimal.valueOf(100),2, RoundingMode.UP));
            diKou=""+BigDecimal.valueOf(totalPrice).divide(BigDecimal.valueOf(100),2, RoundingMode.DOWN);
        }else{
            tag = "0";
            diKou = this.priceBySender;
        }
        // The tip shows the remaining amount and the number of selected ids.
        mStampTipTv.setText(context.getString(R.string.tip_stamptipmessage, tag, ""+ids.size()));
        mStampDiKou.setText("¥" + diKou);
    }

    /**
     * Does nothing once hasMore is false. Otherwise it requests the page held in page, and the
     * result comes back through the observer set up in the constructor.
     */
    void requestStamps(){
        if(hasMore) {
            dataSupport.getStampListRequst(1, page, pageSize, true, 0,requestId);
        }
    }

    /**
     * Turns off the adapter's appending state after a failed or 701 response; does nothing before
     * the adapter exists.
     */
    public void stopLoadMore() {
        if (adapter != null) {
            adapter.setAppending(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the adapter on the first call and afterwards hands it the list again. The mode
     * depends on this.stamps rather than the parameter, though both callers pass that same field.
     * A non-empty list shows the list and sets tag 0 (confirm); an empty one shows the no-data
     * view and sets tag 1 (get stamps).
     */
    void showStamps(List<StampDto>stamps){
        if(adapter==null){
            adapter = new SelectStamp_Adapter(stamps,mRecyclerView,this,priceBySender);
            mRecyclerView.setAdapter(adapter);
        }else {
            adapter.setItems(stamps);
            adapter.notifyDataSetChanged();
        }
        if(this.stamps.size()>0){
            scrollView.setVisibility(View.VISIBLE);
            mRecyLly.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
            mContentRel.setBackgroundColor(ContextCompat.getColor(context,R.color.colorcatalogbg));
            mLine.setVisibility(View.GONE);
            mSure.setText(context.getString(R.string.confirm2));
            mSure.setTag(0);
            // Only while page is 2, that is right after the first page has loaded, the tip is
            // reset to the initial message and the offset line is hidden. Later pages leave the
            // selection text as it is.
            if(page==2){
                mStampTipTv.setText(context.getString(R.string.tip_stamptipmessage2,this.priceBySender));
                mStampDiKou.setVisibility(View.GONE);
            }
        }else {
            scrollView.setVisibility(View.GONE);
            mRecyLly.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
            mContentRel.setBackgroundColor(ContextCompat.getColor(context,R.color.white_ffffff));
            mLine.setVisibility(View.VISIBLE);
            mSure.setText(R.string.tip_getstampnote);
            mSure.setTag(1);
            mStampTipTv.setText(context.getString(R.string.tip_stamptipmessage3,this.priceBySender));
            mStampDiKou.setVisibility(View.GONE);
        }
    }

    /**
     * Runs for each status-0 response before the new items are added. It puts the adapter back
     * into appending and ends its loading state, but does nothing on the first response because
     * showStamps has not yet created the adapter.
     */
    public void onSuccess() {
        if (adapter != null) {
            adapter.setAppending(true);
            adapter.finishLoading();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the selected stamp ids and the offset as a two-decimal string.
     */
    public interface StampConfirmListener {
        void onStampsConfirmed(List<Long>selectedIds,String diKouPrice);
    }
}
