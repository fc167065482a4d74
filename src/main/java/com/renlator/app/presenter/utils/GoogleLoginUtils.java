/*
 * Wraps the legacy Google Sign-In client for one activity: the constructor builds sign-in options
 * that request the email and an auto-managed GoogleApiClient, signIn launches the account picker,
 * and handleSignInResult reads the result the activity passes back. Sign-out runs asynchronously
 * and reports through the optional GoogleSignListener. That listener is shared by the sign-out
 * callback and the login handler, so it should be set before either runs.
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

public class GoogleLoginUtils {

    public GoogleApiClient mGoogleApiClient;
    public GoogleSignInOptions gso;
    /**
     * The activity's onActivityResult must check for this same code before it hands the result to
     * handleSignInResult.
     */
    public int requestCode = 10;
    private FragmentActivity activity;
    public GoogleApiClient.OnConnectionFailedListener listener;

    public GoogleLoginUtils(FragmentActivity activity,GoogleApiClient.OnConnectionFailedListener listener) {
        this.activity = activity;
        this.listener = listener;
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client to the activity's lifecycle, connecting on start and
        // disconnecting on stop. Connection failures go to listener, and the library allows one
        // auto-managed client per activity.
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, listener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    public void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // The picker's outcome arrives in the activity's onActivityResult, not here; the caller
        // must turn that intent into a GoogleSignInResult.
        activity.startActivityForResult(signInIntent, requestCode);
    }

    public void signOut() {
        // signOut returns at once; the callback later reports success or failure on the listener,
        // if one is set.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (status.isSuccess()) {
                            if (googleSignListener !=null){
                                googleSignListener.googleLogoutSuccess();
                            }
                        } else {
                            if (googleSignListener !=null){
                                googleSignListener.googleLogoutFail();
                            }
                        }
                    }
                }
        );
    }

    public String handleSignInResult(GoogleSignInResult result) {
        // Three outcomes: null input gives null, a failed sign-in gives "", and success gives the
        // account summary built below.
        if (result == null)  return null;
        final String res;
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            res = "登录成功" + "用户名为：" + acct.getDisplayName() + "  邮箱为：" + acct.getEmail() + " token为：" + acct.getIdToken() + " 头像地址为：" + acct.getPhotoUrl() + " Id为：" + acct.getId() + " GrantedScopes为：" + acct.getGrantedScopes();
            // the ID token is left out of the log
            LogUtils.SetLog("res----->" + "登录成功" + "用户名为：" + acct.getDisplayName() + "  邮箱为：" + acct.getEmail() + " 头像地址为：" + acct.getPhotoUrl() + " Id为：" + acct.getId() + " GrantedScopes为：" + acct.getGrantedScopes());
            // Passes the account id and display name to FaceBookLoginUils.CheckExit before
            // notifying the listener.
            new FaceBookLoginUils().CheckExit(acct.getId(),acct.getDisplayName());
            if (googleSignListener !=null){
                googleSignListener.googleLoginSuccess();
            }
        } else {
            res = "";
        }
        return res;
    }

    /**
     * Stays null until setGoogleSignListener is called, which is why every callback site checks
     * it.
     */
    private GoogleSignListener googleSignListener;

    public void setGoogleSignListener(GoogleSignListener googleSignListener) {
        this.googleSignListener = googleSignListener;
    }

    public interface GoogleSignListener {
        void googleLoginSuccess();
        void googleLoginFail();
        void googleLogoutSuccess();
        void googleLogoutFail();
    }
}
