/*
 * Review payload filled through setters: text, an int score, image strings, a single tags String,
 * a user id and an id. Fields that are not set stay 0 or null.
 */
package com.renlator.app.model.request.other.home.epidemicarea;

import java.io.Serializable;
import java.util.List;

public class PublicationEvaluationRequest implements Serializable {
    private String content;
    private int score;
    private List<String> images;
    private String tags;
    private int userId;
    private int id;

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setId(int id) {
        this.id = id;
    }
}
