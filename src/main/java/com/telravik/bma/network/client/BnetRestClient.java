/*
 * Builds a Retrofit proxy of BnetApi bound to one base URL, with every request sent through an
 * OkHttp client that sets the User-Agent header. Each constructor fixes the URL and the agent
 * string and then calls init, which puts the adapter together. Callers then take the proxy from
 * getBattleNetApi. The nested enum holds one base URL per client type and gives it back through
 * toString.
 */
package com.telravik.bma.network.client;

import com.telravik.bma.network.api.BnetApi;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class BnetRestClient {


    private String url;
    private final String httpUserAgent;
    private BnetApi battleNetApi;

    public BnetRestClient(String url, String httpUserAgent) {
        this.url = url;
        this.httpUserAgent = httpUserAgent;

        init();
    }

    /**
     * For ONE_BUTTON the URL comes from getOneButtonEnrollmentUrl, which returns that type's own
     * enum string. Every other type uses its enum string directly. deviceRegistrationId is only
     * passed to that helper.
     */
    public BnetRestClient(RestClientType restClientType, String deviceRegistrationId, String httpUserAgent) {

        if (restClientType == RestClientType.ONE_BUTTON) {
            this.url = getOneButtonEnrollmentUrl(deviceRegistrationId);
        } else {
            this.url = restClientType.toString();
        }
        this.httpUserAgent = httpUserAgent;

        init();
    }

    /**
     * Must run after url and httpUserAgent are assigned, because the endpoint and the interceptor
     * read them. Both constructors call it as their last step.
     */
    private void init() {

        OkHttpClient client = getOkHttpClient();

        battleNetApi = new RestAdapter.Builder()
                .setEndpoint(url)
                .setClient(new OkClient(client))
                .setLogLevel(BnetRestClient.getLogLevel())
            .build()
            .create(BnetApi.class);
    }

    public BnetApi getBattleNetApi() {
        return battleNetApi;
    }

    private OkHttpClient getOkHttpClient() {

        //Use OkHttp so we can create an intercepter to insert the User-Agent header
        OkHttpClient client = new OkHttpClient();
        // A network interceptor sees each request as it goes out. header() replaces any User-Agent
        // already on the request rather than adding a second one.
        client.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(final Chain chain) throws IOException {

                Request request = chain.request()
                    .newBuilder()
                    .header("User-Agent", httpUserAgent)
                .build();

                return chain.proceed(request);
            }
        });

        return client;
    }

    /**
     * Logging is off. Changing the level here affects every adapter this class builds.
     */
    private static RestAdapter.LogLevel getLogLevel() {
        return RestAdapter.LogLevel.NONE;
    }

    @SuppressWarnings("unused")
    private String getOneButtonEnrollmentUrl(String deviceRegistrationId) {
        return RestClientType.ONE_BUTTON.toString();
    }

    /**
     * toString returns the base URL, and the three-argument constructor uses that as the endpoint.
     */
    public enum RestClientType {
        AUTH_API("https://mobile-service.battlenet.com.cn/enrollment/"),
        ONE_BUTTON("https://www.battlenet.com.cn/enrollment/"),
        POLLING("https://cn.battle.net/");

        private final String baseUrl;

        RestClientType(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        @Override
        public String toString() {
            // The system property bma.rest.host (scheme, host and port) points the clients at
            // another server, such as the stand-in server on this machine.
            String host = System.getProperty("bma.rest.host");
            return host == null ? baseUrl : baseUrl.replaceFirst("^https?://[^/]+", host);
        }
    }
}
