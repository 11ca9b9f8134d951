/*
 * Declares the Retrofit calls the app makes to LinkedIn. One call trades query parameters for an
 * access token, one reads the signed-in member's profile, and one publishes a post sent as a JSON
 * body. Each method returns a Retrofit Call that the caller must execute or enqueue.
 */
package com.syrolor.resumecreator.Api;

import com.syrolor.resumecreator.ApiModel.AccessTokenResponse;
import com.syrolor.resumecreator.ApiModel.ShareResponse;
import com.syrolor.resumecreator.ApiModel.UserProfileResponse;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Every path is an absolute URL, so Retrofit uses it as given and ignores any base URL. The
 * profile and share calls take the full Authorization header value as their token argument.
 */
public interface ApiService {


    //For Getting Application Token
    @POST("https://www.linkedin.com/oauth/v2/accessToken")
    public Call<AccessTokenResponse> getToken(
            @QueryMap HashMap<String,String> param
    );


    //For Getting Member Profile details
    @GET("https://api.linkedin.com/v2/me")
    Call<UserProfileResponse> getProfile(@Header("Authorization") String token);

    //For posting statuses for current user
    @Headers("X-Restli-Protocol-Version: 2.0.0")
    @POST("https://api.linkedin.com/v2/ugcPosts")
    Call<ShareResponse> shareData(@Header("Authorization") String token, @Body JsonObject jsonObject);

}
