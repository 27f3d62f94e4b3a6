package com.garlatix.ncertsolutions.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the whole app.
 * <p>
 * The system property {@code portal.base.url} (read when the queue is built), for example
 * {@code http://127.0.0.1:8080/}, replaces the portal's base address in every request, so the
 * app can talk to the stand-in server in stubs/. Unset, requests go to the address in the code.
 */
public class VolleySingleton {
    private static final String PORTAL_BASE_URL = "https://www.learning-portal.example/";

    private static VolleySingleton instance;
    private final RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        final String base = System.getProperty("portal.base.url");
        requestQueue = Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                if (base == null || !originalUrl.startsWith(PORTAL_BASE_URL)) {
                    return originalUrl;
                }
                return base + originalUrl.substring(PORTAL_BASE_URL.length());
            }
        }));
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context.getApplicationContext());
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
