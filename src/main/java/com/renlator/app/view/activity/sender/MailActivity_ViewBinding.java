/*
 * Connects the views of a MailActivity layout to the activity's fields, and sends their clicks,
 * focus changes and text edits to the activity's handler methods. unbind then undoes all of this.
 * The constructor looks up each id under a root view and casts it to the field's type. For every
 * view that gets a listener, it keeps the view, and its TextWatcher if it has one, in private
 * fields so that unbind can detach exactly the listeners it attached. Every listener calls
 * straight into the activity. unbind may run only once after construction, because a second call
 * throws IllegalStateException.
 */
package com.renlator.app.view.activity.sender;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.QueryView;
import com.renlator.app.view.costom.SoftKeyboardSizeWatchLayout;

/**
 * Holds the activity and, for each view that received a listener, that view plus its TextWatcher.
 * unbind needs these same instances to remove the listeners. target becomes null once unbound.
 */
public class MailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and unbind checks it to reject a second call.
   */
  private MailActivity target;

  /**
   * The view and its watcher are kept as a pair because removeTextChangedListener only removes the
   * exact instance that was added, and unbind also needs the view to clear its focus listener.
   */
  private View startLocationView;

  private TextWatcher startLocationWatcher;

  private View endCityView;

  private TextWatcher endCityWatcher;

  /**
   * Views that only have a click listener are kept so that unbind can set that listener back to
   * null.
   */
  private View searchView;

  private View suggestPriceView;

  private View commitView;

  private View containerView;

  private View statusView;

  private View cancelView;

  private View goodPriceView;

  private TextWatcher goodPriceWatcher;

  private View renlatorIdView;

  private TextWatcher renlatorIdWatcher;

  private View nameView;

  private TextWatcher nameWatcher;

  private View phoneView;

  private TextWatcher phoneWatcher;

  private View endAddressView;

  private TextWatcher endAddressWatcher;

  private View markView;

  private TextWatcher markWatcher;

  private View expenseView;

  private TextWatcher expenseWatcher;

  @UiThread
  public MailActivity_ViewBinding(MailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window. The window must already hold the inflated layout, or findRequiredView fails on the
    // first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailActivity_ViewBinding(final MailActivity target, View source) {
    // The listeners below capture the final parameter target, not this field. They therefore keep
    // calling the activity after unbind clears the field, until unbind also removes them.
    this.target = target;

    View view;
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    // The description string only appears in the error thrown when the id is missing. It names the
    // field and both methods tied to this view.
    view = Utils.findRequiredView(source, R.id.start_location, "field 'mStartLoaction', method 'onFocusChange', and method 'onEndTextChanged'");
    // castView throws if the found view is not an EditText, so a change to this widget's class in
    // the layout fails here rather than later, where the field is used.
    target.mStartLoaction = Utils.castView(view, R.id.start_location, "field 'mStartLoaction'", EditText.class);
    startLocationView = view;
    // Every edit field shares target.onFocusChange. The handler receives the view itself, which
    // lets it tell the fields apart.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Only onTextChanged forwards anything. Its arguments are the text, the start of the change,
    // the replaced length and the new length. For example, typing one letter at the end of "ab"
    // gives start 2, before 0 and count 1.
    startLocationWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEndTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(startLocationWatcher);
    // end_city is wired like start_location: it uses the same focus handler, and its text changes
    // go to onStartTextChanged.
    view = Utils.findRequiredView(source, R.id.end_city, "field 'mEndLoaction', method 'onFocusChange', and method 'onStartTextChanged'");
    target.mEndLoaction = Utils.castView(view, R.id.end_city, "field 'mEndLoaction'", EditText.class);
    endCityView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    endCityWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onStartTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(endCityWatcher);
    // Views with no listener are only assigned to the activity and are not stored here, since
    // unbind has nothing to detach from them beyond clearing the field.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_clude, "field 'mCheckBox'", CheckBox.class);
    target.mTotalText = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'mTotalText'", TextView.class);
    // findRequiredView without a type leaves these as plain View, so any widget class in the
    // layout is accepted.
    target.mTripLayout = Utils.findRequiredView(source, R.id.trip_layout, "field 'mTripLayout'");
    target.mEndAddressLayout = Utils.findRequiredView(source, R.id.end_address_layout, "field 'mEndAddressLayout'");
    target.mStartAddressLayout = Utils.findRequiredView(source, R.id.start_address_layout, "field 'mStartAddressLayout'");
    target.mSearchLayout = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
    target.mExpenseTip = Utils.findRequiredViewAsType(source, R.id.expense_tip, "field 'mExpenseTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
    searchView = view;
    // One onClick serves every clickable view here. It receives the clicked view, so it can branch
    // on which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.images, "field 'mRecyclerView'", RecyclerView.class);
    target.mStartQueryView = Utils.findRequiredViewAsType(source, R.id.start_query_result, "field 'mStartQueryView'", QueryView.class);
    target.mEndQueryView = Utils.findRequiredViewAsType(source, R.id.end_query_result, "field 'mEndQueryView'", QueryView.class);
    view = Utils.findRequiredView(source, R.id.suggest_price, "field 'mSuggestPrice' and method 'onClick'");
    target.mSuggestPrice = Utils.castView(view, R.id.suggest_price, "field 'mSuggestPrice'", TextView.class);
    suggestPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.commit, "field 'mCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statusview, "field 'mCStatusView' and method 'onClick'");
    target.mCStatusView = Utils.castView(view, R.id.statusview, "field 'mCStatusView'", CStatusView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root container also takes clicks and goes to the same onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onClick'");
    target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", SoftKeyboardSizeWatchLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTripYearText = Utils.findRequiredViewAsType(source, R.id.year, "field 'mTripYearText'", TextView.class);
    target.mTripMonthText = Utils.findRequiredViewAsType(source, R.id.month, "field 'mTripMonthText'", TextView.class);
    target.mTripCarryIdText = Utils.findRequiredViewAsType(source, R.id.trip_renlator_id, "field 'mTripCarryIdText'", TextView.class);
    target.mTripStartAdress = Utils.findRequiredViewAsType(source, R.id.trip_start_address, "field 'mTripStartAdress'", TextView.class);
    target.mTripEndAdress = Utils.findRequiredViewAsType(source, R.id.trip_end_address, "field 'mTripEndAdress'", TextView.class);
    target.mTripNote = Utils.findRequiredViewAsType(source, R.id.trip_node, "field 'mTripNote'", TextView.class);
    target.mTripHeaderImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mTripHeaderImage'", ImageView.class);
    // cancel has no field in the activity; only its click listener is bound, so the binding refers
    // to it only through cancelView.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // good_price gets three listeners: click, focus and text. The cast to TextView below throws
    // ClassCastException if the layout widget is not a TextView, and the later lists also require
    // it to be an EditText.
    view = Utils.findRequiredView(source, R.id.good_price, "method 'onClick', method 'onFocusChange', and method 'onPriceTextChanged'");
    goodPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    goodPriceWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPriceTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(goodPriceWatcher);
    // renlator_id, name, phone and mark follow one pattern: a shared focus handler plus a watcher
    // that forwards to a handler of their own.
    view = Utils.findRequiredView(source, R.id.renlator_id, "method 'onFocusChange' and method 'onCarryIdTextChanged'");
    renlatorIdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    renlatorIdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCarryIdTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(renlatorIdWatcher);
    view = Utils.findRequiredView(source, R.id.name, "method 'onFocusChange' and method 'onNameTextChanged'");
    nameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    view = Utils.findRequiredView(source, R.id.phone, "method 'onFocusChange' and method 'onPhoneTextChanged'");
    phoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    // end_address is the only view whose watcher calls two handlers, onEndAddressTextChanged and
    // then onEnd_addressTextChanged, in that order on each change.
    view = Utils.findRequiredView(source, R.id.end_address, "method 'onFocusChange', method 'onEndAddressTextChanged', and method 'onEnd_addressTextChanged'");
    endAddressView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    endAddressWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEndAddressTextChanged(p0, p1, p2, p3);
        target.onEnd_addressTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(endAddressWatcher);
    view = Utils.findRequiredView(source, R.id.mark, "method 'onFocusChange' and method 'onMarkTextChanged'");
    markView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    markWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMarkTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(markWatcher);
    // expense has a text watcher but no focus listener, unlike the other edit fields, so unbind
    // only removes its watcher.
    view = Utils.findRequiredView(source, R.id.expense, "method 'onExpenseTextChanged'");
    expenseView = view;
    expenseWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onExpenseTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(expenseWatcher);
    // Array positions follow the order listed here, so code that indexes mEditText depends on it:
    // renlator_id is 0 and expense is 6. Changing this order moves every index.
    target.mEditText = Utils.listFilteringNull(new EditText[]{Utils.findRequiredViewAsType(source, R.id.renlator_id, "field 'mEditText'", EditText.class), Utils.findRequiredViewAsType(source, R.id.name, "field 'mEditText'", EditText.class), Utils.findRequiredViewAsType(source, R.id.phone, "field 'mEditText'", EditText.class), Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEditText'", EditText.class), Utils.findRequiredViewAsType(source, R.id.good_price, "field 'mEditText'", EditText.class), Utils.findRequiredViewAsType(source, R.id.mark, "field 'mEditText'", EditText.class), Utils.findRequiredViewAsType(source, R.id.expense, "field 'mEditText'", EditText.class)});
    // A second list with its own order: name is at 0 and good_price at 6. It includes end_city and
    // start_location but not renlator_id or expense. Both lists point at the same widgets, so a
    // change made through either list reaches the same view. listFilteringNull drops null entries,
    // but findRequiredViewAsType throws instead of returning null, so each list keeps all its
    // entries.
    target.ImptyEditText = Utils.listFilteringNull(new EditText[]{Utils.findRequiredViewAsType(source, R.id.name, "field 'ImptyEditText'", EditText.class), Utils.findRequiredViewAsType(source, R.id.phone, "field 'ImptyEditText'", EditText.class), Utils.findRequiredViewAsType(source, R.id.end_address, "field 'ImptyEditText'", EditText.class), Utils.findRequiredViewAsType(source, R.id.mark, "field 'ImptyEditText'", EditText.class), Utils.findRequiredViewAsType(source, R.id.end_city, "field 'ImptyEditText'", EditText.class), Utils.findRequiredViewAsType(source, R.id.start_location, "field 'ImptyEditText'", EditText.class), Utils.findRequiredViewAsType(source, R.id.good_price, "field 'ImptyEditText'", EditText.class)});
    // Divider views in this order, from line_renlator at 0 to line_mark at 7. Their indexes do not
    // line up with mEditText; for example, line_end_city is at 1 here, while mEditText has name at
    // 1.
    target.mLine = Utils.listFilteringNull(new View[]{Utils.findRequiredView(source, R.id.line_renlator, "field 'mLine'"), Utils.findRequiredView(source, R.id.line_end_city, "field 'mLine'"), Utils.findRequiredView(source, R.id.line_name, "field 'mLine'"), Utils.findRequiredView(source, R.id.line_phone, "field 'mLine'"), Utils.findRequiredView(source, R.id.line_end_address, "field 'mLine'"), Utils.findRequiredView(source, R.id.line_start_location, "field 'mLine'"), Utils.findRequiredView(source, R.id.line_good_price, "field 'mLine'"), Utils.findRequiredView(source, R.id.line_mark, "field 'mLine'")});
    // Five tip labels: end_city at 0, name at 1, phone at 2, end_address at 3 and start_location
    // at 4. This order does not match any of the lists above.
    target.mTips = Utils.listFilteringNull(new TextView[]{Utils.findRequiredViewAsType(source, R.id.tv_end_city_tip, "field 'mTips'", TextView.class), Utils.findRequiredViewAsType(source, R.id.name_tip, "field 'mTips'", TextView.class), Utils.findRequiredViewAsType(source, R.id.phone_tip, "field 'mTips'", TextView.class), Utils.findRequiredViewAsType(source, R.id.end_address_tip, "field 'mTips'", TextView.class), Utils.findRequiredViewAsType(source, R.id.start_location_tip, "field 'mTips'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    MailActivity target = this.target;
    // Checked before anything else, so a second unbind fails at once with a clear message instead
    // of reaching the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so this binding stops holding the activity even if a later step
    // throws.
    this.target = null;

    // Clearing these fields drops the activity's references to the views. Any activity code that
    // runs after unbind and reads them will get null.
    target.mCTitleBar = null;
    target.mStartLoaction = null;
    target.mEndLoaction = null;
    target.mCheckBox = null;
    target.mTotalText = null;
    target.mTripLayout = null;
    target.mEndAddressLayout = null;
    target.mStartAddressLayout = null;
    target.mSearchLayout = null;
    target.mExpenseTip = null;
    target.mSearch = null;
    target.mRecyclerView = null;
    target.mStartQueryView = null;
    target.mEndQueryView = null;
    target.mSuggestPrice = null;
    target.mCommit = null;
    target.mCStatusView = null;
    target.mContainer = null;
    target.mTripYearText = null;
    target.mTripMonthText = null;
    target.mTripCarryIdText = null;
    target.mTripStartAdress = null;
    target.mTripEndAdress = null;
    target.mTripNote = null;
    target.mTripHeaderImage = null;
    target.mEditText = null;
    target.ImptyEditText = null;
    target.mLine = null;
    target.mTips = null;

    View view;
    // Listeners are removed through the views stored here, not through the activity's fields,
    // which were nulled above; the private fields exist for this step.
    view = startLocationView;
    view.setOnFocusChangeListener(null);
    ((TextView) view).removeTextChangedListener(startLocationWatcher);
    // Dropping the watcher after removing it releases the anonymous class, which holds the
    // activity through the captured target.
    startLocationWatcher = null;
    startLocationView = null;
    view = endCityView;
    view.setOnFocusChangeListener(null);
    ((TextView) view).removeTextChangedListener(endCityWatcher);
    endCityWatcher = null;
    endCityView = null;
    // Click-only views just have their click listener cleared.
    searchView.setOnClickListener(null);
    searchView = null;
    suggestPriceView.setOnClickListener(null);
    suggestPriceView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    // good_price is the one view with all three listener kinds, so all three are cleared.
    view = goodPriceView;
    view.setOnClickListener(null);
    view.setOnFocusChangeListener(null);
    ((TextView) view).removeTextChangedListener(goodPriceWatcher);
    goodPriceWatcher = null;
    goodPriceView = null;
    view = renlatorIdView;
    view.setOnFocusChangeListener(null);
    ((TextView) view).removeTextChangedListener(renlatorIdWatcher);
    renlatorIdWatcher = null;
    renlatorIdView = null;
    view = nameView;
    view.setOnFocusChangeListener(null);
    ((TextView) view).removeTextChangedListener(nameWatcher);
    nameWatcher = null;
    nameView = null;
    view = phoneView;
    view.setOnFocusChangeListener(null);
    ((TextView) view).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    view = endAddressView;
    view.setOnFocusChangeListener(null);
    ((TextView) view).removeTextChangedListener(endAddressWatcher);
    endAddressWatcher = null;
    endAddressView = null;
    view = markView;
    view.setOnFocusChangeListener(null);
    ((TextView) view).removeTextChangedListener(markWatcher);
    markWatcher = null;
    markView = null;
    // expense never got a focus listener, so only its watcher is removed.
    view = expenseView;
    ((TextView) view).removeTextChangedListener(expenseWatcher);
    expenseWatcher = null;
    expenseView = null;
  }
}
