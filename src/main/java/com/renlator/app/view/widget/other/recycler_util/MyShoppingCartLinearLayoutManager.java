/*
 * Measures a RecyclerView to the summed size of its items so it wraps its content instead of
 * filling the parent. onMeasure walks every adapter position and has measureChild bind and measure
 * that item's view. It adds each size along the layout's orientation and takes the cross-axis size
 * from the first item alone. measureChild writes into the shared childSize field, which onMeasure
 * reads right after each call, so the two must stay in that order.
 */
package com.renlator.app.view.widget.other.recycler_util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyShoppingCartLinearLayoutManager extends LinearLayoutManager {


    /**
     * Scratch buffer filled by measureChild: index 0 holds the last measured width and index 1 the
     * height, both including margins.
     */
    private int[] childSize = new int[2];


    public MyShoppingCartLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] childSize) {

        //获取该Position对应的View，从RecyclerView缓存池中取
        View view = recycler.getViewForPosition(position);
        //重新绑定该位置的数据
        recycler.bindViewToPosition(view, position);
        if (view != null) {

            //获得子View的布局参数
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            //第二个参数  当前已使用的空间+已用和未使用的Padding,第三个参数，子View的LayoutParams参数值
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
            //测量子View大小
            view.measure(childWidthSpec, childHeightSpec);
            // Margins are included so the summed sizes cover the gaps between items; e.g. a 100px
            // wide view with 8px left and right margins yields 116.
            childSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            childSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            //回收View
            recycler.recycleView(view);
        }

    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        //父类或者说RecyclerView 测量模式
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        //父类RecyclerView的大小
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        //用于保存该LayoutManagerView 宽高
        int width = 0;
        int height = 0;
            //for循环开始测定每一个原来的宽高
            for (int i = 0; i < getItemCount(); i++) {
                //如果是横向排布的
                if (getOrientation() == HORIZONTAL) {
                    // Along the scroll axis the child gets an UNSPECIFIED spec so it reports its
                    // own natural length, while the cross axis stays bounded by the parent's spec.
                    measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), heightSpec, childSize);
                    //将测定后的大小添加到宽度里面
                    width = width + childSize[0];
                    // Only item 0 sets the cross-axis size, so larger items later in the list do
                    // not change it.
                    if (i == 0) {
                        //如果是第一个，将高度赋值进去
                        height = childSize[1];
                    }
                } else {
                    //高度同上
                    measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
                    // E.g. three items measuring 50, 50 and 80 px tall give a height of 180; with
                    // zero items both sizes stay 0 unless the mode is EXACTLY.
                    height = height + childSize[1];
                    if (i == 0) {
                        width = childSize[0];
                    }
            }
        }

        //宽高测量模式为EXACTLY时使用父类给定的大小，否则使用测量出的宽高
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);

    }
}
