/*
 * Wraps Google Sign-In for a FragmentActivity. The constructor builds sign-in options that also
 * request the email, plus a GoogleApiClient tied to the activity. startSignIn opens the sign-in
 * screen with requestCode, and the caller must pass the resulting GoogleSignInResult back into
 * handleSignInResult, which builds a summary string and notifies the GoogleSignListener on
 * success. signOut reports its outcome to the same listener asynchronously. Every listener call is
 * null-checked, so events are dropped until setSignListener has run.
 */
package com.renlator.app.presenter.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class GoogleSignInHelper {
    private FragmentActivity activity;
    public GoogleSignInOptions signInOptions;
    public GoogleApiClient apiClient;
    /**
     * 登录失败监听
     */
    public GoogleApiClient.OnConnectionFailedListener connectionFailedListener;
    /**
     * 登录请求码
     */
    public int requestCode = 10;
    private GoogleSignListener signListener;

    public GoogleSignInHelper(FragmentActivity activity, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.activity = activity;
        this.connectionFailedListener = connectionFailedListener;
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail() // 谷歌登录成功后获取用户的邮箱
                .build();

        // enableAutoManage connects and disconnects the client along with the activity lifecycle
        // and routes connection failures to the given listener.
        apiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, connectionFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
    }

    /**
     * 登录回调
     */
    public String handleSignInResult(GoogleSignInResult result) {
        // Returns null for a null result, an empty string for an unsuccessful one and an account
        // summary otherwise; a failure does not reach onSignInFailed.
        if (result == null) {
            return null;
        }
        String msg = "";
        if (result.isSuccess()) {
            //登录成功
            GoogleSignInAccount acct = result.getSignInAccount();
            msg += ("登录成功" + "用户名为：" + acct.getDisplayName() + "  " +
                    "邮箱为：" + acct.getEmail() + " " +
                    "token为：" + acct.getIdToken() + " " +
                    "头像地址为：" + acct.getPhotoUrl() + " " +
                    "Id为：" + acct.getId() + " " +
                    "GrantedScopes为：" + acct.getGrantedScopes());
            if (signListener != null) {
                signListener.onSignInSuccess(acct);
            }
        }
        return msg;
    }
    
    /**
     * 谷歌一键登录监听
     *
     * @param listener
     */
    public void setSignListener(GoogleSignListener listener) {
        signListener = listener;
    }
    
    /**
     * 开始登录操作
     */
    public void startSignIn() {
        //请求码高16位不为零时不发起登录
        if ((this.requestCode & 0xffff) != this.requestCode) {
            // FragmentActivity.startActivityForResult accepts only codes that fit in the lower 16
            // bits: 10 passes, while 0x10000 or any negative value returns here.
            return;
        }
        
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        activity.startActivityForResult(intent, this.requestCode);
    }
    
    /**
     * 退出登录态
     */
    public void signOut() {
        // The callback runs once sign-out completes and maps the Status to onSignOutSuccess or
        // onSignOutFailed.
        Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                if (status.isSuccess()) {
                    if (signListener != null) {
                        signListener.onSignOutSuccess();
                    }
                } else {
                    if (signListener != null) {
                        signListener.onSignOutFailed();
                    }
                }
            }
        });
    }
    
    /**
     * 跟登录相关监听
     */
    public interface GoogleSignListener {
 
        void onSignInSuccess(GoogleSignInAccount account);
 
        void onSignInFailed();
 
        void onSignOutSuccess();
 
        void onSignOutFailed();
    }
    
}
