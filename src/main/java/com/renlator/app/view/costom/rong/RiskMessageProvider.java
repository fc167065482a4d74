/*
 * Renders RiskMessage items in a conversation as an inflated layout with no portrait, and opens a
 * fixed risk page in a browser when an item is tapped. newView must run before onItemClick,
 * because newView creates the navigator that the click handler uses. bindView only copies the
 * message's op and url path into fields, and each later bind overwrites them.
 */
package com.renlator.app.view.costom.rong;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = RiskMessage.class, showPortrait = false)
public class RiskMessageProvider extends IContainerItemProvider.MessageProvider<RiskMessage> {


    private static final String TAG = RiskMessageProvider.class.getSimpleName();

    /**
     * Set in newView from the context passed there, then reused by every later click.
     */
    Context context;
    AppNavigator urlOpener;

    private int op;
    private String urlPath;

    @Override
    public void bindView(View v, int position, RiskMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();

        op = content.getOp();
        urlPath = content.getUrlPath();
    }

    class ViewHolder {
    }

    @Override
    public Spannable getContentSummary(RiskMessage data) {
        // Conversation-list summaries for this message type are empty.
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int i, RiskMessage riskMessage, UIMessage message) {
        // The URL comes from NewConstants and not from the tapped message, so every item opens the
        // same page whatever urlPath bindView stored.
        urlOpener.openBrowser(new NewConstants().RISK_URL);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.urlOpener = new AppNavigator(this.context);

        View view = LayoutInflater.from(context).inflate(R.layout.item_risk_message_layout, null);
        ViewHolder holder = new ViewHolder();
        view.setTag(holder);

        return view;
    }
}
