/*
 * Lazily creates one instance wrapping a private SharedPreferences file, through which session
 * keys and wallet values are read and written. getInstance opens the file from BaseApplication's
 * application, so that application must exist before the first call. All writes go through one
 * shared Editor; saves commit synchronously, while clearUnameAndToken applies asynchronously.
 */
package com.synofen.xlib.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.synofen.xlib.base.BaseApplication;

/**
 * SP Manager
 */
public class SharedPreferencesManager implements SharedPreferences.OnSharedPreferenceChangeListener
{
    private static final String SP_NAME = "renlator";
    public static final String UNAME = "uname";
    public static final String TOKEN = "token";
    public static final String RONGTOKEN = "rongtoken";
    public static final String WalletRealName = "walletrealname";
    public static final String WalletMoney = "walletmoney";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully set-up instance to
     * other threads.
     */
    private static volatile SharedPreferencesManager mInstance = null;
    private static SharedPreferences mPrefs = null;
    private static SharedPreferences.Editor mSaveEditor = null;

    private SharedPreferencesManager()
    {

    }

    public static SharedPreferencesManager getInstance()
    {
        if (mInstance == null)
        {
            synchronized (SharedPreferencesManager.class)
            {
                if (mInstance == null)
                {
                    // mInstance is assigned last, after mPrefs and mSaveEditor are set, so a
                    // thread that sees it non-null through the volatile read also sees those
                    // fields.
                    SharedPreferencesManager instance = new SharedPreferencesManager();
                    mPrefs = BaseApplication.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                    mSaveEditor = mPrefs.edit();
                    // The registered callback does nothing; SharedPreferences holds listeners
                    // weakly, and this one stays reachable through mInstance.
                    mPrefs.registerOnSharedPreferenceChangeListener(instance);
                    mInstance = instance;
                }
            }
        }
        return mInstance;
    }

    /**
     * The one "renlator" store, shared by the session, prefs, storage and config helpers.
     */
    public SharedPreferences getPrefs()
    {
        return mPrefs;
    }

    public String getUname()
    {
        return mPrefs.getString(UNAME, null);
    }

    public void saveUname(String uname)
    {
        // commit writes to disk on the calling thread; its success result is ignored.
        mSaveEditor.putString(UNAME, uname).commit();
    }

    public String getToken()
    {
        return mPrefs.getString(TOKEN, null);
    }

    public void saveToken(String token)
    {
        mSaveEditor.putString(TOKEN, token).commit();
    }

    public void saveRongToken(String rongtoken)
    {
        mSaveEditor.putString(RONGTOKEN, rongtoken).commit();
    }

    public void saveWalletRealName(String walletRealName)
    {
        mSaveEditor.putString(WalletRealName, walletRealName).commit();
    }

    public String getWalletRealName()
    {
        return mPrefs.getString(WalletRealName, null);
    }

    public void saveWalletMoney(int walletMoney)
    {
        mSaveEditor.putInt(WalletMoney, walletMoney).commit();
    }

    public int getWalletMoney()
    {
        // Returns 0 when no money value was ever saved.
        return mPrefs.getInt(WalletMoney, 0);
    }

    public String getRongToken()
    {
        return mPrefs.getString(RONGTOKEN, null);
    }

    public void clearUnameAndToken()
    {
        // Only the three session keys are removed, leaving the wallet keys; apply changes memory
        // at once and writes to disk in the background.
        mSaveEditor.remove(UNAME).remove(TOKEN).remove(RONGTOKEN).apply();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {

    }
}
