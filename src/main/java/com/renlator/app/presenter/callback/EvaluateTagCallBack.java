package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.EvaluateTagDto;
import com.renlator.app.model.dto.RequestDto;

import java.util.List;

/**
 * Besides pushing tag data, the view reports back how many photos are picked.
 */
public interface EvaluateTagCallBack extends BaseCallBack {
    /**
     * Read by the presenter, so the view must keep this count current.
     */
    int getPhotoCount();

    void addPhoto(String photoPath);

    void showEvaluateTags(List<EvaluateTagDto> tags);

    void addPhotos(List<String> photoPaths);

    void showRequestState(RequestDto request, boolean isRequest);
}
