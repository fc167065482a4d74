/*
 * Keeps a local LitePal table of address rows at levels 1, 2 and 3 (the lv column), counted as
 * active when status is 1, and serves in-memory views built from it. init seeds the table from a
 * bundled JSON asset when the stored data version is below the class version. checkUpdate later
 * fetches changed rows from the server, replaces them by addressId and stores the new version.
 * After either step, handerData rebuilds the lazy caches on a background thread, and clear drops
 * them so the synchronized getters rebuild them on the next call.
 */
package com.renlator.app.presenter.manager;

import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.address.AddressUpdateResponse;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.AppUtils;
import com.google.gson.Gson;
import com.synofen.xlib.config.AppConfig;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import org.litepal.LitePal;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManager {
    static final String TAG = AddressManager.class.getSimpleName();
    /**
     * Created eagerly when the class loads; getInstance returns this one object, so every cache
     * below is shared across the app.
     */
    static AddressManager manager = new AddressManager();
    /**
     * Top-level tree built by converter: each level-1 row carries its level-2 rows in sub, and
     * each of those carries its level-3 rows.
     */
    private List<AddressData> addressData;
    private List<AddressData> allData;
    private Map<String, AddressData> countryMap;
    private Map<Integer, AddressData> addressMapById;
    private Map<String, AddressData> addressMap;
    private List<AddressData> HotCountrys;
    private List<AddressData> endHotCountrys;
    private Context mContext;
    private AMapLocation mLocation;
    /**
     * Maps addressId to row for the rows converter walks; InitHotCountry uses it to turn ids from
     * the server into the same objects that are in the tree.
     */
    private Map<Integer, AddressData> HotregionMap;
    /**
     * Filled from the server by InitHotCountry and kept by clear; the two *Datas getters fall back
     * to flagged tree rows while a list is empty.
     */
    private List<AddressData> HotSatrtCountrys = new ArrayList<>();
    private List<AddressData> HotEndCountrys = new ArrayList<>();

    public static AddressManager getInstance() {
        return manager;
    }

    /**
     * Nearest active row to the last location passed to setCurrentLocation, or null if none was
     * found.
     */
    AddressData mCurBean;

    /**
     * Plain Euclidean distance in degrees, with no earth curvature; for example, (0,0) to (3,4)
     * gives sqrt(9+16) = 5. It is only used to rank rows, so the unit does not matter.
     */
    public static double distance(AddressData start, AddressData end) {
        if (start == end) {
            return 0;
        }
        double x = Math.pow(start.latitude - end.latitude, 2);
        double y = Math.pow(start.longitude - end.longitude, 2);
        double distance = Math.sqrt(x + y);
        return distance;
    }


    /**
     * Returns the row closest to addressData, or null for a null or empty list. A single-element
     * list is returned without computing any distance.
     */
    private AddressData minDistance(List<AddressData> addressDatas, final AddressData addressData) {
        if (addressDatas == null || addressDatas.size() == 0) {
            return null;
        }
        if (addressDatas.size() == 1) {
            return addressDatas.get(0);
        }

        for (AddressData pData : addressDatas) {
            // The distance is written into each row's dis field, so the shared cached row objects
            // keep the value from the most recent search.
            pData.dis = distance(pData, addressData);
        }
        // Sorts in ascending order of dis, so index 0 is the nearest row; the sort reorders only
        // the caller's list.
        Collections.sort(addressDatas, new Comparator<AddressData>() {
            @Override
            public int compare(AddressData o1, AddressData o2) {
                if (o1.dis == o2.dis) return 0;
                else if (o1.dis > o2.dis) {
                    return 1;
                }
                return -1;
            }
        });
        return addressDatas.get(0);

    }


    /**
     * Data version of the bundled asset; a stored version below this number makes init reseed the
     * table.
     */
    static int version = 1;

    /**
     * 是否需要初始化数据
     */
    private boolean needInit() {
        // A stored version of 0 gives 1 <= 0, which is false, so the method returns true and init
        // reloads the asset. A stored version of 1 or higher skips the reload.
        if (version <= AppConfig.getInstance().getVersion()) {
            return false;
        }
        return true;
    }


    /**
     * Inserts the rows in one batch; a null or empty list still counts as success.
     */
    private boolean add(List<AddressData> datas) {
        try {
            if (datas != null && datas.size() > 0) {
                LitePal.saveAll(datas);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * ids is text placed inside "addressId in (...)", so it must be a comma-separated list of ids;
     * an empty value deletes nothing and returns true.
     */
    private boolean del(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return true;
        }
        ContentValues values = new ContentValues();
        values.put("status", 0);
        try {
            if (!TextUtils.isEmpty(ids)) {
                LitePal.deleteAll(AddressData.class, "addressId in (" + ids + ")");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Inserts a row whose addressId is new; otherwise it deletes every row with that addressId
     * before saving, so the row is replaced whole. Any exception gives false.
     */
    private boolean update(AddressData data) {
        try {
            List<AddressData> address = LitePal.where("addressId = ?", data.addressId + "").find(AddressData.class);
            if (address == null || address.size() == 0) {
                return data.save();
            } else {
                LitePal.deleteAll(AddressData.class, "addressId = ?", data.addressId + "");
                // Matching rows are replaced whole so that default values such as status 0 are
                // stored as well.
                return data.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns false for a null or empty list. The result of each update call is not checked, so
     * true only means the loop ran to the end.
     */
    private boolean updateAll(List<AddressData> datas) {
        if (datas == null || datas.size() == 0) {
            return false;
        }
        try {
            for (int i = 0; i < datas.size(); i++) {
                update(datas.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 检查版本，更新数据
     */
    public void checkUpdate() {
        int j = AppConfig.getInstance().getVersion();
        // The row with the highest addressId tells the server where the local data ends.
        AddressData addressData = LitePal.order("addressId desc").findFirst(AddressData.class);
        // An empty table or a stored version of 0 means the data was never seeded, so the asset is
        // loaded instead. This relies on mContext having been set by an earlier init call.
        if (addressData == null) {
            init(mContext);
            return;
        }
        if (AppConfig.getInstance().getVersion() == 0) {
            init(mContext);
            return;
        }
        // Asks the server for the rows that changed since the stored version and the last known
        // addressId.
        HttpClient.request(new NewConstants().GET_ADDRESS_CHECK)
                .addQueryParam("version", j + "").addQueryParam("lastAddressId", addressData.addressId + "")
                .tag(TAG).enqueue2(new JsonCallBack<BaseResponse<AddressUpdateResponse>>() {
            @Override
            public void onError(HttpResponse<BaseResponse<AddressUpdateResponse>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(HttpResponse<BaseResponse<AddressUpdateResponse>> response) {
                super.onSuccess(response);
                if (response == null || response.body() == null) {
                    return;
                }
                if (response.body().status == 0) {
                    AddressUpdateResponse updateResponse = response.body().data;
                    // The version is stored and the caches are rebuilt only when at least one row
                    // was applied, because an empty list makes updateAll return false.
                    if (AddressManager.this.updateAll(updateResponse.data)) {
                        AppConfig.getInstance().setVersion(updateResponse.version);
                        clear();
                        handerData();
                    }
                }
            }
        });
    }

    /**
     * Starts two independent requests for the start and end hot-country id lists. Each result is
     * mapped through HotregionMap, so converter must already have run; getAddress calls this
     * method right after converter.
     */
    public void InitHotCountry() {
        HttpClient.request(new NewConstants().GET_START_HOT_COUNTRY).tag(TAG).enqueue2(new JsonCallBack<BaseResponse<List<AddressData>>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<List<AddressData>>> response) {
                super.onSuccess(response);
                if (response.body() == null || response.body().data == null) {
                    return;
                }
                if (response.body().status == 0) {
                    if (HotSatrtCountrys != null) {
                        HotSatrtCountrys.clear();
                    } else {
                        HotSatrtCountrys = new ArrayList<AddressData>();
                    }
                    for(int i=0;i<response.body().data.size();i++){
                        // Keeps the order the server sends; an id with no entry in HotregionMap
                        // adds null to the list.
                        HotSatrtCountrys.add(HotregionMap.get(response.body().data.get(i).addressId));
                    }
                }
            }
        });


        HttpClient.request(new NewConstants().GET_END_HOT_COUNTRY).tag(TAG).enqueue2(new JsonCallBack<BaseResponse<List<AddressData>>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<List<AddressData>>> response) {
                super.onSuccess(response);
                if (response.body() == null || response.body().data == null) {
                    return;
                }
                if (response.body().status == 0) {
                    if (HotEndCountrys != null) {
                        HotEndCountrys.clear();
                    } else {
                        HotEndCountrys = new ArrayList<AddressData>();
                    }
                    for(int i=0;i<response.body().data.size();i++){
                        HotEndCountrys.add(HotregionMap.get(response.body().data.get(i).addressId));
                    }
                }
            }
        });


    }


    /**
     * Drops the lookup caches so the getters rebuild them from the table; the hot start/end lists
     * come from the server and are kept.
     */
    public synchronized void clear() {
        allData = null;
        addressMapById = null;
        if (addressData != null) {
            addressData.clear();
            addressData = null;
        }
        if (addressMap != null) {
            addressMap.clear();
            addressMap = null;
        }
        if (HotCountrys != null) {
            HotCountrys.clear();
            HotCountrys = null;
        }
        if (endHotCountrys != null) {
            endHotCountrys.clear();
            endHotCountrys = null;
        }
        if (countryMap != null) {
            countryMap.clear();
            countryMap = null;
        }
    }

    /**
     * Builds the level-1 list, attaching to each level-1 row the level-2 rows with the same
     * countryCode, and to those the level-3 rows with the same stateCode. For example, a level-1
     * row with countryCode X takes a level-2 row with X and stateCode S, which takes every level-3
     * row with S. The work grows with countries × states × cities. A level-1 row with no matches
     * keeps an empty sub.
     */
    public List<AddressData> converter() {


        // Replaced on every call, so the map only reflects the latest build.
        HotregionMap=new HashMap<>();


        List<AddressData> countrys = LitePal.where("status = 1 and lv = 1").find(AddressData.class);
        List<AddressData> states = LitePal.where("status = 1 and lv = 2").find(AddressData.class);
        List<AddressData> citys = LitePal.where("status = 1 and lv = 3").find(AddressData.class);
        for (AddressData country : countrys) {
            country.sub = new ArrayList<>();
            for (AddressData state : states) {
                if (country.countryCode.equals(state.countryCode)) {
                    state.sub = new ArrayList<>();
                    for (AddressData city : citys) {
                        try {
                            // A level-2 row without a valid stateCode gets no children, but its
                            // level-3 rows are still added to HotregionMap.
                            if (AppUtils.isValidString(state.stateCode)) {
                                if (state.stateCode.equals(city.stateCode)) {
                                    state.sub.add(city);
                                }
                            }

                            // Level-3 rows are registered only while a matching level-2 row is
                            // being processed, so they are missing from the map when no level-2
                            // row matches any level-1 row.
                            HotregionMap.put(city.addressId, city);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    country.sub.add(state);
                }
                try {
                    HotregionMap.put(state.addressId,state);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            try{
                HotregionMap.put(country.addressId,country);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return countrys;
    }

    /**
     * Builds the tree once and then fires the hot-country requests, which depend on the
     * HotregionMap that converter has just filled.
     */
    public synchronized List<AddressData> getAddress() {
        if (addressData == null) {
            addressData = converter();
            InitHotCountry();
        }
        return addressData;
    }

    /**
     * Keyed by cityCode over all active rows of every level; when two rows share a cityCode, the
     * later one read replaces the earlier.
     */
    public synchronized Map<String, AddressData> getAddressMap() {
        if (addressMap == null) {
            addressMap = new HashMap<>();
            List<AddressData> cities = LitePal.where("status = 1").find(AddressData.class);
            for (AddressData city : cities) {
                try {
                    addressMap.put(city.cityCode, city);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return addressMap;
    }

    public synchronized Map<Integer, AddressData> getAddressMapById() {
        if (addressMapById == null) {
            addressMapById = new HashMap<>();
            List<AddressData> cities = LitePal.where("status = 1").find(AddressData.class);
            for (AddressData city : cities) {
                try {
                    addressMapById.put(city.addressId, city);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return addressMapById;
    }

    public synchronized List<AddressData> getAllDatas() {
        if (allData == null) {
            allData = LitePal.where("status = 1").find(AddressData.class);
        }
        return allData;
    }

    public synchronized Map<String, AddressData> getCountryMap() {
        if (countryMap == null) {
            countryMap = new HashMap<>();
            List<AddressData> countrys = LitePal.where("status = 1 and lv = 1").find(AddressData.class);
            for (AddressData country : countrys) {
                try {
                    countryMap.put(country.countryCode, country);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return countryMap;
    }

    /**
     * Flagged active level-1 rows, sorted by endSort in ascending order; the subtraction puts
     * endSort 1 before endSort 3 because 1 - 3 is negative.
     */
    public synchronized List<AddressData> getEndHotCountry() {
        if (endHotCountrys == null) {
            endHotCountrys = LitePal.where("status = 1 and lv = 1 and flag = 1").find(AddressData.class);
            Collections.sort(endHotCountrys, new Comparator<AddressData>() {
                @Override
                public int compare(AddressData o1, AddressData o2) {
                    return o1.endSort - o2.endSort;
                }
            });
        }
        return endHotCountrys;
    }

    /**
     * Used while the server list is still empty; it takes the flagged rows from the top level of
     * addressData, so getAddress must have built the tree first.
     */
    public synchronized List<AddressData> getEndHotCountryDatas() {
        if (HotEndCountrys==null||HotEndCountrys.size()==0) {
            HotEndCountrys = new ArrayList<>();
            for (int i = 0; i < addressData.size(); i++) {
                if (addressData.get(i).flag == 1) {
                    HotEndCountrys.add(addressData.get(i));
                }
            }
        }
        return HotEndCountrys;
    }

    public synchronized List<AddressData> getHotCountry() {
        if (HotCountrys == null) {
            HotCountrys = LitePal.where("status = 1 and lv = 1 and flag = 1").find(AddressData.class);
            Collections.sort(HotCountrys, new Comparator<AddressData>() {
                @Override
                public int compare(AddressData o1, AddressData o2) {
                    return o1.startSort - o2.startSort;
                }
            });
        }
        return HotCountrys;
    }

    /**
     * 获取Assets目录文件
     */
    public String getJson(String fileName) {
        // Reads an asset through mContext line by line and joins the lines with no separators; if
        // reading fails, it returns whatever was read so far, possibly an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    mContext.getAssets().open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Same fallback as getEndHotCountryDatas, for the start list.
     */
    public synchronized List<AddressData> getStartHotCountryDatas() {
        if (HotSatrtCountrys==null||HotSatrtCountrys.size()==0) {
            HotSatrtCountrys = new ArrayList<>();
            for (int i = 0; i < addressData.size(); i++) {
                if (addressData.get(i).flag == 1) {
                    HotSatrtCountrys.add(addressData.get(i));
                }
            }
        }

        return HotSatrtCountrys;
    }

    /**
     * If setCurrentLocation has set no row, it computes the nearest row for the given coordinates
     * but does not cache it. Otherwise it returns the cached row and ignores the arguments.
     */
    public synchronized AddressData getmCurBean(double latitude, double longitude) {
        if (mCurBean == null) {
            AddressData data = new AddressData();
            data.latitude = latitude;
            data.longitude = longitude;

            List<AddressData> addressDatas = new ArrayList<>();
            // The rows are copied into a new list so that the sort in minDistance does not reorder
            // the cached allData.
            if (allData == null) {
                getAllDatas();
            }
            addressDatas.addAll(allData);
            return minDistance(addressDatas, data);
        }
        return mCurBean;
    }

    public AMapLocation getmLocation() {
        return mLocation;
    }

    public void handerData() {
        // All cache building runs on a background thread; the getters are synchronized, so UI
        // reads wait until a cache is fully built.
        new Thread(() -> {
            getAddress();
            getAddressMapById();
            getAddressMap();
            getCountryMap();
            getHotCountry();
            getEndHotCountry();
        }).start();
    }

    /**
     * The context is stored on every call, because checkUpdate and getJson use it later. The table
     * is wiped and reseeded only when needInit says the stored version is too old.
     */
    public void init(Context context) {
        mContext = context;
        if (needInit()) {
            try {
                AddressUpdateResponse updateResponse;
                // The old rows are removed before the asset rows are saved, so reseeding does not
                // leave duplicates.
                LitePal.deleteAll(AddressData.class);
                Gson gson = RenlaTorApplication.getInstance().getGson();
                updateResponse = gson.fromJson(getJson("json/init_data.json"), AddressUpdateResponse.class);
                LitePal.saveAll(updateResponse.data);
                AppConfig.getInstance().setVersion(updateResponse.version);
                handerData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first active row with that addressId, or null; selectCitys and selectCountrys
     * follow the same pattern for cityCode and for level-1 countryCode.
     */
    public AddressData selectAddressId(String addressId){
        List<AddressData> list = LitePal.where("status = 1 and addressId = ?", addressId).find(AddressData.class);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public AddressData selectCitys(String cityCode) {
        List<AddressData> list = LitePal.where("status = 1 and cityCode = ?", cityCode).find(AddressData.class);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public AddressData selectCountrys(String countryCode) {
        List<AddressData> list = LitePal.where("status = 1 and lv = 1 and countryCode = ?", countryCode).find(AddressData.class);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * A null location is ignored and the previous mCurBean is kept.
     */
    public synchronized void setCurrentLocation(Location location) {
        if (location == null) {
            return;
        }
        // The cast requires the caller to pass an AMapLocation; any other Location subclass throws
        // ClassCastException.
        mLocation = (AMapLocation) location;
        mCurBean = new AddressData();
        mCurBean.latitude = location.getLatitude();
        mCurBean.longitude = location.getLongitude();

        List<AddressData> addressDatas = new ArrayList<>();
        if (allData == null) {
            getAllDatas();
        }
        addressDatas.addAll(allData);
        // mCurBean first holds the raw coordinates and is then replaced by the nearest active row,
        // which is null when there are no active rows.
        mCurBean = minDistance(addressDatas, mCurBean);

    }
}
