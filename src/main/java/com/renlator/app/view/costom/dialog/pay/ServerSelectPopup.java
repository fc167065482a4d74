/*
 * Shows a full-screen popup that lists server detail entries in a vertical RecyclerView. The
 * constructor inflates the layout and wires the close icon and the commit button to dismiss the
 * popup. It builds an empty list and adapter through initRecycler, then sets size, focus,
 * animation and a transparent background. showServers then opens the window and replaces the list
 * contents with the caller's data, or hides the list when there is nothing to show.
 */
package com.renlator.app.view.costom.dialog.pay;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ServerDetailsItemInfo;
import com.renlator.app.view.adapter.other.shopping_mall.epidemicarea.ServerDetailsAdapter;
import com.renlator.app.view.costom.weight.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ServerSelectPopup extends BasePopupWindow {
    private RecyclerView serverRecycler;

    private ImageView imageClose;
    private ServerDetailsAdapter adapter;
    private List<ServerDetailsItemInfo> servers;
    Context context;
    public ServerSelectPopup(Context context) {
        super(context);
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_selectservice, null);
        imageClose=view.findViewById(R.id.Img);
        serverRecycler = (RecyclerView) view
                .findViewById(R.id.recycler_server);
        // The close icon and the commit button below both only dismiss the popup, so nothing is
        // reported back to the caller.
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_commodity_popup_commit_s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initRecycler(context);
        // 设置视图
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.FragmentDialogAnimation);
        // 设置背景颜色
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        this.setBackgroundDrawable(dw);
    }

    /**
     * Runs once, from the constructor. The adapter is built on the servers list created here, and
     * showServers later refills that list and notifies the adapter, so both fields must be set
     * before showServers fills anything.
     */
    private void initRecycler(Context context) {
        if (serverRecycler == null) return;
        servers = new ArrayList<>();
        //设置布局管理器
        serverRecycler.setLayoutManager(new LinearLayoutManager(context));
        //设置adapter
        adapter = new ServerDetailsAdapter(servers, serverRecycler, context);
        serverRecycler.setAdapter(adapter);
        adapter.setHideFooter(true);
    }

    /**
     * The window is shown before the data is applied. For example, passing three items makes the
     * recycler visible with those three. Passing null or an empty list hides the recycler and
     * leaves earlier entries in servers as they were.
     */
    public void showServers(View parent, int gravity, int x, int y, List<ServerDetailsItemInfo> listData) {
        super.showAtLocation(parent,
                gravity, x, y);
        if (serverRecycler == null) return;
        if(listData!=null&&listData.size()!=0){
            serverRecycler.setVisibility(View.VISIBLE);
            // Clearing first makes each call replace the previous contents instead of appending to
            // them.
            servers.clear();
            servers.addAll(listData);
            adapter.notifyDataSetChanged();
        }else {
            serverRecycler.setVisibility(View.GONE);
        }
    }
}
