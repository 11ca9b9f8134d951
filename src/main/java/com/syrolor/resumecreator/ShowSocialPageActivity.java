/*
 * Drives a LinkedIn sign-in and post as a chain of steps. onCreate loads the sign-in page in a
 * WebView that watches for the app's redirect address, onRedirect trades the returned code for a
 * token, readProfile fetches the member id, and share posts the text as that member. Each network
 * step is a Step callback that calls the next step only on a successful reply with a body, so the
 * calls always run in that order. Any failure ends the chain by finishing the activity.
 */
package com.syrolor.resumecreator;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrolor.resumecreator.Api.ApiService;
import com.syrolor.resumecreator.ApiModel.AccessTokenResponse;
import com.syrolor.resumecreator.ApiModel.ShareResponse;
import com.syrolor.resumecreator.ApiModel.UserProfileResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The LinkedIn share: the member signs in on LinkedIn's page, the code that comes back is
 * exchanged for a token, the member is read and the share text is posted. It finishes with
 * RESULT_OK once posted, and with RESULT_CANCELED when any step fails.
 */
public class ShowSocialPageActivity extends Activity {

    private static final String AUTHORIZATION_URL = "https://www.linkedin.com/oauth/v2/authorization";
    /**
     * Built once in onCreate and used by every later step of the chain.
     */
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = new Retrofit.Builder()
                .baseUrl("https://api.linkedin.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);

        WebView webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the redirect back to the app is intercepted; returning true keeps the
                // WebView from loading it, while every other address, including the sign-in pages,
                // loads as normal.
                if (url.startsWith(getString(R.string.linkedin_redirect_uri))) {
                    onRedirect(Uri.parse(url));
                    return true;
                }
                return false;
            }
        });
        // The sign-in address carries the client id, the scopes for reading the profile and
        // posting, and the same redirect address that is checked above and sent again with the
        // token request.
        webView.loadUrl(Uri.parse(AUTHORIZATION_URL).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", getString(R.string.linkedin_client_id))
                .appendQueryParameter("redirect_uri", getString(R.string.linkedin_redirect_uri))
                .appendQueryParameter("scope", "r_liteprofile w_member_social")
                .build().toString());
    }

    /** LinkedIn sends the member back with a code, or with an error when sign-in was refused. */
    void onRedirect(Uri redirect) {
        String code = redirect.getQueryParameter("code");
        // A refusal such as ?error=user_cancelled_login has no code, so the chain stops here
        // cancelled, without any network call.
        if (code == null) {
            finishWith(RESULT_CANCELED);
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("grant_type", "authorization_code");
        param.put("code", code);
        param.put("redirect_uri", getString(R.string.linkedin_redirect_uri));
        param.put("client_id", getString(R.string.linkedin_client_id));
        param.put("client_secret", getString(R.string.linkedin_client_secret));
        apiService.getToken(param).enqueue(new Step<AccessTokenResponse>() {
            @Override
            void next(AccessTokenResponse token) {
                // The token is wrapped as a Bearer authorization value, which both later calls
                // reuse.
                readProfile("Bearer " + token.getAccessToken());
            }
        });
    }

    private void readProfile(final String authorization) {
        apiService.getProfile(authorization).enqueue(new Step<UserProfileResponse>() {
            @Override
            void next(UserProfileResponse profile) {
                share(authorization, profile.getId());
            }
        });
    }

    private void share(String authorization, String memberId) {
        JsonObject commentary = new JsonObject();
        // The post text is the share quote, a space, then the content link, all from the string
        // resources.
        commentary.addProperty("text", getString(R.string.sharquote) + " " + getString(R.string.fb_contenturi));
        JsonObject shareContent = new JsonObject();
        shareContent.add("shareCommentary", commentary);
        shareContent.addProperty("shareMediaCategory", "NONE");
        JsonObject specificContent = new JsonObject();
        specificContent.add("com.linkedin.ugc.ShareContent", shareContent);
        JsonObject visibility = new JsonObject();
        visibility.addProperty("com.linkedin.ugc.MemberNetworkVisibility", "PUBLIC");
        JsonObject post = new JsonObject();
        // The author is the profile's member id turned into a person URN, so id abc gives
        // urn:li:person:abc.
        post.addProperty("author", "urn:li:person:" + memberId);
        post.addProperty("lifecycleState", "PUBLISHED");
        post.add("specificContent", specificContent);
        post.add("visibility", visibility);
        apiService.shareData(authorization, post).enqueue(new Step<ShareResponse>() {
            @Override
            void next(ShareResponse response) {
                finishWith(RESULT_OK);
            }
        });
    }

    private void finishWith(int resultCode) {
        // The result code goes back to the activity that started this one for a result.
        setResult(resultCode);
        finish();
    }

    /** One call of the chain: a successful answer with a body goes on, anything else cancels. */
    private abstract class Step<T> implements Callback<T> {
        abstract void next(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // An error status or an empty body counts as a failure, just as a network error does.
            if (response.isSuccessful() && response.body() != null) {
                next(response.body());
            } else {
                finishWith(RESULT_CANCELED);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            finishWith(RESULT_CANCELED);
        }
    }
}
