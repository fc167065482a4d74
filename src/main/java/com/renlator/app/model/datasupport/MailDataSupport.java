/*
 * Builds and sends mail-module requests: posting or editing a shipment request, searching a trip
 * by code, and adding or removing images, each reporting back through the MailDataCallBack given
 * to the constructor. postMail fills a PostMailRequest inside BaseUserTokenAndTimeRequest, takes
 * start and end addresses either from picked beans or from ready address objects, scales money
 * values by 100, then posts. postMail and searchTrip pass null to the callback on error, while the
 * image calls report only on a non-null success.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.Constants;
import com.renlator.app.model.bean.DataJsonBean;
import com.renlator.app.model.datacallback.MailDataCallBack;
import com.renlator.app.model.request.AddImageRequest;
import com.renlator.app.model.request.BaseUserTokenAndTimeRequest;
import com.renlator.app.model.request.DelImageRequest;
import com.renlator.app.model.request.PostMailRequest;
import com.renlator.app.model.request.bean.AdressBean;
import com.renlator.app.model.request.bean.ImageBean;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.response.HttpResponse;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

/**
 * 邮寄模块逻辑层
 */
public class MailDataSupport extends BaseDataSupport {
    /**
     * Shared by the handlers of all four request methods; must be non-null, since none of them
     * checks it.
     */
    private MailDataCallBack mMailDataCallBack;
    /**
     * Each of the four requests here is tagged with this value.
     */
    static final String TAG = "MailDataSupport";

    public MailDataSupport(MailDataCallBack mailDataCallBack) {
        this.mMailDataCallBack = mailDataCallBack;
    }

    /**
     * 发布信息
     *
     * @param id                      编辑的时候这个字段有值 新的时候为null
     * @param start_address           和start_bean有值 一个
     * @param end_address             和end_bean有值 一个
     * @param start_bean              和start_address有值 一个
     * @param end_bean                和end_address有值 一个
     * @param note                    包裹备注
     * @param totalValue              总货值
     * @param images                  图片集合
     * @param requestTripId           请求马车行程Id
     * @param phone                   联系方式
     * @param transit_fee             过境费
     */
    public void postMail(String id, AdressBean start_address, AdressBean end_address,
                         DataJsonBean start_bean, DataJsonBean end_bean,
                         String note, double totalValue, double priceBySender, double priceStd,
                         boolean include_shipping, int index, List<ImageBean> images, String requestTripId,
                         String phone, String description, String resident, int billing_type, double transit_fee) {
        // Local copies of the money arguments, overwritten below by their scaled and rounded
        // values.
        double total_value = totalValue;
        double price_by_sender = priceBySender;
        double pric_std = priceStd;
        BaseUserTokenAndTimeRequest<PostMailRequest> baseUserTokenAndTimeRequest = new BaseUserTokenAndTimeRequest<>();
        baseUserTokenAndTimeRequest.data = new PostMailRequest();
        // Any exception while filling the body is printed and swallowed, and the post below is
        // still sent with whatever was set up to that point; for example, a NullPointerException
        // from a missing bean leaves later fields such as id, total_value and the prices unset.
        try {
            // Case one, both beans given: both addresses are built fresh from bean fields (cn as
            // city, lon, lat and the three codes); start_address and end_address are ignored, and
            // only the end address gets resident, phone and description.
            if (start_bean != null && end_bean != null) {
                baseUserTokenAndTimeRequest.data.end_address = new AdressBean();

                baseUserTokenAndTimeRequest.data.end_address.city = end_bean.cn;
                baseUserTokenAndTimeRequest.data.end_address.longitude = end_bean.lon;
                baseUserTokenAndTimeRequest.data.end_address.latitude = end_bean.lat;
                baseUserTokenAndTimeRequest.data.end_address.city_code = end_bean.cityCode;
                baseUserTokenAndTimeRequest.data.end_address.country_code = end_bean.countryCode;
                baseUserTokenAndTimeRequest.data.end_address.district_code = end_bean.districtCode;
                baseUserTokenAndTimeRequest.data.end_address.resident = resident;
                baseUserTokenAndTimeRequest.data.end_address.phone = phone;
                baseUserTokenAndTimeRequest.data.end_address.description = description;

                baseUserTokenAndTimeRequest.data.start_address = new AdressBean();

                baseUserTokenAndTimeRequest.data.start_address.city = start_bean.cn;
                baseUserTokenAndTimeRequest.data.start_address.longitude = start_bean.lon;
                baseUserTokenAndTimeRequest.data.start_address.latitude = start_bean.lat;
                baseUserTokenAndTimeRequest.data.start_address.city_code = start_bean.cityCode;
                baseUserTokenAndTimeRequest.data.start_address.country_code = start_bean.countryCode;
                baseUserTokenAndTimeRequest.data.start_address.district_code = start_bean.districtCode;

            } else if (end_address != null) {
                baseUserTokenAndTimeRequest.data.end_address = end_address;
                baseUserTokenAndTimeRequest.data.end_address.resident = resident;
                baseUserTokenAndTimeRequest.data.end_address.phone = phone;
                baseUserTokenAndTimeRequest.data.end_address.description = description;
                // A given start_address is reused and stamped with the same contact fields as the
                // end; otherwise start is built from start_bean, which must then be non-null or
                // the catch below is reached.
                if (start_address != null) {
                    baseUserTokenAndTimeRequest.data.start_address = start_address;
                    baseUserTokenAndTimeRequest.data.start_address.resident = resident;
                    baseUserTokenAndTimeRequest.data.start_address.phone = phone;
                    baseUserTokenAndTimeRequest.data.start_address.description = description;
                } else {
                    baseUserTokenAndTimeRequest.data.start_address = new AdressBean();

                    baseUserTokenAndTimeRequest.data.start_address.city = start_bean.cn;
                    baseUserTokenAndTimeRequest.data.start_address.longitude = start_bean.lon;
                    baseUserTokenAndTimeRequest.data.start_address.latitude = start_bean.lat;
                    baseUserTokenAndTimeRequest.data.start_address.city_code = start_bean.cityCode;
                    baseUserTokenAndTimeRequest.data.start_address.country_code = start_bean.countryCode;
                    baseUserTokenAndTimeRequest.data.start_address.district_code = start_bean.districtCode;

                }
            } else {
                // Case three, end_address is null and a bean is missing: end is built from
                // end_bean, so a null end_bean throws here and the catch skips the start address,
                // id and all money fields.
                baseUserTokenAndTimeRequest.data.end_address = new AdressBean();

                baseUserTokenAndTimeRequest.data.end_address.city = end_bean.cn;
                baseUserTokenAndTimeRequest.data.end_address.longitude = end_bean.lon;
                baseUserTokenAndTimeRequest.data.end_address.latitude = end_bean.lat;
                baseUserTokenAndTimeRequest.data.end_address.city_code = end_bean.cityCode;
                baseUserTokenAndTimeRequest.data.end_address.country_code = end_bean.countryCode;
                baseUserTokenAndTimeRequest.data.end_address.district_code = end_bean.districtCode;
                baseUserTokenAndTimeRequest.data.end_address.resident = resident;
                baseUserTokenAndTimeRequest.data.end_address.phone = phone;
                baseUserTokenAndTimeRequest.data.end_address.description = description;

                // The start side is chosen the same way as in case two, with the same null
                // start_bean risk.
                if (start_address != null) {
                    baseUserTokenAndTimeRequest.data.start_address = start_address;
                    baseUserTokenAndTimeRequest.data.start_address.resident = resident;
                    baseUserTokenAndTimeRequest.data.start_address.phone = phone;
                    baseUserTokenAndTimeRequest.data.start_address.description = description;
                } else {
                    baseUserTokenAndTimeRequest.data.start_address = new AdressBean();

                    baseUserTokenAndTimeRequest.data.start_address.city = start_bean.cn;
                    baseUserTokenAndTimeRequest.data.start_address.longitude = start_bean.lon;
                    baseUserTokenAndTimeRequest.data.start_address.latitude = start_bean.lat;
                    baseUserTokenAndTimeRequest.data.start_address.city_code = start_bean.cityCode;
                    baseUserTokenAndTimeRequest.data.start_address.country_code = start_bean.countryCode;
                    baseUserTokenAndTimeRequest.data.start_address.district_code = start_bean.districtCode;
                }
            }
            // A null id leaves data.id at whatever PostMailRequest sets by default.
            if (id != null) {
                baseUserTokenAndTimeRequest.data.id = id;
            }


            // Multiplies by 100, then rounds half up at two decimals to strip floating-point
            // noise: 0.29 * 100 is 28.999999999999996 as a double and ends up as 29.0.
            total_value = new BigDecimal(total_value * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            baseUserTokenAndTimeRequest.data.total_value = total_value;

            // Same scaling as total_value, so a sender price of 5 becomes 500.0.
            price_by_sender = new BigDecimal(price_by_sender * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            baseUserTokenAndTimeRequest.data.price_by_sender = price_by_sender;

            // images is stored by reference, so later changes to the caller's list before sending
            // would show in the body.
            baseUserTokenAndTimeRequest.data.images = images;
            baseUserTokenAndTimeRequest.data.note = note;

            // Same scaling as total_value and price_by_sender, stored in price_std.
            pric_std = new BigDecimal(pric_std * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            baseUserTokenAndTimeRequest.data.price_std = pric_std;

            baseUserTokenAndTimeRequest.data.include_shipping = include_shipping;
            // requestTripId goes into trip_id unchanged, as a string.
            baseUserTokenAndTimeRequest.data.trip_id = requestTripId;

            // billing_type is passed as given, with no range check.
            baseUserTokenAndTimeRequest.data.billing_type = billing_type;
            // Same scaling as the other money fields, inline: a transit fee of 2.5 becomes 250.0.
            baseUserTokenAndTimeRequest.data.transit_fee = new BigDecimal(transit_fee * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posts even when the try block stopped part-way, so the body may lack the fields after
        // the failure point.
        HttpClient.post(new Constants().POST_OR_EDIT_REQUEST_URL)
                .tag(TAG)
                .upJson(baseUserTokenAndTimeRequest)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(final HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        // Unlike the other methods here, a null response still calls back with
                        // null, and onError does the same, so callers must treat a null argument
                        // as failure.
                        if (response == null) {
                            mMailDataCallBack.onResponse(null);
                            return;
                        }
                        // A non-null response passes its body on, which itself may be null
                        // depending on HttpResponse.
                        mMailDataCallBack.onResponse(response.body());

                    }

                    @Override
                    public void onError(HttpResponse<JSONObject> response) {
                        super.onError(response);
                        mMailDataCallBack.onResponse(null);
                    }
                });
    }

    /**
     * trip_code is sent as a GET parameter next to the common and user parameters, without any
     * check.
     */
    public void searchTrip(String trip_code) {
        HttpClient.get(new Constants().GET_TRIPS_INFO)
                .tag(TAG)
                .addCommonParams()
                .addUserParams()
                .params("trip_code", trip_code)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        // A null response returns without calling back, while onError below
                        // reports null; so only the error path is sure to produce a call.
                        if (response == null) {
                            return;
                        }
                        mMailDataCallBack.onSearchResponse(response.body());
                    }

                    @Override
                    public void onError(HttpResponse<JSONObject> response) {
                        super.onError(response);
                        mMailDataCallBack.onSearchResponse(null);
                    }
                });
    }

    /**
     * request_id stays a string here, while DelImage parses its id to an int.
     */
    public void AddImage(String request_id, List<ImageBean> mList) {
        BaseUserTokenAndTimeRequest<AddImageRequest> baseRequest = new BaseUserTokenAndTimeRequest<>();
        baseRequest.data = new AddImageRequest();
        baseRequest.data.request_id = request_id;
        // The image list is stored by reference in the body.
        baseRequest.data.images = mList;

        HttpClient.post(new Constants().REQUEST_ADD_IMG)
                .tag(TAG)
                .upJson(baseRequest)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        // A null response or a failed post leaves AddImgResponse uncalled, since
                        // there is no onError override.
                        if (response == null) {
                            return;
                        }
                        mMailDataCallBack.AddImgResponse(response.body());
                    }
                });

    }

    public void DelImage(String requestId, List<Integer> mList) {
        BaseUserTokenAndTimeRequest<DelImageRequest> baseRequest = new BaseUserTokenAndTimeRequest<>();
        baseRequest.data = new DelImageRequest();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id such as "12a"
        // before any request is sent; "12" becomes 12.
        baseRequest.data.request_id = Integer.parseInt(requestId);
        // The ids are passed through as given; an empty list is still posted.
        baseRequest.data.image_ids = mList;

        HttpClient.post(new Constants().REQUEST_DELECT_IMG)
                .tag(TAG)
                .upJson(baseRequest)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<JSONObject> response) {
                        super.onSuccess(response);
                        // A null response or a failed post leaves DelImgResponse uncalled, since
                        // there is no onError override.
                        if (response == null) {
                            return;
                        }
                        mMailDataCallBack.DelImgResponse(response.body());

                    }
                });

    }
}
