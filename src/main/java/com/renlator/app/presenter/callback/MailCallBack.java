/*
 * View contract a presenter uses to show trip lookup results (carry id, date, places, header
 * image, note), a suggested price and expense tip, submit progress with success or error, and to
 * add image URIs to the view's adapter.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.bean.CARequest;

import java.util.List;

public interface MailCallBack extends BaseCallBack {
    void showSearch(String tripCode);

    void setSuggestPrice(String price);

    void showSubmitting();

    void showErrorTrip();

    void showSuccessTrip();

    void showTripCarryId(String carry_id);

    void showTripDate(String month, String day);


    void showTripEndAdress(String end_place);


    void showTripStartAdress(String startAdress);

    void showmEndLoaction(String position);

    void showmStartLoaction(String position);

    /**
     * Hands the whole request object to the view at once, instead of field by field.
     */
    void setinfo(CARequest request);

    void showSuggestionPrice(String suggestionPrice);

    void showExpenseTip(String str);

    void showTripHeaderImag(String url);

    void showTripNote(String note);

    void addAdapterUri(String uri);


    /**
     * This is the one method that reads from the view: the presenter pulls the image list back
     * through it.
     */
    List<String> getImages() ;
}
