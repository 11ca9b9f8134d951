/*
 * Gson fills accessToken from the JSON field access_token, and getAccessToken returns it
 * unchanged.
 */
package com.syrolor.resumecreator.ApiModel;

import com.google.gson.annotations.SerializedName;

/** LinkedIn's answer to ApiService.getToken. */
public class AccessTokenResponse {

    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
