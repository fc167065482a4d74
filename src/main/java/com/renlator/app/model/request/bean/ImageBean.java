/*
 * Holds an image's full and thumbnail URLs plus an optional id, and turns them into a JSON object
 * for sending. The two-argument constructor leaves id at 0, and the three-argument one chains to
 * it before setting the id.
 */
package com.renlator.app.model.request.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageBean implements Serializable {
    public long id;
    public String imageUrl;
    public ImageBean(String url,String thumbnailURL){
        this.imageUrl = url;
        this.thumbnailUrl = thumbnailURL;
    }
    public ImageBean(long id,String url,String thumbnailURL){
        // Chains to the URL constructor, so both URLs are set before the id.
        this(url,thumbnailURL);
        this.id = id;
    }
    public ImageBean(){

    }
    public String thumbnailUrl;  //路径

    /**
     * Prints only the two URLs; the id is left out.
     */
    @Override
    public String toString() {
        return "ImageBean{" +
                "image_url='" + imageUrl + '\'' +
                ", thumbnail_url='" + thumbnailUrl + '\'' +
                '}';
    }
    /**
     * Writes the keys "image_url" and "thumbnail_url"; if put fails after the object is created,
     * the partly filled object is returned, not null.
     */
    public JSONObject tojson(){
        JSONObject jsonObject =null;
        try {
            jsonObject = new JSONObject();
            // Only the two URLs are written, so the id never reaches the JSON.
            jsonObject.put("image_url",imageUrl);
            jsonObject.put("thumbnail_url",thumbnailUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
