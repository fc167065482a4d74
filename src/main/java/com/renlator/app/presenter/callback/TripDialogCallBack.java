/*
 * Asks the implementer to show a confirm dialog with a caller-supplied button handler, to dismiss
 * dialogs, and to list trips.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.TripDto;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;

import java.util.List;

public interface TripDialogCallBack extends BaseCallBack {
    void showConfirmDialog(String text, TwoButtonDialog.ButtonCallBack buttonCallBack);

    void onDialogDismiss();

    void showTrips(List<TripDto> trips);
}
