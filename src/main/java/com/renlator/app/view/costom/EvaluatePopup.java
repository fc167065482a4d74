/*
 * Displays one comment with its author, time, like count and replies in a full-screen window, and
 * relays like and reply actions to an EvaluateListener. The constructor binds the bean's fields
 * and, when the bean holds a reply list, a BbsEvaluateItemListAdapter over that list; a missing or
 * empty list shows the empty view instead. The popup sends nothing itself: like and send taps go
 * to the listener. updateZanState and onCommentSent refresh the display from the stored
 * evaluateBean.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.R;
import com.renlator.app.model.BbsEvaluateBean;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.adapter.BbsEvaluateItemListAdapter;
import com.synofen.xlib.util.EditTextUtil;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class EvaluatePopup extends PopupWindow {

    RecyclerView recyclerView;
    TextView emptyView;
    CTitleBar titleBar;

    ImageView userImage;
    TextView nameView;
    TextView dateView;
    TextView detailsView;
    /**
     * Kept so updateZanState and onCommentSent can read the bean's current praise count and reply
     * list after construction.
     */
    BbsEvaluateBean evaluateBean;
    /**
     * The list object the adapter was built on; onCommentSent hands it back to updateData.
     */
    List<BbsEvaluateBean> evaluateList;
    TextView zanView;

    EditText inputEdit;
    TextView sendView;

    BbsEvaluateItemListAdapter evaluateAdapter;
    /**
     * Lets updateZanState load the like icons after the constructor has returned.
     */
    Context hostContext;

    EvaluateListener listener;

    public EvaluatePopup(Context context, int position, BbsEvaluateBean evaluate, EvaluateListener listener) {
        super(context);
        Logger.logMessage("------->进来了");
        hostContext = context;
        evaluateBean = evaluate;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_selectbbs, null);
        titleBar = (CTitleBar) contentView.findViewById(R.id.titlebar);
        emptyView = (TextView) contentView.findViewById(R.id.nodateview);
        userImage = (ImageView) contentView.findViewById(R.id.userimg);
        nameView = (TextView) contentView.findViewById(R.id.name);
        dateView = (TextView) contentView.findViewById(R.id.date);
        detailsView = (TextView) contentView.findViewById(R.id.Details);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        // Number of replies; it stays 0 when the list is null, which selects the empty-view branch
        // below.
        int commendCount = 0;
        if(evaluate.getList()!=null ){
            commendCount =evaluate.getList().size();
        }


        // With a null list no adapter is created here; onCommentSent creates it once the bean
        // holds a list.
        if (evaluate.getList() != null) {
            evaluateList = evaluate.getList();
            evaluateAdapter = new BbsEvaluateItemListAdapter(evaluate.getList(), recyclerView);
            recyclerView.setAdapter(evaluateAdapter);
            evaluateAdapter.setAppending(false);
        }
        recyclerView.setNestedScrollingEnabled(false);

        zanView = (TextView) contentView.findViewById(R.id.zanview);


        inputEdit = (EditText) contentView.findViewById(R.id.edt);
        sendView = (TextView) contentView.findViewById(R.id.send);

        // With no replies the back button still dismisses, and only the empty view is forced
        // visible; the recycler keeps its layout visibility.
        if (commendCount == 0) {
            emptyView.setVisibility(View.VISIBLE);
            titleBar.setup(true, context.getString(R.string.tipconcommend), new CTitleBar.TitleBarCallback() {
                @Override
                public void onBackClick() {
                    dismiss();
                }

                @Override
                public void onFunctionClick() {

                }
            });
        } else {
            // This branch runs only with a non-empty list, so getList() is non-null and the
            // adapter above exists; e.g. 3 replies formats "3" into the tipcommendcount title.
            titleBar.setup(true, context.getString(R.string.tipcommendcount,evaluate.getList().size()+""), new CTitleBar.TitleBarCallback() {
                @Override
                public void onBackClick() {
                    dismiss();
                }

                @Override
                public void onFunctionClick() {

                }
            });
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            evaluateAdapter.setAppending(false);
        }

        GlideHelper.loadFitCenterUrl(context, evaluate.getHeaderImage(), userImage, R.drawable.empty_pic_head, R.drawable.empty_pic_head);
        nameView.setText(evaluate.getRealName());
        // createTime is divided by 1000 before being formatted as seconds, so it is treated as
        // milliseconds, e.g. 1700000000000 becomes "1700000000".
        dateView.setText(AppUtils.formatDateFromSeconds(evaluate.getCreateTime() / 1000 + ""));
        detailsView.setText(evaluate.getContent());
        zanView.setText(evaluate.getPraiseCount() + "");

        // A praise value of 1 marks the comment as liked: tag 0 with the ic_bbszan2 icon. Any
        // other value gives tag 1 with ic_bbzan. updateZanState keeps the same pairing.
        if (evaluate.getPraise() == 1) {
            zanView.setTag(0);
            Drawable drawable = context.getDrawable(R.drawable.ic_bbszan2);
            zanView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            zanView.setTag(1);
            Drawable drawable = context.getDrawable(R.drawable.ic_bbzan);
            zanView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }


        zanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only forwards the position and bean; the icon and count change only when
                // updateZanState is called.
                listener.onDialogPraiseClick(position, evaluate);
            }
        });

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed, even when empty; the input is cleared in
                // onCommentSent, not here.
                listener.onSendComment(inputEdit.getText().toString(),evaluate,position);
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // 0x20000000 is ARGB black at alpha 0x20, about 12% opaque, which lightly dims the screen
        // behind the full-size window.
        setBackgroundDrawable(new ColorDrawable(0x20000000));
    }

    /**
     * true shows the liked state and false the unliked one. Either way the count text comes from
     * evaluateBean, so the bean's praise count has to be updated before this call.
     */
    public void updateZanState(boolean up){
        if(up){
            zanView.setTag(0);
            Drawable drawable = hostContext.getDrawable(R.drawable.ic_bbszan2);
            zanView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            zanView.setText(evaluateBean.getPraiseCount()+"");
        }else{
            zanView.setTag(1);
            Drawable drawable = hostContext.getDrawable(R.drawable.ic_bbzan);
            zanView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            zanView.setText(evaluateBean.getPraiseCount()+"");
        }
    }

    /**
     * Hides the soft keyboard, clears the input and shows the list. If no adapter was built
     * because the bean had no list at construction, one is created now from the bean's list;
     * otherwise updateData refreshes the existing one. The listener's onCommentAdded receives the
     * argument bean, not evaluateBean.
     */
    public void onCommentSent(BbsEvaluateBean evaluate){
        try {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            EditTextUtil.setSoftInputVisible(inputEdit,false,50);
            inputEdit.setText("");
            if (evaluateAdapter == null && evaluateBean.getList() != null) {
                evaluateList = evaluateBean.getList();
                evaluateAdapter = new BbsEvaluateItemListAdapter(evaluateList, recyclerView);
                recyclerView.setAdapter(evaluateAdapter);
                evaluateAdapter.setAppending(false);
            }
            if (evaluateAdapter != null) {
                evaluateAdapter.updateData(evaluateList);
            }
            inputEdit.setHint(R.string.tip_commendtip);
            listener.onCommentAdded(evaluate);
        }catch (Exception e){
            e.printStackTrace();
            Logger.logMessage("e--------->"+e.toString());
        }
    }

    public interface EvaluateListener {
        void onDialogPraiseClick(int position, BbsEvaluateBean bean);
        void onSendComment(String msg,BbsEvaluateBean bean,int position);
        void onCommentAdded(BbsEvaluateBean bean);
    }
}
