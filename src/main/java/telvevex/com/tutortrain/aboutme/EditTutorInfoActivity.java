/*
 * Lets the signed-in user edit their tutor profile and send the changes to the server. onCreate
 * binds the form views, then initData loads the current tutor record for the user's USER_ID, which
 * EditTutorInfoCallback handles. Cities, industry and picture are each filled through a child
 * activity, and onActivityResult routes each result by request code. A picture goes from camera or
 * gallery to ImageCropActivity, and the cropped file is shown and uploaded, with imageUploading
 * marking the upload in flight. confirm validates the form into applyEntity, refuses to submit
 * during an upload, and posts one JSON request with a loading dialog.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.ApplyForTutorEntity;
import telvevex.com.tutortrain.aboutme.entity.TutorInfoEntity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.DialogUtil;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

public class EditTutorInfoActivity extends BaseActivity {
    /**
     * Collects the validated form values and the chosen city and industry ids; confirm reads it to
     * build the request, and nextStep hands it to ApplyForTutorTwoActivity.
     */
    ApplyForTutorEntity applyEntity;
    TutorInfoEntity.DATAEntity tutorInfo;

    EditText nameInput;
    EditText tutorIntroInput;
    EditText attributeOneInput;
    EditText attributeTwoInput;
    EditText officeInput;
    EditText phoneInput;

    TextView cityOneText;
    EditText cityOneDistrictInput;
    TextView tutorTypeText;

    View cityTwoLayout;
    TextView cityTwoText;
    EditText cityTwoDistrictInput;

    View cityThreeLayout;
    TextView cityThreeText;
    EditText cityThreeDistrictInput;

    TextView addCityText;
    TextView alipayText;
    ImageView tutorImage;

    private UserInfoEntity userInfo;

    /**
     * Absolute path the camera app is told to write to; openCamera also stores it in prefs under
     * "imageFilePath" so the camera result can still find it.
     */
    private String imageFilePath;

    /**
     * The other request codes are literals: 1001 next step, 1003 and 10031 to 10033 city choice,
     * 1004 industry, 1007 crop.
     */
    private final int cameraRequestCode = 9001;
    private final int galleryRequestCode = 9002;
    private SharedPreferences prefs;
    private Dialog pictureDialog;

    /**
     * Counts the retries of a failed image upload; ImageUploadCallback stops at 5.
     */
    int uploadRetryCount = 0;
    /**
     * Set to true in uploadTmpImage before the request goes out; confirm will not submit while it
     * is true.
     */
    boolean imageUploading = false;
    /**
     * Sent as PICTURE in confirm only when not null.
     */
    String pictureUrl;

    /**
     * The crop screen returns the cropped image as a file path in the "bitmap" extra, not as a
     * bitmap. The file is shown at once and uploaded in the same step.
     */
    private void handleCropResult(Intent data) {
        String path = data.getStringExtra("bitmap");
        File file = new File(path);
        Log.i("----------", "file.length::" + file.length());
        showTutorImage(path);
        uploadTmpImage(path);
    }

    /**
     * Its result comes back with code 1007, which onActivityResult passes to handleCropResult.
     */
    private void startCrop(Uri data) {
        Intent intent = new Intent();
        intent.setClass(this, ImageCropActivity.class);
        intent.setData(data);
        startActivityForResult(intent, 1007);
    }

    /**
     * The flag is raised before the request starts, so a confirm tap made while the upload is
     * running is turned away. The callback gets this activity and the file path.
     */
    void uploadTmpImage(String filePath) {
        imageUploading = true;
        ImageUploadCallback callback = new ImageUploadCallback(this, filePath);
        apiClient.uploadFile("/imagesrv/addTmpImg.act", filePath, callback);
    }

    // Fills the first city slot whose district input is still disabled
    private void assignCity(String cityName, String cityId) {
        // Slot one is checked first, then slot two, and anything else goes to slot three. Example:
        // with slot one filled and slot two deleted, the new city fills slot two. Each label
        // becomes the name plus "-", so "Shanghai" shows as "Shanghai-".
        if (!cityOneDistrictInput.isEnabled()) {
            cityOneDistrictInput.setEnabled(true);
            cityOneText.setText(String.format("%s-", cityName));
            cityOneDistrictInput.requestFocus();
            applyEntity.choose_city_one = cityId;
        } else if (!cityTwoDistrictInput.isEnabled()) {
            cityTwoLayout.setVisibility(View.VISIBLE);

            cityTwoDistrictInput.setEnabled(true);
            cityTwoText.setText(String.format("%s-", cityName));
            cityTwoDistrictInput.requestFocus();
            applyEntity.choose_city_two = cityId;
        } else {
            cityThreeLayout.setVisibility(View.VISIBLE);

            cityThreeDistrictInput.setEnabled(true);
            cityThreeText.setText(String.format("%s-", cityName));

            // Filling slot three uses the last slot, so the add-city control is hidden.
            addCityText.setVisibility(View.GONE);
            cityThreeDistrictInput.requestFocus();
            applyEntity.choose_city_three = cityId;
        }
    }

    /**
     * Replaces the city of one given slot without changing visibility or focus. Only slot one also
     * enables its district input. Any location other than 1, 2 or 3 does nothing.
     */
    private void assignCityAt(String cityName, String cityId, int location) {
        switch (location) {
            case 1:
                cityOneDistrictInput.setEnabled(true);
                cityOneText.setText(String.format("%s-", cityName));
                applyEntity.choose_city_one = cityId;
                break;
            case 2:
                cityTwoText.setText(String.format("%s-", cityName));
                applyEntity.choose_city_two = cityId;
                break;
            case 3:
                cityThreeText.setText(String.format("%s-", cityName));
                applyEntity.choose_city_three = cityId;
                break;
        }
    }

    private void initData() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        applyEntity = new ApplyForTutorEntity();
        // userInfo must be read before loadTutorInfo, which takes USER_ID from it.
        userInfo = ((MyApplication) getApplication()).getUserInfo();
        loadTutorInfo();
    }

    private void showTutorImage(String fileName) {
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the image
        // view is then cleared.
        Bitmap bitmap = BitmapFactory.decodeFile(fileName);
        tutorImage.setImageBitmap(bitmap);
    }

    private void loadTutorInfo() {
        Map<String, String> params = new HashMap<>();
        // The result goes to EditTutorInfoCallback, which receives this activity.
        params.put("USER_ID", userInfo.USER_ID);
        EditTutorInfoCallback callback = new EditTutorInfoCallback(this);
        apiClient.get(getString(R.string.url_tutor_load_info), params, callback, pageName);
    }

    private void bindViews() {
        cityOneText = (TextView) findViewById(R.id.choose_city_one_city);
        tutorIntroInput = (EditText) findViewById(R.id.tutor_intro);

        cityOneDistrictInput = (EditText) findViewById(R.id.choose_city_one_city_district);
        cityTwoLayout = findViewById(R.id.choose_city_two);
        cityTwoText = (TextView) findViewById(R.id.choose_city_two_city);
        cityTwoDistrictInput = (EditText) findViewById(R.id.choose_city_two_city_district);
        cityThreeLayout = findViewById(R.id.choose_city_three);
        cityThreeText = (TextView) findViewById(R.id.choose_city_three_city);
        cityThreeDistrictInput = (EditText) findViewById(R.id.choose_city_three_city_district);

        addCityText = (TextView) findViewById(R.id.add_city);

        tutorImage = (ImageView) findViewById(R.id.image);
        nameInput = (EditText) findViewById(R.id.tutor_name);
        attributeOneInput = (EditText) findViewById(R.id.attribute_one);
        attributeTwoInput = (EditText) findViewById(R.id.attribute_two);
        alipayText = (TextView) findViewById(R.id.alipay_account);
        tutorTypeText = (TextView) findViewById(R.id.tutor_type);
        officeInput = (EditText) findViewById(R.id.officeHolding);
        phoneInput = (EditText) findViewById(R.id.phoneNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tutor_info);

        // The views are bound before initData starts the network load.
        bindViews();
        initData();
    }

    // Shows a dialog and throws if a field is invalid; otherwise copies the input into applyEntity
    private void validateInput() throws RuntimeException {
        // Fields are checked in screen order and the first failure shows its dialog and throws.
        // applyEntity is written only after every check passes, so a failed check leaves it
        // unchanged.
        String tutorName = nameInput.getText().toString().trim();
        if (tutorName.length() < 2) {
            DialogUtil.showSuggestDialog(this, "字数不足", "真实姓名不少于2个字！").show();
            throw new RuntimeException(" ");
        }
        // The intro is not trimmed, so text made only of spaces passes this check.
        String tutor_intro = tutorIntroInput.getText().toString();
        if (tutor_intro.isEmpty()) {
            DialogUtil.showSuggestDialog(this, "字数不足", "个人介绍必填！").show();
            throw new RuntimeException(" ");
        }
        String tutor_attributeOne = attributeOneInput.getText().toString().trim();
        // Title two is read but never checked, so it may be empty.
        String tutor_attributeTwo = attributeTwoInput.getText().toString().trim();
        if (tutor_attributeOne.length() < 2) {
            DialogUtil.showSuggestDialog(this, "字数不足", "头衔不少于2个字！").show();
            throw new RuntimeException(" ");
        }
        // Only the length is checked and the text is not trimmed. For example, the 10-character
        // "1380013800" fails, and any 11 characters pass.
        String phoneNumber = phoneInput.getText().toString();
        if (phoneNumber.length() < 11) {
            DialogUtil.showSuggestDialog(this, "字数不足", "手机号不足11位！").show();
            throw new RuntimeException(" ");
        }
        String tutor_office_holding = officeInput.getText().toString().trim();
        if (tutor_office_holding.isEmpty()) {
            DialogUtil.showSuggestDialog(this, "字数不足", "任职机构必填！").show();
            throw new RuntimeException(" ");
        }

        String choose_district_one = cityOneDistrictInput.getText().toString().trim();
        if (choose_district_one.isEmpty()) {
            DialogUtil.showSuggestDialog(this, "字数不足", "常驻区域必须填写一个").show();
            throw new RuntimeException(" ");
        }

        // This checks the shown industry text rather than applyEntity.tutor_type, so a type shown
        // from loaded data passes without a new choice.
        String tutor_typeText = tutorTypeText.getText().toString().trim();
        if (tutor_typeText.isEmpty()) {
            DialogUtil.showSuggestDialog(this, "字数不足", "类别必须填写一个").show();
            throw new RuntimeException(" ");
        }

        applyEntity.tutor_intro = tutor_intro;
        applyEntity.tutorName = tutorName;
        applyEntity.attribute1 = tutor_attributeOne;
        applyEntity.attribute2 = tutor_attributeTwo;
        applyEntity.phoneNumber = phoneNumber;

        applyEntity.office_holding = tutor_office_holding;
        applyEntity.choose_district_one = choose_district_one;
        // Districts two and three are copied untrimmed and never null. confirm sends those regions
        // only when the text is non-empty.
        applyEntity.choose_district_two = cityTwoDistrictInput.getText().toString();
        applyEntity.choose_district_three = cityThreeDistrictInput.getText().toString();
    }

    final void openCamera() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getApplicationContext(), "SD卡不可用！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The current time in milliseconds makes each photo's file name unique, as in "money" +
        // millis + ".jpg" in the public DCIM folder.
        String fileName = "money" + System.currentTimeMillis() + ".jpg";
        String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        File imageFile = new File(storePath, fileName);
        imageFilePath = imageFile.getAbsolutePath();
        Uri uri = Uri.fromFile(imageFile);
        // startActivityForResult throws ActivityNotFoundException when no app handles image
        // capture. The catch turns that into a toast.
        try {
            prefs.edit().putString("imageFilePath", imageFile.getAbsolutePath()).apply();

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cameraIntent, cameraRequestCode);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "找不到可用的摄像软件！", Toast.LENGTH_SHORT).show();
        }
    }

    final void openGallery() {
        // The picked image comes back as data.getData() under galleryRequestCode and goes straight
        // to cropping.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoPickerIntent, galleryRequestCode);
    }

    /**
     * A bottom-anchored sheet with no dimming behind it. app.screenWidth is passed as the content
     * width.
     */
    public Dialog createPictureDialog() {
        MyApplication app = (MyApplication) getApplication();
        View dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_picture, null);
        View cameraView = dialogContent.findViewById(R.id.camera);
        View galleryView = dialogContent.findViewById(R.id.gallery);
        TextView cancelView = (TextView) dialogContent.findViewById(R.id.cancel);
        Dialog dialog = new Dialog(this, R.style.loading_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.BOTTOM;
        // Only the dim-behind bit is cleared; every other window flag keeps its value.
        param.flags = param.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(param);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(app.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(dialogContent, layoutParams);

        // Each listener gets the dialog so it can dismiss it before acting.
        cameraView.setOnClickListener(new DismissAndOpenCameraListener(this, dialog));

        galleryView.setOnClickListener(new DismissAndOpenGalleryListener(this, dialog));

        cancelView.setOnClickListener(new DismissDialogListener(this, dialog));
        return dialog;
    }

    public void addImage(View view) {
        // The dialog is built on first use and reused for every later tap.
        if (pictureDialog == null) {
            pictureDialog = createPictureDialog();
        }
        pictureDialog.show();
    }

    public void back(View view) {
        finish();
    }

    public void confirm(View view) {
        // validateInput has already shown its own dialog when it throws, so this only stops.
        try {
            validateInput();
        } catch (RuntimeException ex) {
            return;
        }
        // This is checked after validation, so an invalid form reports its field problem first.
        if (imageUploading) {
            DialogUtil.showSuggestDialog(this, "正在上传图片中", "导师图片正在上传，请稍后再试！").show();
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("USER_ID", userInfo.USER_ID);
            JSONObject newTutorInfo = new JSONObject();

            // With no uploaded picture the PICTURE key is left out.
            if (pictureUrl != null) {
                newTutorInfo.put("PICTURE", pictureUrl);
            }
            // Titles are joined with "_". With title one "A" and an empty title two, the value is
            // "A_".
            newTutorInfo.put("LABELS", applyEntity.attribute1 + "_" + applyEntity.attribute2);
            // MSISDN, COMPANY_NAME and REALNAME go at the top level, and the tutor fields go in
            // the nested TEACHER object.
            params.put("MSISDN", applyEntity.phoneNumber);

            // tutor_type is set only by the industry chooser result (1004), so INDUSTRY_ID is sent
            // only after a choice is made on this screen.
            if (applyEntity.tutor_type != null) {
                newTutorInfo.put("INDUSTRY_ID", applyEntity.tutor_type);
            }
            params.put("COMPANY_NAME", applyEntity.office_holding);
            params.put("REALNAME", applyEntity.tutorName);
            newTutorInfo.put("DESCRIPTION", applyEntity.tutor_intro);

            // Region one is always sent. Regions two and three are each sent only with their own
            // non-empty district.
            JSONArray regionArray = new JSONArray();
            JSONObject regionOne = new JSONObject();
            regionOne.put("CITY_ID", applyEntity.choose_city_one);
            regionOne.put("AREA", applyEntity.choose_district_one);
            regionArray.put(regionOne);
            // validateInput fills these from getText().toString(), so they are never null here.
            if (!applyEntity.choose_district_two.isEmpty()) {
                JSONObject regionTwo = new JSONObject();
                regionTwo.put("CITY_ID", applyEntity.choose_city_two);
                regionTwo.put("AREA", applyEntity.choose_district_two);
                regionArray.put(regionTwo);
            }
            if (!applyEntity.choose_district_three.isEmpty()) {
                JSONObject regionThree = new JSONObject();
                regionThree.put("CITY_ID", applyEntity.choose_city_three);
                regionThree.put("AREA", applyEntity.choose_district_three);
                regionArray.put(regionThree);
            }
            newTutorInfo.put("REGIONS", regionArray);
            params.put("TEACHER", newTutorInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // createLoadingDialog may return null. The same possibly null dialog is handed to the
        // callback.
        Dialog progressDialog = ApiClient.createLoadingDialog(this);
        if (progressDialog != null) {
            progressDialog.show();
        }
        EditInfoCallback submitCallback = new EditInfoCallback(this, progressDialog);
        apiClient.requestJson(this.getString(R.string.url_tutor_edit), params, submitCallback, pageName);
    }

    /**
     * Clearing the district text keeps the region out of the next submit. The district input is
     * disabled, so the next added city fills the freed slot.
     */
    public void deleteCity(View view) {
        switch (view.getId()) {
            case R.id.delete_city_two:
                cityTwoDistrictInput.setText("");
                cityTwoDistrictInput.setEnabled(false);
                applyEntity.choose_city_two = null;
                cityTwoLayout.setVisibility(View.GONE);
                break;
            case R.id.delete_city_three:
                cityThreeDistrictInput.setText("");
                cityThreeDistrictInput.setEnabled(false);
                applyEntity.choose_city_three = null;
                cityThreeLayout.setVisibility(View.GONE);
                break;
        }
        // After a deletion at least one slot is free, so the add-city control is shown again.
        addCityText.setVisibility(View.VISIBLE);
    }

    public void jumpChooseCity(View view) {
        // 1003 means "fill the next free slot" through assignCity. The 1003x codes replace the
        // city of slot x through assignCityAt.
        int requestCode = 1003;
        switch (view.getId()) {
            case R.id.choose_city_one:
                // Tapping the slot-one row when slot one is already in use opens nothing; the city
                // text inside it uses 10031 instead. Any other view keeps 1003.
                if (cityOneDistrictInput.isEnabled()) {
                    return;
                }
                break;
            case R.id.choose_city_one_city:
                requestCode = 10031;
                break;
            case R.id.choose_city_two_city:
                requestCode = 10032;
                break;
            case R.id.choose_city_three_city:
                requestCode = 10033;
                break;
        }
        Intent intent = new Intent(getApplicationContext(), ChooseCityAboutMeActivity.class);
        startActivityForResult(intent, requestCode);
    }

    public void jumpChooseIndustry(View view) {
        Intent intent = new Intent(getApplicationContext(), ChooseIndustryAboutMeActivity.class);
        startActivityForResult(intent, 1004);
    }

    public void nextStep(View view) {
        Intent intent = new Intent(getApplicationContext(), ApplyForTutorTwoActivity.class);
        intent.putExtra("applyForTutor", applyEntity);
        // If the next step returns RESULT_OK with 1001, this screen finishes as well.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped here, so super is reached only for RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1003:
                String cityName = data.getStringExtra("choose_city");
                String cityID = data.getStringExtra("choose_cityID");
                assignCity(cityName, cityID);
                break;
            case 10031:
                String cityName1 = data.getStringExtra("choose_city");
                String cityID1 = data.getStringExtra("choose_cityID");
                assignCityAt(cityName1, cityID1, 1);
                break;
            case 10032:
                String cityName2 = data.getStringExtra("choose_city");
                String cityID2 = data.getStringExtra("choose_cityID");
                assignCityAt(cityName2, cityID2, 2);
                break;
            case 10033:
                String cityName3 = data.getStringExtra("choose_city");
                String cityID3 = data.getStringExtra("choose_cityID");
                assignCityAt(cityName3, cityID3, 3);
                break;
            case 1001:
                finish();
                break;
            case 1004:
                String industryId = data.getStringExtra("choose_industryID");
                String industryName = data.getStringExtra("choose_industry");
                // The id goes into applyEntity for the submit, and the name is only shown.
                applyEntity.tutor_type = industryId;
                tutorTypeText.setText(industryName);
                break;
            case cameraRequestCode:
                // The camera wrote to the path openCamera() stored in imageFilePath. That field is
                // null if this activity was recreated meanwhile, and the prefs copy is used then.
                if (imageFilePath == null) {
                    imageFilePath = prefs.getString("imageFilePath", "");
                }
                startCrop(Uri.fromFile(new File(imageFilePath)));
                break;
            case galleryRequestCode:
                // The gallery returns a content URI, which is passed to the cropper as it is.
                Uri uri = data.getData();
                startCrop(uri);
                break;
            case 1007:
                // Carries the cropped file path in the "bitmap" extra.
                handleCropResult(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
