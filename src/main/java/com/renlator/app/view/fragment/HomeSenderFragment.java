/*
 * Lists sender entries stored through DbManager. The user can open one as a mail post in chat,
 * delete one after a confirm dialog, or use two buttons that hand the saved state to
 * TripNavPresenter for a trip share or a trip chat. initView loads the list, then copies any
 * arguments into fields through restoreState; those fields feed both the buttons and
 * onItemSelected. Every change to the stored list goes through reloadSenders, which reads the
 * database again, switches between the empty view and the list, and refreshes the single adapter.
 */
package com.renlator.app.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.AppNavigator;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.presenter.callback.ActivityCallBack;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.controller.TripNavPresenter;
import com.renlator.app.presenter.manager.DbManager;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.adapter.SenderListAdapter;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class HomeSenderFragment extends BaseFragment<TripNavPresenter> implements SenderListAdapter.ItemListener, ActivityCallBack {

    public static final String TAG = HomeSenderFragment.class.getSimpleName();

    private AppNavigator chatSender;

    /**
     * Views
     */
    @BindView(R.id.rv_content)
    RecyclerView mRecyckerView;
    @BindView(R.id.LinkRell)
    QMUILinearLayout mLinkRel;
    @BindView(R.id.PostRell)
    QMUILinearLayout mPostRel;
    @BindView(R.id.EmptyView)
    LinearLayout mEmptyView;
    @BindView(R.id.container)
    View mContainer;

    /**
     * title, targetId and portraitUri come from the arguments, or an empty string when absent, and
     * are passed unchanged to every navigation call.
     */
    String title;
    String targetId;
    String portraitUri;
    /**
     * Data
     */
    private List<SenderDTO> senderList;
    int selectedPos = 0;
    /**
     * Non-null only after restoreState has run; both buttons do nothing while it is null.
     */
    Bundle arguments = null;
    SenderDTO selectedDto = null;
    /**
     * Null until restoreState or resetState runs; resetState sets it to -1.
     */
    Long tripId = null;
    int fromHomePage = 0;
    boolean isEdit = false;
    boolean isConversation = false;

    @Override
    public void initView(LayoutInflater inflater) {

        // Gives both button layouts a 5 dp corner radius and a 5 dp shadow elevation at 0.5 shadow
        // alpha.
        mLinkRel.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 5), QMUIDisplayHelper.dp2px(getActivity(), 5), 0.5f);
        mPostRel.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 5), QMUIDisplayHelper.dp2px(getActivity(), 5), 0.5f);
        mRecyckerView.setLayoutManager(new LinearLayoutManager(getContext()));


        chatSender = new AppNavigator(getContext());
        // The list loads before the arguments are read, so the adapter exists whether or not a
        // bundle was passed.
        reloadSenders();
        arguments = getArguments();
        if (arguments != null) {
            restoreState(arguments);
        }

    }


    /**
     * Copies the tapped row field by field into a new SenderDTO with status forced to 1. It then
     * opens the post screen with -1, 0 and false in place of the restored tripId, fromHomePage and
     * isEdit; only isConversation and the chat identifiers come from the arguments.
     */
    @Override
    public void onItemSelected(int pos) {
        selectedPos = pos;
        RenlaTorApplication.getInstance().getGson();
        SenderDTO dto = new SenderDTO();
        dto.id = senderList.get(pos).id;
        dto.flag = senderList.get(pos).flag;
        dto.tripId = senderList.get(pos).tripId;
        dto.status = 1;
        dto.startAddressId = senderList.get(pos).startAddressId;
        dto.endAddressId = senderList.get(pos).endAddressId;
        dto.mark = senderList.get(pos).mark;
        dto.images = senderList.get(pos).images;
        dto.incloud = senderList.get(pos).incloud;
        dto.price = senderList.get(pos).price;
        dto.reward = senderList.get(pos).reward;
        dto.suggestPrice = senderList.get(pos).suggestPrice;
        dto.goodUrl = senderList.get(pos).goodUrl;
        dto.weight = senderList.get(pos).weight;
        chatSender.openPostMailWithChat(dto, new Long(-1), 0, false, isConversation,title,targetId,portraitUri);
    }

    /**
     * Clears the per-trip selection but keeps isConversation, the chat identifiers and arguments,
     * so both buttons still act afterwards.
     */
    @Override
    public void resetState() {
        selectedDto = null;
        tripId = new Long(-1);
        fromHomePage = 0;
        isEdit = false;
    }

    /**
     * Missing keys give a null dto, trip id 0, page flag 0, false and empty strings. Because
     * getLong returns a primitive, tripId is never null after this call.
     */
    @Override
    public void restoreState(Bundle bundle) {
        arguments = bundle;
        selectedDto = (SenderDTO) bundle.getSerializable("dto");
        tripId = bundle.getLong("tripId");
        fromHomePage = bundle.getInt("ishomepage");
        isEdit = bundle.getBoolean("isEdit");
        isConversation = bundle.getBoolean("isConversation");
        title = bundle.getString("title","");
        targetId = bundle.getString("targetId","");
        portraitUri = bundle.getString("portraitUri","");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_senderlist;
    }

    @Override
    public void onStateChanged(BaseCallBack.State type) {

    }

    /**
     * The first call builds the adapter with this fragment as item listener; later calls only hand
     * it the new list.
     */
    public void updateAdapter(List<SenderDTO> senderList) {
        if (adapter == null) {
            adapter = new SenderListAdapter(getContext(), senderList, this);
            mRecyckerView.setAdapter(adapter);
        } else {
            adapter.setItems(senderList);
        }
    }

    @OnClick({R.id.LinkRell, R.id.PostRell})
    public void onClick(View view) {
        // Both cases need restored arguments. LinkRell asks the presenter for a trip share and
        // PostRell for a trip chat, each with the same eight values.
        switch (view.getId()) {
            case R.id.LinkRell:
                if (arguments != null) {
                    presenter.openTripShare(selectedDto, tripId, fromHomePage, isEdit, isConversation,title,targetId,portraitUri);
                }
                break;
            case R.id.PostRell:
                if (arguments != null) {
                    presenter.openTripChat(selectedDto, tripId, fromHomePage, isEdit, isConversation,title,targetId,portraitUri);
                }
                break;
        }
    }


    /**
     * A null id or an id of -1 is ignored; any other id is removed from the database and the list
     * is reloaded. Exceptions are printed and logged, not thrown.
     */
    @Override
    public void deleteSender(Long id) {
        try {
            if (null != id) {
                if (id != -1) {
                    DbManager.removeSenderbyid(id);


                    reloadSenders();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("------->" + e.toString());
        }

    }

    /**
     * switchImages runs on every entry before the adapter sees it. A null or empty result hides
     * the container and shows the empty view, and the adapter still receives that list.
     */
    @Override
    public void reloadSenders() {
        senderList = DbManager.list();
        if (null != senderList && senderList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mContainer.setVisibility(View.VISIBLE);
            for (SenderDTO dto : senderList) {
                dto.switchImages();
            }
        } else {
            mContainer.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);

        }
        updateAdapter(senderList);
    }

    @Override
    protected TripNavPresenter createPresenter() {
        return new TripNavPresenter();
    }




    private SenderListAdapter adapter;

    public void showDeleteDialog(TwoButtonDialog.ButtonCallBack callBack) {
        TwoButtonDialog dialog = new TwoButtonDialog(getActivity());
        dialog.setTitleText(getString(R.string.request_delete));
        dialog.setContentText(getString(R.string.request_delete_message));
        dialog.setLeftText(getString(R.string.confirm));
        dialog.setRightText(getString(R.string.cancel));
        dialog.setCallBack(callBack);
        dialog.show();
    }

    /**
     * The tapped position is used only when the confirm (left) button is pressed. The row is
     * deleted as an entity and the list is reloaded, which refreshes the positions used by later
     * taps.
     */
    @Override
    public void onImageSelected(int position) {
        try {
            showDeleteDialog(new TwoButtonDialog.ButtonCallBack() {
                @Override
                public void onLeftClick() {
                    if (senderList == null || senderList.size() == 0) {
                        return;
                    }
                    DbManager.removeSender(senderList.get(position));
                    reloadSenders();

                }

                @Override
                public void onRightClick() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
