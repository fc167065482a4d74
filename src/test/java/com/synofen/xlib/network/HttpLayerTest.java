/*
 * Robolectric tests that call the xlib HttpClient against the in-process backend and check its
 * outcomes: parsing into the callback's generic type, a synchronous call, onError for an unrouted
 * path, and a 401 Message posted on the Otto AppEventBus for an unknown token. The asynchronous
 * tests hand results out through AtomicReference fields, and Backend.waitFor polls them.
 */
package com.synofen.xlib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.renlator.app.Backend;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.stub.server.Store;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The xlib HTTP layer against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * An AtomicReference carries the result, so a value set from the callback is visible to the
     * waiting test thread; JUnit makes a new instance for each test, so the value starts as null.
     */
    private final AtomicReference<BaseResponse<UserInfoData>> parsed = new AtomicReference<>();
    private final AtomicReference<String> outcome = new AtomicReference<>();

    @Before
    public void startBackend() {
        // The backend is started before each request is sent.
        Backend.get();
    }

    @Test
    public void parsesTheBodyIntoTheCallbacksType() {
        Store.User user = Backend.get().store().addUser("86", "13800000001", "secret1", "Ann");
        // login stores a new token of 48 hex characters (24 random bytes), mapped to the user's
        // id; it is sent below as the bare Authorization value.
        String token = Backend.get().store().login(user);
        HttpClient.get(NewConstants.GET_USERINFO).addHeader("Authorization", token).execute(new JsonCallBack<BaseResponse<UserInfoData>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<UserInfoData>> response) {
                parsed.set(response.body());
            }
        });
        Backend.waitFor(() -> parsed.get() != null);
        // A status of 0 is expected for the successful response.
        assertEquals(0, parsed.get().status);
        assertEquals(user.id, parsed.get().data.userId);
        assertEquals("Ann", parsed.get().data.realName);
    }

    @Test
    public void executeSyncSendsAFreshRequest() throws Exception {
        Store.User user = Backend.get().store().addUser("86", "13800000002", "secret2", "Bea");
        String token = Backend.get().store().login(user);
        // try-with-resources closes the okhttp3 Response and its body.
        try (okhttp3.Response response = HttpClient.get(NewConstants.GET_USERINFO).addHeader("Authorization", token).executeSync()) {
            // The body is raw JSON here, so the name appears with its quotes.
            assertTrue(response.body().string().contains("\"Bea\""));
        }
    }

    @Test
    public void aMissingEndpointReachesOnError() {
        // No route matches this path, so the request must end in onError rather than onSuccess.
        HttpClient.get(NewConstants.API + "/no-such-endpoint").execute(new JsonCallBack<BaseResponse<UserInfoData>>() {
            @Override
            public void onSuccess(HttpResponse<BaseResponse<UserInfoData>> response) {
                outcome.set("success");
            }

            @Override
            public void onError(HttpResponse<BaseResponse<UserInfoData>> response) {
                outcome.set("error");
            }
        });
        Backend.waitFor(() -> outcome.get() != null);
        assertEquals("error", outcome.get());
    }

    @Test
    public void anUnknownTokenPostsTheLogoutMessage() {
        AtomicReference<Message> logout = new AtomicReference<>();
        Object listener = new Object() {
            @Subscribe
            public void on(Message message) {
                // Other Message posts on the bus are ignored; only what == 401 counts.
                if (message.what == 401) logout.set(message);
            }
        };
        // The listener is registered before the request so it cannot miss the post, and it is
        // removed in finally so it does not receive posts in later tests.
        AppEventBus.getInstance().register(listener);
        try {
            assertNull(logout.get());
            // This token is not in the Store's token map, so the backend finds no user for it.
            HttpClient.get(NewConstants.GET_USERINFO).addHeader("Authorization", "no-such-token")
                    .execute(new JsonCallBack<BaseResponse<Object>>() {
                    });
            Backend.waitFor(() -> logout.get() != null);
        } finally {
            AppEventBus.getInstance().unregister(listener);
        }
    }
}
