/*
 * Handles the reply to an update check. It reads the server's version name, download address and
 * remark from the DATA object, and asks MainActivity to show an update dialog only when that
 * version is newer than the running one. A failed request is ignored. A JSONException raised while
 * reading the required fields prints a stack trace and shows nothing.
 */
package telvevex.com.tutortrain.main;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.core.ApiClient.ResponseCallback;

class UpdateCheckCallback implements ResponseCallback {
    final MainActivity mainActivity;
    final String currentVersion;

    UpdateCheckCallback(MainActivity mainActivity, String currentVersion) {
        this.mainActivity = mainActivity;
        this.currentVersion = currentVersion;
    }

    @Override
    public void onFailure(int code, String errorContent) {
    }

    @Override
    public void onSuccess(String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            JSONObject dataJson = json.getJSONObject("DATA");
            String versionName = dataJson.getString("VERSION_NAME").trim();
            String yybUrl = dataJson.getString("YYB_DOWNLOAD").trim();
            String remark;
            // A missing REMARK and a blank one both fall back to the same fixed prompt text, so
            // the dialog always gets a message.
            try {
                remark = dataJson.getString("REMARK").trim();
            } catch (JSONException e) {
                e.printStackTrace();
                remark = "您有一个新版本需要更新";
            }
            if (remark.isEmpty()) remark = "您有一个新版本需要更新";
            // An identical version string or an empty download address ends the check here.
            if (!currentVersion.equals(versionName) && !yybUrl.isEmpty()) {
                String[] newVersionArray = versionName.split("\\.");
                String[] nowVersionArray = currentVersion.trim().split("\\.");
                // Versions with different numbers of dot-separated parts are never compared, so no
                // dialog appears for them.
                if (newVersionArray.length == nowVersionArray.length) {
                    // updateType is 2 when the first part grows, 1 when only the second part
                    // grows, and otherwise 0. For example, 1.2.0 against 1.1.5 gives 1.
                    int updateType = 0;
                    if (Integer.parseInt(newVersionArray[0]) > Integer.parseInt(nowVersionArray[0])) {
                        updateType = 2;
                    } else if (Integer.parseInt(newVersionArray[1]) > Integer.parseInt(nowVersionArray[1])) {
                        updateType = 1;
                    }
                    // Offered only when the server's version is newer, compared part by part.
                    int newer = 0;
                    // The loop stops at the first part that differs. For 1.2.0 against 1.1.5 it
                    // gives 2 - 1 = 1 and the dialog is shown. For 1.1.9 against 1.2.0 it gives -1
                    // and nothing is shown.
                    for (int k = 0; newer == 0 && k < newVersionArray.length; k++)
                        newer = Integer.parseInt(newVersionArray[k]) - Integer.parseInt(nowVersionArray[k]);
                    if (newer > 0)
                        mainActivity.showUpdateDialog(versionName, yybUrl, updateType,remark);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
