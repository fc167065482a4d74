/*
 * Runs the shopping cart's network calls: loading cart items, recommendations, postage and product
 * details, and changing selection, quantity or spec or deleting items. Each method sends one
 * asynchronous HttpClient request and reports to the ShoppingCartCallBack, treating status 0 in
 * BaseResponse as the only success. The edit calls post true on the progressObservableS RxBus tag
 * before sending and false in both handlers; orderCart and productDetails use the
 * progressObservable tag instead. Edit calls notify the callback only on success and otherwise
 * show the server's message. cartPostage, getRecommendCart and orderCart also report failure to
 * the callback.
 */
package com.renlator.app.model.datasupport.other.shopping_mall.shopping_cart;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartBottomInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartTopInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartYFInfo;
import com.renlator.app.model.datasupport.BaseDataSupport;
import com.renlator.app.model.request.other.home.shopping_cart.CartDeleteRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.refund.ShoppingCartCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;
import com.synofen.xlib.network.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShoppingCartDataSupport extends BaseDataSupport {

    static final String TAG = "ShoppingCartDataSupport";
    /**
     * Null when the no-argument constructor is used; every callback call below is guarded.
     */
    ShoppingCartCallBack mCallBack;

    public ShoppingCartDataSupport() {

    }

    public ShoppingCartDataSupport(ShoppingCartCallBack callback) {
        mCallBack = callback;
    }

    /**
     * 单选
     */
    public void cartClick(String cartId, int checked, int skuId) {
        // Raised first and lowered in both onSuccess and onError, so the flag goes back to false
        // on either outcome.
        RxBus.getInstance().postToTag("progressObservableS", true);

        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when given null, so a null cartId sends a
            // body without cartId instead of failing.
            jsonObject.put("cartId", cartId);
            jsonObject.put("checked", checked);
            jsonObject.put("skuId", skuId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.post(NewConstants.CART_CLICK)
                .tag(TAG)
                .upJson(jsonObject.toString())
                .enqueue2(new JsonCallBack<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                        super.onSuccess(response);
                        // Cleared before the null check so an empty body still ends the progress
                        // state.
                        RxBus.getInstance().postToTag("progressObservableS", false);
                        if (response == null || response.body() == null)
                            return;

                        BaseResponse data = response.body();
                        if (data.status == 0) {
                            // Success tells the callback the checked state changed, so it flips
                            // the row and reloads the totals.
                            if (mCallBack != null) mCallBack.onCheckStateChanged();
                        } else {
                            // On failure the callback is left untouched; the only feedback is the
                            // server's message.
                            AppUtils.showShortTip(data.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<Object>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservableS", false);
                    }
                });
    }

    /**
     * 邮费
     */
    public void cartPostage(String location, String addressId) {
        RxBus.getInstance().postToTag("progressObservableS", true);

        BaseRequest request = HttpClient.get(NewConstants.CART_POSTAGE)
                .tag(TAG);
        request.addQueryParam("location", location);
        request.addQueryParam("addressId", addressId);
        request.enqueue2(new JsonCallBack<BaseResponse<ShoppingCartYFInfo>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<ShoppingCartYFInfo>> response) {
                super.onSuccess(response);
                RxBus.getInstance().postToTag("progressObservableS", false);
                if (response == null || response.body() == null) {
                    // Every non-success path passes null to showYfInfo, so null is the single "no
                    // postage data" signal.
                    if (mCallBack != null) mCallBack.showYfInfo(null);
                    return;
                }

                BaseResponse data = response.body();
                if (data.status == 0) {
                    if (mCallBack != null)
                        mCallBack.showYfInfo((ShoppingCartYFInfo) data.data);
                } else {
                    AppUtils.showShortTip(data.message);
                    if (mCallBack != null) mCallBack.showYfInfo(null);
                }
            }

            @Override
            public void onError(HttpResponse<BaseResponse<ShoppingCartYFInfo>> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservableS", false);
                if (mCallBack != null) mCallBack.showYfInfo(null);
            }
        });
    }

    /**
     * 推荐商品
     */
    public void getRecommendCart() {
        // Posts no progress flag, so recommendations load without the indicator.
        HttpClient.get(NewConstants.RECOMMEND_CART)
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<List<ShoppingCartBottomInfo>>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<List<ShoppingCartBottomInfo>>> response) {
                        super.onSuccess(response);
                        if (response == null || response.body() == null) {
                            // Any failure clears the recommendation list instead of leaving
                            // earlier items in place.
                            if (mCallBack != null) mCallBack.clearCartBottomItems();
                            return;
                        }

                        BaseResponse data = response.body();
                        if (data.status == 0) {
                            if (mCallBack != null)
                                mCallBack.showCartBottomItems((List<ShoppingCartBottomInfo>) data.data);
                        } else {
                            if (mCallBack != null) mCallBack.clearCartBottomItems();
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<List<ShoppingCartBottomInfo>>> response) {
                        super.onError(response);
                        if (mCallBack != null) mCallBack.clearCartBottomItems();
                    }
                });
    }

    /**
     * 全选
     *
     * @param allChecked
     */
    public void mallCartClick(final int allChecked) {
        RxBus.getInstance().postToTag("progressObservableS", true);

        // allChecked is written into the endpoint template by String.format, so the choice travels
        // in the URL and the post has no body; success asks the callback to refresh the whole
        // cart.
        HttpClient.post(String.format(NewConstants.MALL_CART_CLICK, allChecked)).tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservableS", false);
                        if (response == null || response.body() == null)
                            return;

                        BaseResponse data = response.body();
                        if (data.status == 0) {
                            if (mCallBack != null) mCallBack.onCartRefresh();
                        } else {
                            AppUtils.showShortTip(data.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<Object>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservableS", false);
                    }
                });
    }

    /**
     * 购物车商品列表
     */
    public void orderCart(final int index) {
        // Requests up to 100 items starting at index; index is handed back in every callback, so
        // replies can be matched to their request.
        BaseRequest request = HttpClient.get(NewConstants.ORDER_CART).tag(TAG);
        request.addQueryParam("index", index + "");
        request.addQueryParam("length", "100");
        request.enqueue2(new JsonCallBack<BaseResponse<List<ShoppingCartTopInfo>>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<List<ShoppingCartTopInfo>>> response) {
                super.onSuccess(response);
                // This method posts only false on progressObservable, in both handlers, and never
                // posts true itself.
                RxBus.getInstance().postToTag("progressObservable", false);
                if (response == null || response.body() == null) {
                    // A missing body, a non-zero status and a network error all call
                    // onCartTopItemsFailed with the same index.
                    if (mCallBack != null) mCallBack.onCartTopItemsFailed(index);
                    return;
                }
                BaseResponse data = response.body();
                if (data.status == 0) {
                    if (mCallBack != null)
                        mCallBack.showCartTopItems((List<ShoppingCartTopInfo>) data.data, index);
                } else {
                    if (mCallBack != null) mCallBack.onCartTopItemsFailed(index);
                }
            }

            @Override
            public void onError(HttpResponse<BaseResponse<List<ShoppingCartTopInfo>>> response) {
                super.onError(response);
                RxBus.getInstance().postToTag("progressObservable", false);
                if (mCallBack != null) mCallBack.onCartTopItemsFailed(index);
            }
        });
    }

    /**
     * 删除商品
     */
    public void orderCartDelete(int[] ids) {
        RxBus.getInstance().postToTag("progressObservableS", true);
        CartDeleteRequest request = new CartDeleteRequest();
        List<Integer> list = new ArrayList<>();
        // For null or empty ids the list is never attached and the delete is still posted;
        // otherwise, e.g. ids {4, 9}, the request carries delIds [4, 9].
        if (ids != null && ids.length > 0) {
            try {
                for (int i = 0; i < ids.length; i++) {
                    list.add(ids[i]);
                }
                request.setDelIds(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Here the CartDeleteRequest object, not a hand-built JSON string, becomes the request
        // body.
        HttpClient.post(NewConstants.ORDER_CART_DELETE)
                .tag(TAG)
                .upObject(request)
                .enqueue2(new JsonCallBack<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservableS", false);
                        if (response == null || response.body() == null)
                            return;

                        BaseResponse data = response.body();
                        if (data.status == 0) {
                            if (mCallBack != null) mCallBack.onCartItemDeleted();
                        } else {
                            AppUtils.showShortTip(data.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<Object>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservableS", false);
                    }
                });
    }

    /**
     * 修改商品数量，规格
     */
    public void orderCartUpdate(int productId, int skuId, int quantity, int id,
                                long cartId) {
        RxBus.getInstance().postToTag("progressObservableS", true);

        // All five values are numbers with literal keys, so every key is present in the body;
        // cartId is put as a long, matching its parameter type.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productId", productId);
            jsonObject.put("skuId", skuId);
            jsonObject.put("quantity", quantity);
            jsonObject.put("id", id);
            jsonObject.put("cartId", cartId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.post(NewConstants.ORDER_CART_UPDATE)
                .tag(TAG)
                .upJson(jsonObject.toString())
                .enqueue2(new JsonCallBack<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Object>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservableS", false);
                        if (response == null || response.body() == null)
                            return;

                        BaseResponse data = response.body();
                        if (data.status == 0) {
                            // Success only notifies the callback; the updated quantity or spec is
                            // not passed back from here.
                            if (mCallBack != null) mCallBack.onQuantityUpdated();
                        } else {
                            AppUtils.showShortTip(data.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<Object>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservableS", false);
                    }
                });
    }

    /**
     * 商品详情
     */
    public void productDetails(int id) {
        RxBus.getInstance().postToTag("progressObservable", true);

        // The product id fills the MALL_PRODUCT_DETAILS template through String.format, so it
        // travels in the URL rather than as a query parameter.
        HttpClient.get(String.format(NewConstants.MALL_PRODUCT_DETAILS, id))
                .tag(TAG)
                .enqueue2(new JsonCallBack<BaseResponse<EpidemicAreaDetailsInfo>>() {
                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<EpidemicAreaDetailsInfo>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null || response.body() == null)
                            return;

                        BaseResponse data = response.body();
                        // Only status 0 reaches the callback; a missing body, another status or a
                        // network error ends with just the flag lowered and no message.
                        if (data.status == 0) {
                            if (mCallBack != null)
                                mCallBack.showAreaDetails((EpidemicAreaDetailsInfo) data.data);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<BaseResponse<EpidemicAreaDetailsInfo>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }
                });
    }
}
