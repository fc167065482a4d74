/*
 * Connects a MessageFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view by id under the source view, stores it in the fragment's
 * fields, and attaches click handlers that all forward to the fragment's single Onclick method,
 * plus a long-click handler on the zhichirel row. Views that carry handlers are also kept in this
 * binding's own fields so that unbind can detach those handlers. unbind may be called only once,
 * and afterwards the fragment's bound fields are null.
 */
package com.renlator.app.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.widget.DragPointView;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; it is set to null by unbind and doubles as the flag that rejects a second
   * unbind.
   */
  private MessageFragment target;

  /**
   * Each view... field below keeps a view that received a listener, so unbind can remove the
   * listener even though some of these views (dingyuetv, noticrel and others) are never stored in
   * the fragment.
   */
  private View viewZhichirel;

  private View viewDingyuetv;

  private View viewNoticrel;

  private View viewGonggaorel;

  private View viewGomessageset;

  private View viewDismissLly;

  private View viewMessageTip;

  private View viewFramenFollow;

  private View viewLinNotify;

  private View viewLinGonggao;

  private View viewLinHudong;

  private View viewLinJiaoyi;

  /**
   * Must run on the main thread after the layout is inflated; any id missing from source makes the
   * lookup throw, and the quoted description string names the field or method in that error.
   */
  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Each typed lookup both finds the view and casts it, so a view of the wrong class fails here
    // rather than later in the fragment.
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mDragPointView = Utils.findRequiredViewAsType(source, R.id.notic_num, "field 'mDragPointView'", DragPointView.class);
    target.mGonggaotip = Utils.findRequiredViewAsType(source, R.id.message2, "field 'mGonggaotip'", TextView.class);
    target.mGonggaoTime = Utils.findRequiredViewAsType(source, R.id.time2, "field 'mGonggaoTime'", TextView.class);
    target.mXiaoXiRel = Utils.findRequiredViewAsType(source, R.id.xiaoxi_rel, "field 'mXiaoXiRel'", RelativeLayout.class);
    target.mZhiTime = Utils.findRequiredViewAsType(source, R.id.zhichitime, "field 'mZhiTime'", TextView.class);
    target.mZhiMessage = Utils.findRequiredViewAsType(source, R.id.zhichimessage, "field 'mZhiMessage'", TextView.class);
    target.mZhichiPointView = Utils.findRequiredViewAsType(source, R.id.zhichi_num, "field 'mZhichiPointView'", DragPointView.class);
    // One lookup serves the field and both listeners; the description lists all three uses so a
    // missing view reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.zhichirel, "field 'mZhiChiRel', method 'Onclick', and method 'OnLongClick'");
    // castView checks the already found view is a RelativeLayout before it is assigned to
    // mZhiChiRel.
    target.mZhiChiRel = Utils.castView(view, R.id.zhichirel, "field 'mZhiChiRel'", RelativeLayout.class);
    viewZhichirel = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap reaches Onclick once; Onclick has to tell the rows apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.Onclick(p);
      }
    });
    // The fragment's return value is passed straight back to Android: true consumes the long
    // press, false lets the ordinary click fire as well when the finger lifts.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p) {
        return target.OnLongClick(p);
      }
    });
    target.mLly = Utils.findRequiredViewAsType(source, R.id.llys, "field 'mLly'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", LinearLayout.class);
    target.mFramLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mFramLayout'", FrameLayout.class);
    target.mGongGaoCount = Utils.findRequiredViewAsType(source, R.id.gonggao_num, "field 'mGongGaoCount'", DragPointView.class);
    target.mSubScriptionRel = Utils.findRequiredViewAsType(source, R.id.subscriptionrel, "field 'mSubScriptionRel'", RelativeLayout.class);
    target.follow_num = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'follow_num'", DragPointView.class);
    target.drag_gonggao = Utils.findRequiredViewAsType(source, R.id.drag_gonggao, "field 'drag_gonggao'", DragPointView.class);
    target.drag_hudong = Utils.findRequiredViewAsType(source, R.id.drag_hudong, "field 'drag_hudong'", DragPointView.class);
    target.drag_notify = Utils.findRequiredViewAsType(source, R.id.drag_notify, "field 'drag_notify'", DragPointView.class);
    target.drag_jiaoyi = Utils.findRequiredViewAsType(source, R.id.drag_jiaoyi, "field 'drag_jiaoyi'", DragPointView.class);
    // Same pattern as zhichirel, but with only a click handler and no long-click handler.
    view = Utils.findRequiredView(source, R.id.gonggaorel, "field 'mGongGao' and method 'Onclick'");
    target.mGongGao = Utils.castView(view, R.id.gonggaorel, "field 'mGongGao'", RelativeLayout.class);
    viewGonggaorel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.Onclick(p);
      }
    });
    // Views from here on are bound for clicks only, with no fragment field, so the local view is
    // the only reference besides the binding's own field.
    view = Utils.findRequiredView(source, R.id.dingyuetv, "method 'Onclick'");
    viewDingyuetv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.Onclick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticrel, "method 'Onclick'");
    viewNoticrel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.Onclick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.gomessageset, "method 'Onclick'");
    viewGomessageset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.Onclick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss_lly, "method 'Onclick'");
    viewDismissLly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.Onclick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_tip, "method 'Onclick'");
    viewMessageTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.Onclick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.framen_follow, "method 'Onclick'");
    viewFramenFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.Onclick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_notify, "method 'Onclick'");
    viewLinNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.Onclick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_gonggao, "method 'Onclick'");
    viewLinGonggao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.Onclick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_hudong, "method 'Onclick'");
    viewLinHudong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.Onclick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_jiaoyi, "method 'Onclick'");
    viewLinJiaoyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.Onclick(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied before the field is cleared, so a repeated call sees null and throws
    // instead of nulling fields on a fragment that may be bound again.
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the fragment from holding views of a layout that is being
    // destroyed.
    target.mMessage = null;
    target.mTime = null;
    target.mDragPointView = null;
    target.mGonggaotip = null;
    target.mGonggaoTime = null;
    target.mXiaoXiRel = null;
    target.mZhiTime = null;
    target.mZhiMessage = null;
    target.mZhichiPointView = null;
    target.mZhiChiRel = null;
    target.mLly = null;
    target.mRootView = null;
    target.mFramLayout = null;
    target.mGongGaoCount = null;
    target.mSubScriptionRel = null;
    target.follow_num = null;
    target.drag_gonggao = null;
    target.drag_hudong = null;
    target.drag_notify = null;
    target.drag_jiaoyi = null;
    target.mGongGao = null;

    // The anonymous listeners capture the fragment, so removing them keeps surviving views from
    // holding it; zhichirel is the one view that needs both its click and long-click listeners
    // removed.
    viewZhichirel.setOnClickListener(null);
    viewZhichirel.setOnLongClickListener(null);
    viewZhichirel = null;
    viewGonggaorel.setOnClickListener(null);
    viewGonggaorel = null;
    viewDingyuetv.setOnClickListener(null);
    viewDingyuetv = null;
    viewNoticrel.setOnClickListener(null);
    viewNoticrel = null;
    viewGomessageset.setOnClickListener(null);
    viewGomessageset = null;
    viewDismissLly.setOnClickListener(null);
    viewDismissLly = null;
    viewMessageTip.setOnClickListener(null);
    viewMessageTip = null;
    viewFramenFollow.setOnClickListener(null);
    viewFramenFollow = null;
    viewLinNotify.setOnClickListener(null);
    viewLinNotify = null;
    viewLinGonggao.setOnClickListener(null);
    viewLinGonggao = null;
    viewLinHudong.setOnClickListener(null);
    viewLinHudong = null;
    viewLinJiaoyi.setOnClickListener(null);
    viewLinJiaoyi = null;
  }
}
