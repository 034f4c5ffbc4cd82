/*
 * Fills the tutor edit form of an EditTutorInfoActivity from a JSON profile response, or toasts
 * the server message on failure. On success the parsed DATA is kept on the activity as tutorInfo.
 * The avatar is then requested through the activity's image loader with a BitmapLoadListener.
 * After that the text fields, the industry and up to three city slots are filled in that order.
 * Nothing in the form is touched when DATA or its TEACHER is null.
 */
package telvevex.com.tutortrain.aboutme;

import android.view.View;
import android.widget.Toast;

import telvevex.com.tutortrain.aboutme.entity.TutorInfoEntity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

class EditTutorInfoCallback implements ApiClient.ResponseCallback {
    final EditTutorInfoActivity activity;

    EditTutorInfoCallback(EditTutorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        new ToastUtil().showToast(activity, Toast.LENGTH_SHORT, message);
    }

    @Override
    public void onSuccess(String responseString) {
        com.google.gson.Gson gson = new com.google.gson.Gson();

        // tutorInfo is replaced on every success, even when DATA parses to null, so later reads on
        // the activity see the latest response.
        activity.tutorInfo = gson.fromJson(responseString, TutorInfoEntity.class).DATA;
        if (activity.tutorInfo != null && activity.tutorInfo.TEACHER != null) {
            // PICTURE is appended to baseUrl as it stands, so it must be a path relative to the
            // API base. The listener receives this callback object.
            activity.apiClient.getImageLoader().get(activity.apiClient.baseUrl + activity.tutorInfo.TEACHER.PICTURE,
                    new BitmapLoadListener(this));

            activity.nameInput.setText(activity.tutorInfo.REALNAME);

            // LABELS holds up to two attributes joined by "_". "a_b" gives "a" and "b", "a" clears
            // the second field, and any parts after the second are ignored. A missing LABELS
            // clears both.
            String labelsText = activity.tutorInfo.TEACHER.LABELS == null ? "" : activity.tutorInfo.TEACHER.LABELS;
            String[] labels = labelsText.split("_");
            activity.attributeOneInput.setText(labels[0]);
            activity.attributeTwoInput.setText(labels.length > 1 ? labels[1] : "");
            activity.tutorIntroInput.setText(activity.tutorInfo.TEACHER.DESCRIPTION);
            activity.alipayText.setText(activity.tutorInfo.ALIPAY);
            activity.phoneInput.setText(activity.tutorInfo.MSISDN);

            // Without an INDUSTRY the type text keeps its current value.
            if (activity.tutorInfo.TEACHER.INDUSTRY != null) {
                activity.tutorTypeText.setText(activity.tutorInfo.TEACHER.INDUSTRY.NAME);
            }
            activity.officeInput.setText(activity.tutorInfo.COMPANY_NAME);

            // With an empty REGIONS list get(0) throws. The exception is caught, so slot one stays
            // as it was and the rest of the method still runs.
            try {
                TutorInfoEntity.DATAEntity.TEACHEREntity.REGIONSEntity regionsEntity =
                        activity.tutorInfo.TEACHER.REGIONS.get(0);
                activity.applyEntity.choose_city_one = regionsEntity.CITY_ID;
                activity.cityOneText.setText(regionsEntity.CITY_NAME);
                activity.cityOneDistrictInput.setText(regionsEntity.AREA);
                // Filled slot one takes edits, and the next added city goes to a later slot.
                activity.cityOneDistrictInput.setEnabled(true);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // The size picks the extra slots. 3 fills slot three and falls through to slot two, 2
            // fills only slot two, and 0, 1 or more than 3 add nothing here. Only the three-city
            // case hides addCityText.
            switch (activity.tutorInfo.TEACHER.REGIONS.size()) {
                case 3:
                    TutorInfoEntity.DATAEntity.TEACHEREntity.REGIONSEntity regionsEntity3 =
                            activity.tutorInfo.TEACHER.REGIONS.get(2);
                    activity.applyEntity.choose_city_three = regionsEntity3.CITY_ID;
                    activity.cityThreeText.setText(regionsEntity3.CITY_NAME);
                    activity.cityThreeDistrictInput.setText(regionsEntity3.AREA);
                    activity.cityThreeDistrictInput.setEnabled(true);
                    activity.cityThreeLayout.setVisibility(View.VISIBLE);
                    activity.addCityText.setVisibility(View.GONE);
                case 2:
                    TutorInfoEntity.DATAEntity.TEACHEREntity.REGIONSEntity regionsEntity2 =
                            activity.tutorInfo.TEACHER.REGIONS.get(1);
                    activity.applyEntity.choose_city_two = regionsEntity2.CITY_ID;
                    activity.cityTwoDistrictInput.setEnabled(true);
                    activity.cityTwoText.setText(regionsEntity2.CITY_NAME);
                    activity.cityTwoDistrictInput.setText(regionsEntity2.AREA);
                    activity.cityTwoLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }
}
