/*
 * Holds one eagerly created shared instance, returned by the static getter, with a download method
 * taking a Context.
 */
package com.renlator.app.presenter.manager;

import android.content.Context;

public class DownLoadManager {
    static DownLoadManager manager = new DownLoadManager();
    public static DownLoadManager getDownLoadManager(){
        return manager;
    }


    public  void downLoadApk(Context context){
    }

}
