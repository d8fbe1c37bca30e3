/*
 * Declares the asynchronous server calls, whose results come back through the Callback passed
 * last, not through a return value. The enrollment and restore calls send raw byte bodies with a
 * caller-supplied content type. The one-button and polling calls send form fields. Only the poll
 * gets a parsed AuthenticationResponse; every other call hands back the raw Response for the
 * caller to read.
 */
package com.telravik.bma.network.api;

import com.telravik.bma.network.response.AuthenticationResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.mime.TypedOutput;

/**
 * <p>The enrollment, one-button and polling endpoints of the authenticator's servers.</p>
 */
public interface BnetApi {

    /**
     * The body is the binary enrollment message, and the answer arrives as a raw Response whose
     * bytes the caller reads itself.
     */
    @POST("/enroll2.htm")
    void setupEnrollment(@Header("Content-Type") String contentType, @Body TypedOutput body,
                         Callback<Response> callback);

    /**
     * Takes no parameters; the server's time comes back in the raw response body.
     */
    @GET("/time.htm")
    void getServerTimeOffset(Callback<Response> callback);

    /**
     * Sends a raw binary body with an explicit content type, in the same way as enrollment.
     */
    @POST("/initiatePaperRestore.htm")
    void initiateNetworkChallenge(@Header("Content-Type") String contentType, @Body TypedOutput body,
                                  Callback<Response> callback);

    /**
     * Also sends a raw body, and its answer comes back unparsed like the other binary calls.
     */
    @POST("/validatePaperRestore.htm")
    void attemptRestoration(@Header("Content-Type") String contentType, @Body TypedOutput body,
                            Callback<Response> callback);

    /**
     * FormUrlEncoded makes each Field a form pair, while the Content-Type header is still passed
     * in by the caller.
     */
    @FormUrlEncoded
    @POST("/pushButton")
    void enrollOneButtonAuthenticator(@Header("Content-Type") String contentType, @Field("serial") String serial,
                                      @Field("authToken") String authToken, @Field("appName") String appName,
                                      @Field("platform") String platform, @Field("deviceToken") String deviceToken,
                                      @Field("language") String language, Callback<Response> callback);

    /**
     * Takes the same seven fields and header as enrollment, sent to the deregister path.
     */
    @FormUrlEncoded
    @POST("/pushButton/deregister")
    void deregisterOneButtonAuthenticator(@Header("Content-Type") String contentType, @Field("serial") String serial,
                                          @Field("authToken") String authToken, @Field("appName") String appName,
                                          @Field("platform") String platform, @Field("deviceToken") String deviceToken,
                                          @Field("language") String language, Callback<Response> callback);

    /**
     * The cookie and language go as headers and the serial and code as form fields. The answer is
     * converted into an AuthenticationResponse.
     */
    @FormUrlEncoded
    @POST("/login/authenticator/pba")
    void checkForAuthenticationRequest(@Header("Cookie") String cookie, @Header("Accept-Language") String language,
                                       @Field("serial") String serial, @Field("code") String token,
                                       Callback<AuthenticationResponse> callback);

    /**
     * The approval is sent as a string field, not a boolean, and the callback gets the raw
     * Response.
     */
    @FormUrlEncoded
    @POST("/login/authenticator/pba/respond")
    void approveOrDenyAuthenticationRequest(@Field("serial") String serial, @Field("requestId") String requestId,
                                            @Field("code") String token, @Field("approve") String isApproved,
                                            Callback<Response> callback);
}
