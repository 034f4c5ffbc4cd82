/*
 * Builds one row per investor in the JSON reply. For each row it inflates list_item_invester,
 * starts an avatar download into the row's RoundImageViewShader, fills in the text fields and
 * appends the row to investorLayout. Rows are only appended and never cleared here, so any reload
 * has to empty investorLayout first, as InvestRefreshCallback does. An empty ITEMS list adds
 * nothing.
 */
package telvevex.com.tutortrain.invest;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.customView.RoundImageViewShader;
import telvevex.com.tutortrain.invest.entity.InvestorEntity;

class InvestorListCallback implements ApiClient.ResponseCallback {
    final InvestProjectActivity activity;

    InvestorListCallback(InvestProjectActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String body) {
        InvestorEntity investorEntity = new Gson().fromJson(body, InvestorEntity.class);
        List<InvestorEntity.DATAEntity.ITEMSEntity> investors = investorEntity.DATA.ITEMS;
        for (int i = 0; i < investors.size(); i++) {
            InvestorEntity.DATAEntity.ITEMSEntity data = investors.get(i);
            // Because the row is inflated with a null parent, its root layout params from XML are
            // dropped, and addView gives it default params.
            View item = activity.inflater.inflate(R.layout.list_item_invester, null);
            RoundImageViewShader avatar = (RoundImageViewShader) item.findViewById(R.id.avatar);
            // Each row gets its own InvestorAvatarCallback bound to that row's avatar view, so
            // avatar replies that arrive in any order still land in the right row.
            activity.apiClient.getImageLoader().get(activity.apiClient.baseUrl + data.AVATAR_THUMBNAIL,
                    new InvestorAvatarCallback(this, avatar));
            ((TextView) item.findViewById(R.id.name)).setText(data.NICKNAME);
            ((TextView) item.findViewById(R.id.job)).setText(data.INSERT_TIME);
            activity.investorLayout.addView(item);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
