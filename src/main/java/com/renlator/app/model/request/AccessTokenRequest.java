/*
 * Template-message payload whose nested data.content objects are created up front. Callers can
 * therefore set data.content.value and color directly.
 */
package com.renlator.app.model.request;

public class AccessTokenRequest {
    public String touser;
    public String template_id;
    public String title;
    public String url;
    public String scene;
    public databean data = new databean();

    public class databean {
        public contentbean content = new contentbean();

    }

    public class contentbean {
        public String value;
        public String color;

    }
}
