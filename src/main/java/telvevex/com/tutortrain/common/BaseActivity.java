/*
 * Base activity that, on create, takes a page name from the instance's toString text and fetches
 * the shared ApiClient from the application object. When the activity stops, it reports that page
 * name through the client. Subclasses must call super.onCreate, so that both fields are set before
 * onStop runs.
 */
package telvevex.com.tutortrain.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.app.MyApplication;

public class BaseActivity extends AppCompatActivity{
    public ApiClient apiClient;

    /**
     * Holds "MyTag" only until onCreate overwrites it with the class-name part of toString.
     */
    public String pageName = "MyTag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //从 toString() 中截取类名（"." 与 "@" 之间）作为页面名
        String cls = this.toString();
        // Keeps the text between the last "." and the "@", e.g.
        // "telvevex.com.tutortrain.basic.BasicActivity@1a2b3c" gives "BasicActivity".
        String pageName = cls.substring(cls.lastIndexOf(".") + 1, cls.indexOf("@"));
        Log.i("-----substring", pageName);
        this.pageName = pageName;

        // The cast needs the app's application object to be a MyApplication; any other class makes
        // this throw ClassCastException.
        apiClient = ((MyApplication)this.getApplication()).getApiClient();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //页面停止时上报页面名
        if(apiClient != null){
            apiClient.recordPage(this.pageName);
        }
    }
}
