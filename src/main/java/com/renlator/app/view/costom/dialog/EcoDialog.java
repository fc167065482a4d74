/*
 * Shows a full-screen dialog with a start control and a dismiss control. onCreate inflates the
 * layout, stretches the window to fill the screen and wires both clicks. The start click closes
 * the dialog and then notifies the StartListener given to setCallback, while the dismiss control
 * only closes it, so setCallback has to be called before the start control can be tapped.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlator.app.R;

public class EcoDialog extends Dialog {


    TextView startButton;
    ImageView dismissButton;
    /**
     * Assigned by setCallback and read only inside the start control's click handler.
     */
    private StartListener listener;

    public EcoDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    public void setCallback(StartListener callBack) {
        this.listener = callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eco);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT on both axes makes the window cover the whole screen instead of wrapping
        // the layout.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Lookups come after setContentView because the ids only exist in the inflated layout.
        startButton = (TextView) findViewById(R.id.start);
        dismissButton = (ImageView) findViewById(R.id.dismissiv);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the listener runs, so onStart runs while the
                // dialog is already going away.
                dismiss();
                listener.onStart();
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface StartListener {
        public void onStart();

    }
}
