/*
 * Base adapter that wraps each row in a MyHorizontalScrollView so it can be swiped sideways
 * ("rolled out"). Subclasses supply the row view through createItemView and fill it in
 * bindItemView. Button listeners registered with addItemButton are attached to each row as it is
 * bound. Every created holder is kept so that when one row rolls out, any other rolled-out row is
 * closed. Rows roll back when detached or recycled; recycling also removes the wrapped view, and
 * onBindViewHolder puts it back.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.view.costom.weight.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public abstract class ComplexRecyclerViewAdapter extends
    RecyclerView.Adapter<ComplexRecyclerViewAdapter.ComplexViewHolder> {
    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Raw list of row beans handed as Object to bindItemView; null gives zero rows.
     */
    protected List dataList;
    private OnItemClickListener itemClickListener;
    /**
     * btnIds and btnListeners are parallel lists, and entry i of one pairs with entry i of the
     * other. Rows read them in bindData, so a button added later reaches only rows bound
     * afterwards.
     */
    ArrayList<Integer> btnIds = new ArrayList<>();
    ArrayList<ButtonClickListener> btnListeners = new ArrayList<>();
    /**
     * Holds every holder this adapter creates, so rollOutListener can close the other rows.
     * Holders are inserted at index viewType, which must not exceed the list's current size.
     */
    ArrayList<ComplexViewHolder> holders = new ArrayList<>();

    public ComplexRecyclerViewAdapter(Context mcontext, List mdatalist) {
        this.context = mcontext;
        this.dataList = mdatalist;
        this.inflater = LayoutInflater.from(mcontext);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void addItemButton(int viewId, ButtonClickListener listener) {
        btnIds.add(viewId);
        btnListeners.add(listener);
    }

    public List getDataList() {
        return dataList;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(ComplexViewHolder holder, int position) {
        // clearViews in onViewRecycled detaches rootView, so it is re-added before binding. A new
        // holder already has it attached, and adding a view that still has a parent would throw.
        if (holder.rootView.getParent() == null) {
            holder.scrollView.addView(holder.rootView);
        }
        // Buttons are wired first and the subclass binds second, so bindItemView can override
        // anything bindData set.
        holder.bindData(position, dataList.get(position));
        bindItemView(dataList.get(position), holder, position);
    }

    @Override
    public ComplexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ComplexViewHolder holder = new ComplexViewHolder(createItemView(inflater, parent, viewType));
        // One shared listener serves every row, which lets it compare the starting row against all
        // the others.
        holder.scrollView.setMoveClickListener(rollOutListener);
        holders.add(viewType, holder);
        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(ComplexViewHolder holder) {
        // Closes the row so it never comes back on screen still rolled out.
        holder.scrollView.setRollOut(false);
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(ComplexViewHolder holder) {
        holder.scrollView.setRollOut(false);
        holder.clearViews();
        super.onViewRecycled(holder);
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //bind data to the view
    protected abstract void bindItemView(Object bean, ComplexViewHolder holder, int position);

    //create item view
    protected abstract View createItemView(LayoutInflater inflater, ViewGroup parent, int viewType);

    MyHorizontalScrollView.OnScrollStateListener rollOutListener = new MyHorizontalScrollView.OnScrollStateListener() {
        @Override
        public void onScrollMove(MyHorizontalScrollView scrollView, int dx) {

        }

        @Override
        public void onRollOutChanged(MyHorizontalScrollView starterView, boolean rollOut) {
            // Only opening a row acts. For example, with row A open, opening row B calls this with
            // B; the loop finds A rolled out and not B, and closes it.
            if (rollOut) {
                for (ComplexViewHolder holder : holders) {
                    if (holder.scrollView.isRollOut()
                            && holder.scrollView != starterView) {
                        holder.scrollView.setRollOut(false);
                    }
                }
            }
        }
    };

    public class ComplexViewHolder extends RecyclerView.ViewHolder {
        OnItemClickListener listener;
        View rootView;
        Object bean;
        int position;
        MyHorizontalScrollView scrollView;

        public ComplexViewHolder(View rootView) {
            // The item view is a new scroll view built from rootView's context, and rootView
            // becomes its child.
            super(new MyHorizontalScrollView(rootView.getContext()));
            this.rootView = rootView;
            scrollView = (MyHorizontalScrollView) itemView;
            scrollView.addView(rootView);
            //tell the scrollview to disable its scroll bar
            scrollView.setHorizontalScrollBarEnabled(false);
            // rootView takes the full screen width in pixels. createItemView must return a view
            // that already has layout params, for instance one inflated with its parent, or this
            // line throws.
            rootView.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels;
        }

        public void bindData(final int position, final Object bean) {
            rootView.getLayoutParams();
            if (btnIds.size() != 0) {
                for (int i = 0; i < btnIds.size(); i++) {
                    final int index = i;
                    // index is copied into a final local so each lambda calls its own listener.
                    // position and bean are captured as they stood at bind time.
                    scrollView.setButtonClickListener(btnIds.get(i), v -> btnListeners.get(index).onItemButtonClick(position, ComplexViewHolder.this, bean));
                }
            }
        }

        /**
         * Reads the fields last set by bind(), and does nothing until bind has supplied a non-null
         * listener.
         */
        View.OnClickListener clickListener = v -> {
            if (listener != null) {
                listener.onItemClick(position, ComplexViewHolder.this, bean);
            }
        };

        public ImageView findImageView(int imageId) {
            return getView(imageId);
        }

        public View findView(int viewId) {
            return getView(viewId);
        }

        public void clearViews() {
            scrollView.removeAllViews();
        }

        public void bind(Object bean, int position, OnItemClickListener listener) {
            this.listener = listener;
            this.bean = bean;
            this.position = position;
            rootView.setOnClickListener(clickListener);
        }

        public void setText2(int viewId, String text) {
            if (text != null) {
                TextView tv = (TextView) getView(viewId);
                tv.setText(text);
            }
        }

        /**
         * With initVisible true, state gives INVISIBLE, otherwise GONE. With it false, state gives
         * VISIBLE, otherwise GONE.
         */
        public void setVisible(int viewId, boolean state, boolean initVisible) {
            View view = getView(viewId);
            if (initVisible)
                view.setVisibility(state ? View.INVISIBLE : View.GONE);
            else
                view.setVisibility(state ? View.VISIBLE : View.GONE);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            // Searches the whole row and returns null when the id is absent; a wrong type shows up
            // as a ClassCastException where the result is used.
            return (T) itemView.findViewById(id);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ComplexViewHolder viewHolder, Object dataBean);
    }


    public interface ButtonClickListener {
        void onItemButtonClick(int position, ComplexViewHolder viewHolder, Object dataBean);
    }
}
