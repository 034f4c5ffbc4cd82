/*
 * Collects the first page of a tutor application: name, titles, payment account, phone,
 * organisation, tutor type, up to three cities with districts, and a photo. Child activities are
 * launched with request codes and return cities, the type and a photo. The photo comes from the
 * camera or gallery and is then cropped. onActivityResult routes each result into the views and
 * tutorEntity. A cropped photo is shown and uploaded at once, and validation checks the upload
 * state held in uploading and imageUrl. Values are kept as a draft in default SharedPreferences
 * and restored on the next onCreate. A valid next step passes the entity to the second page, whose
 * OK result also closes this one.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.ApplyForTutorEntity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.DialogUtil;

/**
 * Every field below is bound or created in onCreate. bindViews must run before initData, because
 * restoring the draft writes into the views.
 */
public class ApplyForTutorOneActivity extends BaseActivity {
    /**
     * Being final ints with constant initialisers, these two are constant expressions, so they can
     * serve as case labels in onActivityResult.
     */
    private final int cameraRequestCode = 2002;
    private final int galleryRequestCode = 2003;
    private TextView cityOneText;
    private EditText cityOneDistrictInput;
    private View cityTwoLayout;
    private TextView cityTwoText;
    private EditText cityTwoDistrictInput;
    private View cityThreeLayout;
    private TextView cityThreeText;
    private EditText cityThreeDistrictInput;
    private TextView addCityView;
    private ImageView imageView;
    private EditText tutorNameInput;
    private EditText attributeOneInput;
    private EditText attributeTwoInput;
    private TextView tutorTypeText;
    private EditText officeHoldingInput;
    private EditText phoneInput;
    private EditText alipayAccountInput;
    private Dialog pictureDialog;
    private String imagePath;
    private SharedPreferences preferences;
    private ApplyForTutorEntity tutorEntity;

    /**
     * Starts empty on each new instance. validateInput refuses to continue while it is empty or
     * null, and otherwise copies it into tutorEntity.image.
     */
    String imageUrl = "";
    /**
     * Set true by uploadImage; while it is true, validateInput blocks the next step with a dialog.
     */
    boolean uploading = false;
    /**
     * Target file for the camera shot. It is also written to preferences, so a result arriving
     * after the activity is recreated can still find it.
     */
    private String imageFilePath;
    int uploadRetryCount = 0;

    /**
     * load the data which user has picked
     */
    private void loadPickedImage(Intent data) {
        // ImageCropActivity returns the cropped file's path under the "bitmap" extra, and that
        // path drives both the preview and the upload.
        imagePath = data.getStringExtra("bitmap");
        File file = new File(imagePath);
        Log.i("----------", "file.length::" + file.length());
        showImage(imagePath);
        uploadImage(imagePath);
    }

    private void cropImage(Uri file) {
        Intent intent = new Intent();
        intent.setClass(this, ImageCropActivity.class);
        intent.setData(file);
        // Request code 1007 brings the crop result back to onActivityResult, which hands it to
        // loadPickedImage.
        startActivityForResult(intent, 1007);
    }

    void uploadImage(String filePath) {
        // The flag is raised before the request is sent, so a tap on the next step in between is
        // already blocked.
        uploading = true;
        ApplyTutorImageUploadCallback callback = new ApplyTutorImageUploadCallback(this, filePath);
        // The callback receives this activity and the file path, so it can reach the activity's
        // state when the request completes.
        apiClient.uploadFile("/imagesrv/addTmpImg.act", filePath, callback);
    }

    private void setCity(String cityName, String cityID) {
        SharedPreferences.Editor editor = preferences.edit();
        // A slot counts as filled when its district input is enabled, so the city lands in the
        // first free slot. If slots one and two are both filled, slot three is written, replacing
        // whatever it held. Only the display name is saved here; the ID reaches preferences only
        // in saveDraft.
        if (!cityOneDistrictInput.isEnabled()) {
            cityOneDistrictInput.setEnabled(true);
            cityOneText.setText(String.format("%s-", cityName));
            cityOneDistrictInput.requestFocus();
            tutorEntity.choose_city_one = cityID;
            editor.putString("choose_city_one_name", cityName);
        } else if (!cityTwoDistrictInput.isEnabled()) {
            cityTwoLayout.setVisibility(View.VISIBLE);
            cityTwoDistrictInput.setEnabled(true);
            cityTwoText.setText(String.format("%s-", cityName));
            cityTwoDistrictInput.requestFocus();
            tutorEntity.choose_city_two = cityID;
            editor.putString("choose_city_two_name", cityName);
        } else {
            cityThreeLayout.setVisibility(View.VISIBLE);
            cityThreeDistrictInput.setEnabled(true);
            cityThreeText.setText(String.format("%s-", cityName));
            // All three slots are now in use, so the add-city control stays hidden until
            // deleteCity shows it again.
            addCityView.setVisibility(View.GONE);
            cityThreeDistrictInput.requestFocus();
            tutorEntity.choose_city_three = cityID;
            editor.putString("choose_city_three_name", cityName);
        }
        // apply writes in the background, and the name is stored even if the form is never
        // validated.
        editor.apply();
    }

    /**
     * Replaces the city in one given slot when the user taps an existing city's text. Unlike
     * setCity, it leaves visibility and focus alone, and only slot one also enables its district
     * input. Any slot value other than 1, 2 or 3 changes nothing and applies an empty edit.
     */
    private void setCityForSlot(String cityName, String cityID, int slot) {
        SharedPreferences.Editor editor = preferences.edit();
        switch (slot) {
            case 1:
                cityOneDistrictInput.setEnabled(true);
                cityOneText.setText(String.format("%s-", cityName));
                tutorEntity.choose_city_one = cityID;
                editor.putString("choose_city_one_name", cityName);
                break;
            case 2:
                cityTwoText.setText(String.format("%s-", cityName));
                tutorEntity.choose_city_two = cityID;
                editor.putString("choose_city_two_name", cityName);
                break;
            case 3:
                cityThreeText.setText(String.format("%s-", cityName));
                tutorEntity.choose_city_three = cityID;
                editor.putString("choose_city_three_name", cityName);
                break;
        }
        editor.apply();
    }

    private void initData() {
        // The views must already be bound here, since restoreSavedState writes into them.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tutorEntity = new ApplyForTutorEntity();
        restoreSavedState();
    }

    private void showImage(String path) {
        // Decodes the file at full size. A path that cannot be decoded gives a null bitmap, which
        // clears the ImageView.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        imageView.setImageBitmap(bmp);
    }

    private void restoreSavedState() {
        String image = preferences.getString("image", "");
        if (!image.isEmpty()) {
            imagePath = image;
            File file = new File(imagePath);
            // An existing, non-empty file is both shown and uploaded again, because imageUrl
            // starts empty on each new instance.
            if (file.exists() && file.length() > 0) {
                reloadImage();
            }
        }

        String tutorName = preferences.getString("tutorName", "");
        if (!tutorName.isEmpty()) {
            tutorNameInput.setText(tutorName);
        }
        String attribute1 = preferences.getString("attribute1", "");
        if (!attribute1.isEmpty()) {
            attributeOneInput.setText(attribute1);
        }
        String attribute2 = preferences.getString("attribute2", "");
        if (!attribute2.isEmpty()) {
            attributeTwoInput.setText(attribute2);
        }
        String alipayAccount = preferences.getString("alipay_account", "");
        if (!alipayAccount.isEmpty()) {
            alipayAccountInput.setText(alipayAccount);
        }
        String phoneNumber = preferences.getString("phoneNumber", "");
        if (!phoneNumber.isEmpty()) {
            phoneInput.setText(phoneNumber);
        }
        String type = preferences.getString("tutor_typeID", "");
        String type_text = preferences.getString("tutor_typeName", "");
        // The type ID and its label are restored together or not at all, so the text never shows a
        // type without an ID behind it.
        if (!type.isEmpty() && !type_text.isEmpty()) {
            tutorEntity.tutor_type = type;
            tutorTypeText.setText(type_text);
        }
        String office_holding = preferences.getString("office_holding", "");
        if (!office_holding.isEmpty()) {
            officeHoldingInput.setText(office_holding);
        }

        // A city needs both its ID, written by saveDraft, and its name, written by setCity or
        // setCityForSlot. The cities go through setCity in order one, two, three, so each fills
        // the next free slot and enables its district input.
        String cityOneID = preferences.getString("choose_city_one", "");
        String cityOne = preferences.getString("choose_city_one_name", "");
        if (!cityOneID.isEmpty() && !cityOne.isEmpty()) {
            setCity(cityOne, cityOneID);
        }

        String cityTwoID = preferences.getString("choose_city_two", "");
        String cityTwo = preferences.getString("choose_city_two_name", "");
        if (!cityTwoID.isEmpty() && !cityTwo.isEmpty()) {
            setCity(cityTwo, cityTwoID);
        }

        String cityThreeID = preferences.getString("choose_city_three", "");
        String cityThree = preferences.getString("choose_city_three_name", "");
        if (!cityThreeID.isEmpty() && !cityThree.isEmpty()) {
            setCity(cityThree, cityThreeID);
        }

        // Districts are written after the cities, so their inputs have already been enabled by
        // setCity.
        String district1 = preferences.getString("choose_district_one", "");
        if (!district1.isEmpty()) {
            cityOneDistrictInput.setText(district1);
        }

        String district2 = preferences.getString("choose_district_two", "");
        if (!district2.isEmpty()) {
            cityTwoDistrictInput.setText(district2);
        }

        // With the second city deleted, setCity put the third city in slot two; its district follows.
        String district3 = preferences.getString("choose_district_three", "");
        if (!district3.isEmpty()) {
            (cityTwoID.isEmpty() ? cityTwoDistrictInput : cityThreeDistrictInput).setText(district3);
        }
    }

    private void bindViews() {
        // Looks up each view once; the casts assume the layout's view types match these fields.
        cityOneText = (TextView) findViewById(R.id.choose_city_one_city);
        cityOneDistrictInput = (EditText) findViewById(R.id.choose_city_one_city_district);
        cityTwoLayout = findViewById(R.id.choose_city_two);
        cityTwoText = (TextView) findViewById(R.id.choose_city_two_city);
        cityTwoDistrictInput = (EditText) findViewById(R.id.choose_city_two_city_district);
        cityThreeLayout = findViewById(R.id.choose_city_three);
        cityThreeText = (TextView) findViewById(R.id.choose_city_three_city);
        cityThreeDistrictInput = (EditText) findViewById(R.id.choose_city_three_city_district);
        addCityView = (TextView) findViewById(R.id.add_city);
        imageView = (ImageView) findViewById(R.id.image);
        tutorNameInput = (EditText) findViewById(R.id.tutor_name);
        attributeOneInput = (EditText) findViewById(R.id.attribute_one);
        attributeTwoInput = (EditText) findViewById(R.id.attribute_two);
        alipayAccountInput = (EditText) findViewById(R.id.alipay_account);
        tutorTypeText = (TextView) findViewById(R.id.tutor_type);
        officeHoldingInput = (EditText) findViewById(R.id.officeHolding);
        phoneInput = (EditText) findViewById(R.id.phoneNumber);
    }

    private void saveDraft() {
        // Only called from nextStep after validateInput has copied the inputs into tutorEntity, so
        // the draft holds validated values. A null city ID, as left by deleteCity, is passed to
        // putString, which removes that key.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("image", imagePath);
        editor.putString("tutorName", tutorEntity.tutorName);
        editor.putString("attribute1", tutorEntity.attribute1);
        editor.putString("attribute2", tutorEntity.attribute2);
        editor.putString("alipay_account", tutorEntity.alipay_account);
        editor.putString("phoneNumber", tutorEntity.phoneNumber);
        editor.putString("tutor_typeID", tutorEntity.tutor_type);
        // The type label is read from the view because the entity holds only the type ID.
        editor.putString("tutor_typeName", tutorTypeText.getText().toString());
        editor.putString("office_holding", tutorEntity.office_holding);
        editor.putString("choose_city_one", tutorEntity.choose_city_one);
        editor.putString("choose_district_one", tutorEntity.choose_district_one);
        editor.putString("choose_city_two", tutorEntity.choose_city_two);
        editor.putString("choose_district_two", tutorEntity.choose_district_two);
        editor.putString("choose_city_three", tutorEntity.choose_city_three);
        editor.putString("choose_district_three", tutorEntity.choose_district_three);
        editor.apply();
    }

    /**
     * Each failed check shows its own dialog and throws, so only the first problem is reported,
     * and nextStep catches the exception and stays on the page. Fields are copied into tutorEntity
     * only after every check has passed.
     */
    private void validateInput() throws RuntimeException {
        String tutorName = tutorNameInput.getText().toString().trim();
        // Lengths are counted after trimming: " A " fails with one character, while "AB" passes.
        if (tutorName.length() < 2) {
            DialogUtil.showSuggestDialog(this, "字数不足", "真实姓名不少于2个字！").show();
            throw new RuntimeException(" ");
        }
        String attr1 = attributeOneInput.getText().toString().trim();
        // The second title is taken as entered, with no length check.
        String attr2 = attributeTwoInput.getText().toString().trim();
        if (attr1.length() < 2) {
            DialogUtil.showSuggestDialog(this, "字数不足", "头衔不少于2个字！").show();
            throw new RuntimeException(" ");
        }
        String alipayAccount = alipayAccountInput.getText().toString().trim();
        if (alipayAccount.isEmpty()) {
            DialogUtil.showSuggestDialog(this, "字数不足", "支付宝账号为必填！").show();
            throw new RuntimeException(" ");
        }
        // The phone text is not trimmed, so any 11 or more characters pass, spaces included.
        String phoneNumber = phoneInput.getText().toString();
        if (phoneNumber.length() < 11) {
            DialogUtil.showSuggestDialog(this, "字数不足", "手机号不足11位！").show();
            throw new RuntimeException(" ");
        }
        String officeHolding = officeHoldingInput.getText().toString().trim();
        if (officeHolding.isEmpty()) {
            DialogUtil.showSuggestDialog(this, "字数不足", "任职机构必填！").show();
            throw new RuntimeException(" ");
        }
        // Only the first city's district is required; districts two and three are copied untrimmed
        // and may be empty.
        String regionalDistrict = cityOneDistrictInput.getText().toString().trim();
        if (regionalDistrict.isEmpty()) {
            DialogUtil.showSuggestDialog(this, "字数不足", "常驻区域必须填写一个").show();
            throw new RuntimeException(" ");
        }
        String typeText = tutorTypeText.getText().toString().trim();
        if (typeText.isEmpty()) {
            DialogUtil.showSuggestDialog(this, "字数不足", "类别必须填写一个").show();
            throw new RuntimeException(" ");
        }
        // Upload state is checked after the text fields, so the user sees input problems first.
        if (uploading) {
            DialogUtil.showSuggestDialog(this, "正在上传图片中", "导师图片正在上传，请稍后再试！").show();
            throw new RuntimeException(" ");
        }
        if (imageUrl == null || imageUrl.isEmpty()) {
            DialogUtil.showSuggestDialog(this, "图片", "上传一图片").show();
            throw new RuntimeException(" ");
        }
        tutorEntity.image = imageUrl;
        tutorEntity.tutorName = tutorName;
        tutorEntity.attribute1 = attr1;
        tutorEntity.attribute2 = attr2;
        tutorEntity.alipay_account = alipayAccount;
        tutorEntity.phoneNumber = phoneNumber;
        tutorEntity.office_holding = officeHolding;
        tutorEntity.choose_district_one = regionalDistrict;
        tutorEntity.choose_district_two = cityTwoDistrictInput.getText().toString();
        tutorEntity.choose_district_three = cityThreeDistrictInput.getText().toString();
    }

    /**
     * Used when restoring a draft; the saved file is shown and uploaded again.
     */
    private void reloadImage() {
        showImage(imagePath);
        uploadImage(imagePath);
    }

    final void openCamera() {
        // Camera output goes to external storage, so capture is offered only while that storage is
        // mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // The name is "tutor" followed by the current milliseconds and ".jpg", giving each
            // shot a new file in the public DCIM folder.
            String name =
                    "tutor" + System.currentTimeMillis() + ".jpg";
            File fileDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

            File file = new File(fileDir.getAbsolutePath(), name);
            imageFilePath = file.getAbsolutePath();
            Uri originalUri = Uri.fromFile(file);

            try {

                // Saved before the camera is launched. If this activity is recreated while the
                // camera runs, imageFilePath is null on return, and onActivityResult reads the
                // path back from here.
                preferences.edit().putString("imageFilePath", file.getAbsolutePath()).apply();

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);

                // startActivityForResult throws if no app handles the capture intent, and the
                // catch then shows a toast.
                startActivityForResult(intent, cameraRequestCode);
                Log.i("-----EXTRA_OUTPUT", originalUri.toString());

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "找不到可用的摄像软件！", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getApplicationContext(), "SD卡不可用！", Toast.LENGTH_SHORT).show();
        }
    }

    final void openGallery() {
        // Picks from the external images collection. The chosen URI comes back as the result data
        // and goes straight to cropping.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, galleryRequestCode);
    }

    /**
     * Bottom sheet with camera, gallery and cancel actions, without dimming behind it. Its width
     * comes from application.screenWidth.
     */
    public Dialog createPictureDialog() {
        MyApplication application = (MyApplication) getApplication();

        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_picture, null);
        View camera = dialogView.findViewById(R.id.camera);
        View gallery = dialogView.findViewById(R.id.gallery);
        TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);

        Dialog dialog = new Dialog(this, R.style.loading_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        //no dim
        wl.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wl);

        // Tapping outside the dialog or pressing back closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(application.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each listener gets both this activity and the dialog, so each action can reach both.
        camera.setOnClickListener(new ApplyTutorOneCameraListener(this, dialog));
        gallery.setOnClickListener(new ApplyTutorOneGalleryListener(this, dialog));
        cancel.setOnClickListener(new ApplyTutorOneCancelListener(this, dialog));
        return dialog;
    }

    public void addImage(View view) {
        // Built on the first tap and reused for later taps.
        if (pictureDialog == null) {
            pictureDialog = createPictureDialog();
        }
        pictureDialog.show();
    }

    public void back(View view) {
        finish();
    }

    public void deleteCity(View view) {
        // Disabling the district input frees the slot for setCity, and the null ID is dropped by
        // the next saveDraft. Slot one has no delete case; for any other view, only the add-city
        // control is shown again.
        switch (view.getId()) {
            case R.id.delete_city_two:
                cityTwoDistrictInput.setText("");
                cityTwoDistrictInput.setEnabled(false);
                tutorEntity.choose_city_two = null;
                cityTwoLayout.setVisibility(View.GONE);
                break;
            case R.id.delete_city_three:
                cityThreeDistrictInput.setText("");
                cityThreeDistrictInput.setEnabled(false);
                tutorEntity.choose_city_three = null;
                cityThreeLayout.setVisibility(View.GONE);
                break;
        }
        addCityView.setVisibility(View.VISIBLE);
    }

    public void jumpChooseCity(View view) {
        // Request 1003 adds the city to the first free slot. Tapping the first slot's area does
        // nothing once that slot is filled. Tapping a city's text asks for a replacement for that
        // slot through 10031 to 10033, and any other view also uses 1003.
        int requestCode = 1003;
        switch (view.getId()) {
            case R.id.choose_city_one:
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
        startActivityForResult(new Intent(getApplicationContext(), ChooseCityAboutMeActivity.class), requestCode);
    }

    public void jumpChooseIndustry(View view) {
        // Request 1004 returns the industry ID and label, which are stored as the tutor type.
        startActivityForResult(new Intent(getApplicationContext(), ChooseIndustryAboutMeActivity.class), 1004);
    }

    public void nextStep(View view) {
        try {
            validateInput();
        } catch (RuntimeException e) {
            return;
        }
        // Reached only when validation has passed.
        saveDraft();
        Intent go2next = new Intent(getApplicationContext(), ApplyForTutorTwoActivity.class);
        go2next.putExtra("applyForTutor", tutorEntity);
        // If the second page returns OK under 1001, onActivityResult finishes this page too.
        startActivityForResult(go2next, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the super call is skipped as well.
        if (!(resultCode == RESULT_OK))
            return;
        switch (requestCode) {
            case 1001:
                finish();
                break;
            case 10031:
                setCityForSlot(data.getStringExtra("choose_city"), data.getStringExtra("choose_cityID"), 1);
                break;
            case 10032:
                setCityForSlot(data.getStringExtra("choose_city"), data.getStringExtra("choose_cityID"), 2);
                break;
            case 10033:
                setCityForSlot(data.getStringExtra("choose_city"), data.getStringExtra("choose_cityID"), 3);
                break;
            case 1003:
                setCity(data.getStringExtra("choose_city"), data.getStringExtra("choose_cityID"));
                break;
            case 1004:
                tutorEntity.tutor_type = data.getStringExtra("choose_industryID");
                tutorTypeText.setText(data.getStringExtra("choose_industry"));
                break;
            case cameraRequestCode:
                // The field is null after recreation, so the path saved in openCamera is used
                // instead; with no saved path, an empty path is used.
                if (imageFilePath == null) {
                    imageFilePath = preferences.getString("imageFilePath", "");
                }
                cropImage(Uri.fromFile(new File(imageFilePath)));
                break;
            case galleryRequestCode:
                // A gallery URI goes to cropping as it is, while camera shots are first wrapped as
                // file URIs.
                cropImage(data.getData());
                break;
            case 1007:
                loadPickedImage(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up views, and initData must run after
        // bindViews.
        setContentView(R.layout.activity_apply_for_tutor_one);
        bindViews();
        initData();
    }
}
