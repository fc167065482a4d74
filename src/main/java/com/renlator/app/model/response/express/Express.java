/*
 * Plain public-field holder for one express entry: two ids, context text and two long values.
 */
package com.renlator.app.model.response.express;

public class Express {
    public int id;
    public int expressId;
    public String uniqueId;
    public String context;
    public long time;
    public long createTime;
}
