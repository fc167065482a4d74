package com.renlator.app.view.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic class representing a recycler view adapter that can continuously fetch
 * data and display an end reached when there's no data left to fetch.
 * <p>
 * Use this class as a base for the implementation of a recycler-view / adapter that can load more data
 * on scrolling to the end of the recycler-view.
 */
public abstract class LoadMoreRecyclerAdapter<D, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * View type 1 marks a data row and 0 marks the footer; onCreateViewHolder relies on these
     * values to choose which holder to build.
     */
    private final int itemType = 1;
    private final int progressType = 0;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    /**
     * Holds the caller's list by reference, so changes the caller makes to that list show here
     * without a copy.
     */
    protected List<D> items = new ArrayList<>();
    RecyclerView recyclerView;
    boolean endReached;
    private int itemCount;
    /**
     * Starts at 1, so the end check can be evaluated before any scroll has measured the real child
     * count.
     */
    private int visibleItemCount = 1;

    private int firstVisiblePosition;

    /**
     * When true, getItemCount adds one footer row after a non-empty list.
     */
    private boolean hasMore = true;
    private boolean gridLayout = false;

    private boolean hideFooter = false;


    /**
     * Classes inheriting from this adapter should override this method so that the sub-classes
     * can use their specific viewholders when putting data into views.
     *
     * @parma holder Viewholder to bind the data e.g. a TextView to.
     * @parma position position of this viewholder.
     */
    protected abstract void bindItemViewHolder(VH holder, int position);

    /**
     * Classes inheriting from this adapter should override this method so that the sub-classes
     * can create their specific viewholders e.g. TextView, Button etc. that can be used to
     * display the data they contain.
     *
     * @param viewGroup View group that will be parent of the created viewholder.
     * @param viewType  Type of the item.
     */
    protected abstract VH createItemViewHolder(ViewGroup viewGroup, int viewType);

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public LinearLayout endLayout;
        public LinearLayout rootLayout;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
            endLayout = v.findViewById(R.id.endlly);
            rootLayout = v.findViewById(R.id.lin_root);
        }
    }

    public LoadMoreRecyclerAdapter(List<D> dataList, RecyclerView recyclerView) {
        items = dataList;
        this.recyclerView = recyclerView;
        // Load-more is driven only by scroll callbacks; a list that never scrolls never asks for
        // more.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // GridLayoutManager extends LinearLayoutManager, so the cast below holds for both;
                // other layout managers are ignored.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager || recyclerView.getLayoutManager() instanceof GridLayoutManager) {

                    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {

                        gridLayout = true;


                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                            .getLayoutManager();
                    itemCount = linearLayoutManager.getItemCount();
                    visibleItemCount = linearLayoutManager.getChildCount();
                    firstVisiblePosition = linearLayoutManager
                            .findFirstVisibleItemPosition();
                    // Fires once per load: loading stays true until finishLoading is called. dy !=
                    // 0 keeps layout passes from triggering a load.
                    if (getHasMore() && !loading
                            && (firstVisiblePosition + visibleItemCount >= itemCount) && dy != 0) {
                        loading = true;

                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                    }

                    // A dy of 0 comes from a layout pass rather than a user scroll; with the end
                    // already visible, the footer state is recomputed here.
                    if (getHasMore() && dy == 0 && (firstVisiblePosition + visibleItemCount >= itemCount)) {

                        if (endReached) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        // notifyDataSetChanged is posted instead of called directly, because
                        // RecyclerView rejects adapter changes made inside a scroll or layout
                        // callback.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });


                    }
                }

            }
        });
    }

    /**
     * Sets info to the adapter to help determin whether the recycler can fetch more data or not.
     *
     * @param isAppending is false if no more data can be fetched.
     */
    public void setAppending(boolean isAppending) {
        // false means the server has nothing more, and the footer then shows the end view instead
        // of the spinner.
        if (isAppending) {
            endReached = false;
        } else {
            endReached = true;
        }
        // Resets hasMore so the footer row is counted again.
        hasMore = true;

    }

    public void setItems(List<D> datalist) {
        this.items = datalist;

    }

    /**
     * Sets the loading status to false, this needs to be invoked when the loading is finished
     */
    public void finishLoading() {
        // Must be called after every load, or the scroll listener never requests more.
        loading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        loadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemCount() {
        if (getHasMore()) {
            // An empty list shows no footer at all, so an empty list neither shows a spinner nor
            // scrolls into a load.
            if (items.size() == 0)
                return items.size();
            else
                return items.size() + 1;
        } else {
            return items.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the data is the footer; at most one exists, as counted in
        // getItemCount.
        if (position < items.size()) {
            return itemType;
        } else {
            return progressType;
        }
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {

        // The footer is shared by all subclasses; only data rows are passed to bindItemViewHolder.
        if (holder instanceof LoadMoreRecyclerAdapter.ProgressViewHolder) {
            if (endReached) {
                ((ProgressViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((ProgressViewHolder) holder).endLayout.setVisibility(View.VISIBLE);

            } else {
                ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((ProgressViewHolder) holder).endLayout.setVisibility(View.GONE);
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }

            // Once hidden, the root is never shown again here, because no branch sets it back to
            // visible.
            if (hideFooter) {
                ((ProgressViewHolder) holder).rootLayout.setVisibility(View.GONE);
            }


        } else {
            bindItemViewHolder(holder, position);

        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        RecyclerView.ViewHolder vh;
        if (i == itemType) {
            vh = createItemViewHolder(viewGroup, i);
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.progressbar_item, viewGroup, false);
            vh = new ProgressViewHolder(view);
        }
        // Unchecked cast: VH must admit ProgressViewHolder for footer rows, or callers expecting
        // VH receive a different type.
        return (VH) vh;
    }

    public List<D> getItems() {
        return items;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHideFooter(boolean isHide) {
        hideFooter = isHide;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
