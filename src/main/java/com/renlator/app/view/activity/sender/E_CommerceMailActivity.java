/*
 * Shows a two-column grid of online shops that EcsListPresenter supplies. initView sets up the
 * title bar and the grid, then passes the intent's posting context to loadEcsList. The presenter
 * answers through showEcsList, which builds an EcsAdapter around the list. That adapter is given
 * the activity, the presenter and the grid's own layout manager.
 */
package com.renlator.app.view.activity.sender;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.R;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.dto.EcsDto;
import com.renlator.app.presenter.callback.EcsListCallBack;
import com.renlator.app.presenter.controller.EcsListPresenter;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.EcsAdapter;
import com.renlator.app.view.costom.CTitleBar;

import java.util.List;

/**
 * Mail from an online shop: a grid of shops; choosing one opens it in the shop browser carrying the
 * posting context (extras data, tripId, ishomepage, isEdit). Closes when the request is posted.
 */
public class E_CommerceMailActivity extends BaseActivity<EcsListPresenter> implements EcsListCallBack {

    private RecyclerView mList;

    @Override
    protected EcsListPresenter createPresenter() {
        return new EcsListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ecommerce_mail;
    }

    @Override
    public void initView() {
        ((CTitleBar) findViewById(R.id.titlebar)).setupWithText(true, getString(R.string.ecs_mail_title), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                // The title bar's back arrow takes the same path as the system back key.
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {
            }
        }, "");
        mList = findViewById(R.id.rv_content);
        // The adapter built in showEcsList casts the layout manager back to GridLayoutManager, so
        // that cast only holds because this line sets one.
        mList.setLayoutManager(new GridLayoutManager(this, 2));
        // Defaults apply when extras are absent: tripId becomes -1, ishomepage 0 and isEdit false.
        // A missing "data" extra becomes null, while a Serializable of another type throws
        // ClassCastException.
        presenter.loadEcsList((SenderDTO) getIntent().getSerializableExtra("data"), getIntent().getLongExtra("tripId", -1),
                getIntent().getIntExtra("ishomepage", 0), getIntent().getBooleanExtra("isEdit", false));
    }

    @Override
    public void showEcsList(List<EcsDto> ecsList) {
        // Each call installs a new adapter, which replaces any earlier list.
        mList.setAdapter(new EcsAdapter(ecsList, this, presenter, (GridLayoutManager) mList.getLayoutManager()));
    }
}
