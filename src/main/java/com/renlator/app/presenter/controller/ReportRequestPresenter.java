/*
 * Builds a report against a request. bindRequest stores the request and shows its avatar, name,
 * note and photos. The tag adapter reports the selected tags, which are kept as one comma-joined
 * reportCodes string. submitReport sends the request id, the description and those codes. The
 * REQUESTREPORT observer that attachView registers finishes the page on status 0, so attachView
 * must run before submitReport.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.R;
import com.renlator.app.model.datasupport.ReportDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.PhotoCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.ReportRequestAdapter;
import com.renlator.app.view.adapter.ReportTagAdapter;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportRequestPresenter extends BasePresenter<PhotoCallBack> implements ReportRequestAdapter.OnImageClickListener, ReportTagAdapter.OnTagsChangedListener {
    ReportDataSupport reportDataSupport;
    RequestDto request;
    /**
     * An empty string means no tag is selected, and submitReport refuses to send in that state.
     */
    String reportCodes = "";

    @Override
    public void previewImage(final int position) {
        // Preview opens only for a request with at least one image; position is the index to start
        // browsing at.
        if (request != null && request.images != null && request.images.size() != 0) {
            final ArrayList<String> images = new ArrayList<String>();
            for (int i = 0; i < request.images.size(); i++) {
                images.add(request.images.get(i).imageUrl);
            }

            PhotoBrowseActivity.launchWithView(display.getContext(), images, position, null);
        }
    }


    @Override
    public void onTagsChanged(List<String> currentTags) {
        if (currentTags != null && currentTags.size() != 0) {
            // For example, the tags ["1", "3"] become "1,3"; a null or empty list resets the codes
            // to "".
            reportCodes = joinCodes(currentTags);
        } else {
            reportCodes = "";
        }
    }

    /**
     * Joins with commas and no trailing separator; a single code is returned as is, and a null or
     * empty list gives "".
     */
    private static String joinCodes(List<String> codes) {
        StringBuilder sb = new StringBuilder();
        if (codes == null || codes.size() <= 0) return sb.toString();
        for (int i = 0; i < codes.size(); i++) {
            if (i < codes.size() - 1) {
                sb.append(codes.get(i)).append(",");
            } else {
                sb.append(codes.get(i));
            }
        }
        return sb.toString();
    }

    public void submitReport(String description) {
        // Without selected tags a short tip is shown when a context exists, and nothing reaches
        // the network.
        if (!AppUtils.isValidString(reportCodes)) {
            if (display.getContext() != null) {
                AppUtils.showShortTip(getString2(R.string.tip_reportype));
            }
            return;
        }
        // Without a bound request the report is dropped silently.
        if (request == null) {
            return;
        }
        reportDataSupport.ReporeRequest(request.id, description, reportCodes);

    }

    @Override
    public void attachView(PhotoCallBack requestReportCallBack) {
        super.attachView(requestReportCallBack);
        reportDataSupport = new ReportDataSupport().addObserver("REQUESTREPORT",
                new Observer() {
                    @Override
                    public void onDataChange(BaseResponse data) {
                        if (data == null) return;
                        // Only status 0 ends the loading; a null or failed response leaves the
                        // page open.
                        if (data.status == 0) {
                            view.onFinishLoad();
                        }
                    }

                });
    }

    public void bindRequest(RequestDto Class) {
        this.request = Class;
        // Class must be non-null. The list is reset to empty before photos are shown, and photos
        // are shown only when there is at least one image.
        view.showAvatar(Class.imageUrl);
        view.showNameAndNote(Class.realName, Class.note);
        view.onEmptyList();

        if (Class.images != null && Class.images.size() > 0) {
            ArrayList<String> photoUrls = new ArrayList<String>();
            for (int i = 0; i < Class.images.size(); i++) {
                photoUrls.add(Class.images.get(i).imageUrl);
            }
            view.showPhotos(photoUrls);
        }
    }
}
