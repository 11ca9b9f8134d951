package com.syrolor.resumecreator.ApiModel;

/** LinkedIn's answer to ApiService.getProfile: the member whose share is posted. */
public class UserProfileResponse {

    private String id;

    public String getId() {
        return id;
    }
}
