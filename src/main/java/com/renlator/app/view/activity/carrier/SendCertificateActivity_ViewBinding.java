/*
 * Binds SendCertificateActivity's annotated fields and click handlers to its layout, and releases
 * them in unbind. The constructor looks up each view under the source root and writes it into the
 * activity field. tv_image, statusview, commit and img1 to img3 each get a debounced listener that
 * calls the activity's onClick. img1, img2 and img3 are looked up twice: once for their listeners,
 * and once to fill the imageViews list, whose order fixes the indexes the activity uses for
 * vouchers. unbind clears the fields, detaches the six listeners and throws if called again.
 */
package com.renlator.app.view.activity.carrier;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;

public class SendCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a null here is how a second unbind is rejected.
   */
  private SendCertificateActivity target;
  
  /**
   * Views that carry listeners are kept so unbind can detach them after the activity's fields are
   * cleared.
   */
  private View imageSelectView;
  
  private View statusView;
  
  private View commitView;
  
  private View img1View;
  
  private View img2View;
  
  private View img3View;
  
  /**
   * Uses the decor view as root, so ids are searched in the whole window and the content has to be
   * set already.
   */
  @UiThread
  public SendCertificateActivity_ViewBinding(SendCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  /**
   * Required lookups throw IllegalStateException naming the field when an id is missing or the
   * view has the wrong class.
   */
  @UiThread
  public SendCertificateActivity_ViewBinding(final SendCertificateActivity target, View source) {
    this.target = target;
    View view;
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mRecyclerViewImg = Utils.findRequiredViewAsType(source, R.id.rv_contentimg, "field 'mRecyclerViewImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_image, "field 'mImageSelect' and method 'onClick'");
    target.mImageSelect = Utils.castView(view, R.id.tv_image, "field 'mImageSelect'", ImageView.class);
    imageSelectView = view;
    // The debounced listener drops repeat clicks until its re-enable runs on the main thread, so
    // one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.statusview, "field 'mCStatusView' and method 'onClick'");
    target.mCStatusView = Utils.castView(view, R.id.statusview, "field 'mCStatusView'", CStatusView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mImgSendRel = Utils.findRequiredViewAsType(source, R.id.imgsendrel, "field 'mImgSendRel'", RelativeLayout.class);
    target.mImgLly = Utils.findRequiredViewAsType(source, R.id.imglly, "field 'mImgLly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.commit, "field 'mCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'mTip'", TextView.class);
    target.mTipDesc = Utils.findRequiredViewAsType(source, R.id.pzdesc, "field 'mTipDesc'", TextView.class);
    // img1 to img3 get only a listener here. Their ImageView references go into imageViews at the
    // end.
    view = Utils.findRequiredView(source, R.id.img1, "method 'onClick'");
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.img2, "method 'onClick'");
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.img3, "method 'onClick'");
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // listFilteringNull drops null entries, but required lookups throw rather than return null.
    // The list therefore always holds three views in the order img1, img2, img3, matching indexes
    // 0 to 2.
    target.imageViews = Utils.listFilteringNull(new ImageView[] { Utils.findRequiredViewAsType(source, R.id.img1, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img2, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img3, "field 'imageViews'", ImageView.class) });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    SendCertificateActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.mCTitleBar = null;
    target.mRecyclerViewImg = null;
    target.mImageSelect = null;
    target.mCStatusView = null;
    target.mImgSendRel = null;
    target.mImgLly = null;
    target.mCommit = null;
    target.mTip = null;
    target.mTipDesc = null;
    target.imageViews = null;
    // The listeners capture target, so they are removed from the views before the references are
    // dropped.
    imageSelectView.setOnClickListener(null);
    imageSelectView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
  }
}
