/*
 * Hands the body text back unchanged as the result.
 */
package com.synofen.xlib.network.callback;

public abstract class StringCallback extends ParseCallback<String>{
    @Override
    public String parseResponse(String response){
        return response;
    }
}
