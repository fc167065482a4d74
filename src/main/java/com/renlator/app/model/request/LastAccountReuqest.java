/*
 * Identifies a wallet account by type and wallet_id.
 */
package com.renlator.app.model.request;

public class LastAccountReuqest {
    public String type;
    public int wallet_id;


    public LastAccountReuqest(){

    }
    public LastAccountReuqest(String type,int wallet_id) {
        this.type=type;
        this.wallet_id=wallet_id;

    }
}
