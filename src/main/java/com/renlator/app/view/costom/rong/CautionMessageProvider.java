/*
 * Renders CACautionMessage items in the RongCloud conversation list without a portrait. newView
 * inflates the row, keeps its TextView in a ViewHolder tag, and stores the context and an
 * AppNavigator. bindView and onItemClick use those later, so both rely on newView having run
 * first. Only type 1 sets the text, and a click on the item opens the browser at a fixed address
 * from NewConstants.
 */
package com.renlator.app.view.costom.rong;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CACautionMessage.class,showPortrait = false)
public class CautionMessageProvider extends IContainerItemProvider.MessageProvider<CACautionMessage> {

    private static final String TAG = CautionMessageProvider.class.getSimpleName();
    AppNavigator navigator;
    private int op;
    Context context;

    @Override
    public void bindView(View view, int i, CACautionMessage s, UIMessage uiMessage) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        // op is kept per provider, not per row, so it reflects the last message bound.
        op = s.getOp();
        if(op==1) {
                // For any other op the text is not set here, and the view keeps whatever its
                // layout or an earlier bind left.
                holder.captionView.setText(context.getResources().getString(R.string.TiShi));
        }
    }

    @Override
    public Spannable getContentSummary(CACautionMessage mCACautionMessage) {
        // The summary is empty, so the conversation list shows no preview text for this message.
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int i, CACautionMessage mCACautionMessage, UIMessage uiMessage) {
        navigator.openBrowser(new NewConstants().FNGXIANRL);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view;
        this.context = context;
        navigator = new AppNavigator(this.context);
        view = LayoutInflater.from(context).inflate(R.layout.item_customcaution_message_layout,null);
        ViewHolder holder = new ViewHolder();
        holder.captionView = (TextView) view.findViewById(R.id.caution_msg);
        view.setTag(holder);
        return view;
    }

    class ViewHolder{
        TextView captionView;
    }
}
