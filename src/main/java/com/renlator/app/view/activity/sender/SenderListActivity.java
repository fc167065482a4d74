/*
 * Lists SenderDTO entries read from DbManager in a RecyclerView, switching to an empty view when
 * there are none. Tapping an item or an add button opens the post-mail screen through
 * AppNavigator, with that item or with none. Selecting an item's image asks for confirmation and,
 * on the left button, deletes the entry from DbManager and from the shown list. The items field is
 * what showList hands to the adapter and what positions index into.
 */
package com.renlator.app.view.activity.sender;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.manager.DbManager;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.SenderListAdapter;
import com.renlator.app.view.costom.TwoButtonDialog;

import java.util.List;

public class SenderListActivity extends BaseActivity implements SenderListAdapter.ItemListener {
    @BindView(R.id.rv_content)
    RecyclerView mRecyckerView;
    @BindView(R.id.container)
    View mContainer;
    @BindView(R.id.EmptyView)
    LinearLayout mEmptyView;

    private SenderListAdapter adapter;
    private AppNavigator dataHelper;
    /**
     * Set by loadData; positions reported by the adapter are used as indexes into it.
     */
    private List<SenderDTO> items;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the list is read from DbManager here.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_senderlist;
    }

    @Override
    public void onStateChanged(State state) {
    }

    @Override
    public void initViews() {
        // Any exception during setup is printed and logged instead of rethrown, so the activity
        // stays open.
        try {
            mRecyckerView.setLayoutManager(new LinearLayoutManager(this));
            dataHelper = new AppNavigator(this);
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage(e.toString());
        }
    }

    public void loadData() {
        items = DbManager.list();
        // A null and an empty list both show the empty view; showList still runs below with that
        // value.
        if (items == null || items.size() <= 0) {
            mContainer.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mContainer.setVisibility(View.VISIBLE);
            // switchImages runs on each item before display, once per loadData call.
            for (SenderDTO item : items) {
                item.switchImages();
            }
        }
        showList(items);
    }

    @OnClick({R.id.add_sender, R.id.emptyview_add_sender})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_sender:
            case R.id.emptyview_add_sender:
                // A null item, null, 0 and false open the post-mail screen with no existing entry;
                // onItemSelected uses the same call with an item.
                dataHelper.openPostMail(null, null, 0, false);
                break;
        }
    }

    @Override
    public void onImageSelected(final int position) {
        try {
            // Positions at or past the list size are ignored without showing a dialog.
            if (position < items.size()) {
                showDialog(new TwoButtonDialog.ButtonClickListener() {
                    @Override
                    public void left() {
                        // The entry is removed from storage first, then from the list by index,
                        // and the adapter is given the shortened list.
                        DbManager.removeSender(items.get(position));
                        items.remove(position);
                        showList(items);
                    }

                    @Override
                    public void right() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(TwoButtonDialog.ButtonClickListener listener) {
        TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setTitleText(getString(R.string.request_delete));
        dialog.setContentText(getString(R.string.request_delete_message));
        // The left button carries the confirm text, matching the left() callback that deletes.
        dialog.setLeftText(getString(R.string.confirm));
        dialog.setRightText(getString(R.string.cancel));
        dialog.setListener(listener);
        dialog.show();
    }

    @Override
    public void onItemSelected(int position) {
        try {
            Logger.logMessage("进来了2");
            // Same call as the add buttons, but with the selected item as the first argument.
            dataHelper.openPostMail(items.get(position), null, 0, false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage(e.toString());
        }
    }

    public void showList(List<SenderDTO> list) {
        // The adapter is created on the first call and reused afterward; later calls only hand it
        // the new list.
        if (adapter == null) {
            adapter = new SenderListAdapter(this, list, this);
            mRecyckerView.setAdapter(adapter);
        } else {
            adapter.setItems(list);
        }

    }
}
