/*
 * A FrameLayout that builds, in code, a RecyclerView filled by a QueryAdapter, with an
 * empty-result text stacked over it. Data and the tap listener pass straight through to the
 * adapter. The empty text is never shown or hidden by the data calls, only by setmEmptyView.
 */
package com.renlator.app.view.costom.addressfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.view.adapter.QueryAdapter;

import java.util.List;

/**
 * Address search results under the picker's search box, with a "nothing found" line in their
 * place when the search has no result.
 */
public class SearchBar extends FrameLayout {
    private final QueryAdapter adapter = new QueryAdapter();
    private final TextView emptyView;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Added first, so the empty text added next draws above the list.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText(R.string.address_search_empty);
        emptyView.setGravity(Gravity.CENTER);
        // Starts hidden; nothing here ties it to the adapter's item count.
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemClick(QueryAdapter.OnQueryAddressSelectedListener listener) {
        adapter.setListener(listener);
    }

    public void setData(List<AddressData> list) {
        adapter.setData(list);
    }

    public void clear() {
        // Clears by handing null to the adapter rather than an empty list.
        adapter.setData(null);
    }

    public void setmEmptyView(boolean show) {
        // Callers decide when there are no results and toggle this separately from setData.
        emptyView.setVisibility(show ? VISIBLE : GONE);
    }
}
