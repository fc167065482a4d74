/*
 * Renders CAInfomationMessage items in the RongCloud conversation list without a portrait. When
 * type is 0, bindView shows a fixed platform notice and colours the phrase about trading on the
 * platform red. Under the same condition, getContentSummary returns a short risk warning for the
 * list preview. newView must run first, because it sets the context and the AppNavigator that
 * onItemClick uses to open a fixed web page.
 */
package com.renlator.app.view.costom.rong;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

@ProviderTag(messageContent = CAInfomationMessage.class,showPortrait = false)
public class InformationMessageProvider extends IContainerItemProvider.MessageProvider<CAInfomationMessage> {

    private static final String TAG = InformationMessageProvider.class.getSimpleName();
    AppNavigator navigator;
    private int op;
    Context context;

    @Override
    public void bindView(View view, int i, CAInfomationMessage s, UIMessage uiMessage) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        op = s.getOp();
        if(op==0) {
            holder.infoView.setText("示例平台不收取任何形式的服务费，请在示例平台交易，安全有保障。");
            // The text just set is copied so that a colour span can be attached, and is then set
            // back.
            SpannableString s2=new SpannableString(holder.infoView.getText());
            // The span starts where "示例平台交易" first appears and covers 6 characters, the length of
            // that phrase. The end index is exclusive, so the 6 must stay equal to the phrase's
            // length.
            s2.setSpan(new ForegroundColorSpan(Color.parseColor("#fc414c")),holder.infoView.getText().toString().indexOf("示例平台交易"),holder.infoView.getText().toString().indexOf("示例平台交易")+6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.infoView.setText(s2);
        }

    }

    @Override
    public Spannable getContentSummary(CAInfomationMessage mCAInfoamtionMessage) {
        String sumaary = "";
        // This reads the op field left by the most recent bindView rather than the message passed
        // in, so the summary follows whichever row was bound last.
        if(op==0){
            sumaary = "私下交易存在风险";
        }else {
            sumaary = "";
        }
        return new SpannableString(sumaary);
    }

    @Override
    public void onItemClick(View view, int i, CAInfomationMessage mCAInfoamtionMessage, UIMessage uiMessage) {
        navigator.openBrowser(new NewConstants().FNGXIANRL);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view;
        this.context = context;
        navigator = new AppNavigator(this.context);
        view = LayoutInflater.from(context).inflate(R.layout.item_custominformation_message_layout,null);
        ViewHolder holder = new ViewHolder();
        holder.infoView = (TextView) view.findViewById(R.id.tv2);
        view.setTag(holder);
        return view;
    }

    class ViewHolder{
        TextView infoView;
    }
}
