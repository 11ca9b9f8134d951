/*
 * Holds strings for a WebView page to read, and only the annotated getters can be called from
 * JavaScript. The constructor sets four of the values, while other_detail and ref stay null until
 * something assigns them.
 */
package commons;

import android.webkit.JavascriptInterface;

@SuppressWarnings({"unused", "CanBeFinal", "DefaultFileTemplate", "FieldCanBeLocal"})
public class JavaScriptInterface {

    String other_detail;
    String x;
    String y;
    String achivement;
    String pro;
    String ref;

    public JavaScriptInterface(String contact, String email, String ach, String p) {
        x = contact;
        y = email;
        achivement = ach;
        pro = p;
    }

    @JavascriptInterface
    public String getXValue() {
        return x;
    }

    @JavascriptInterface
    public String getYValue() {
        return y;
    }

    @JavascriptInterface
    public String getachValue() {
        return achivement;
    }

    @JavascriptInterface
    public String getproValue() {
        return pro;
    }

    @JavascriptInterface
    public String getOther_detail() {
        return other_detail;
    }


}
