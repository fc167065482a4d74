/*
 * Fetches the remote app configuration and keeps the parsed result in a single shared instance.
 * getConfig parses the response's data object, stores it, and reports back through CallBack.
 * stampshow is called after every successful parse, and update is called only for a non-testing
 * config whose numeric version is above 75.
 */
package com.renlator.app.presenter.manager;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.config.ConfigData;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONObject;

public class ConfigManager {
    final static String TAG = ConfigManager.class.getSimpleName();
    static ConfigManager manager = new ConfigManager();

    public static ConfigManager getConfigManager() {
        return manager;
    }

    private ConfigData mConfigData;

    public void getConfig(CallBack callBack) {
        // The response is read as a raw JSONObject, and only its data member is turned into
        // ConfigData.
        HttpClient.request(new NewConstants().GET_CONFIG).tag(TAG).enqueue2(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                ConfigData data = null;
                try {
                    data = new ConfigData(response.body().getJSONObject("data"));
                    setConfigData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If parsing throws, data stays null and no callback runs, while any earlier
                // stored config stays in place.
                if (data != null) {
                    callBack.stampshow();

                    if (!data.getConfig().isTesting()) {
                        int version = 0;
                        try {
                            // A version string that is not a number stays 0, so it never triggers
                            // update.
                            version = Integer.parseInt(data.getConfig().getVersion());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For example, "76" triggers update, while "75" or "abc" does not.
                        if (version > 75) {
                            try {
                                callBack.update(mConfigData.getConfig().getVersion(), mConfigData.getConfig().getDesc(), mConfigData.getConfig().getTite());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    public ConfigData getConfigData() {
        return mConfigData;
    }

    public void setConfigData(ConfigData configData) {
        mConfigData = configData;
    }

    public interface CallBack {
        void update(String version, String desc, String title);
        void stampshow();
    }
}
