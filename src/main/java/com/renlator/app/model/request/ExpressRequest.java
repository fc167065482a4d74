/*
 * Express tracking query: courier, number and origin and destination. Its only constructor
 * requires all four values.
 */
package com.renlator.app.model.request;

public class ExpressRequest {
    public String com;
    public String num;
    public String from;
    public String to;
public ExpressRequest(String com,String num,String from,String to){
        this.com=com;
        this.num=num;
        this.from=from;
        this.to=to;
}

}
