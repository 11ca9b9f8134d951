package com.syrolor.resumecreator.ApiModel;

/** LinkedIn's answer to ApiService.shareData: the id of the new post. */
public class ShareResponse {

    private String id;

    public String getId() {
        return id;
    }
}
