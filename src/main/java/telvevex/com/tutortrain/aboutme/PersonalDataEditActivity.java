/*
 * Profile editing screen: it fills the nickname, gender, company, post and introduction views and
 * the avatar thumbnail from a PersonalDataEntity.DATAEntity extra, then posts the edited fields as
 * JSON to url_user_edit. A new avatar comes through a chain of activity results: a bottom dialog
 * starts the camera (2002) or the gallery (2003), either image goes to ImageCropActivity (1007),
 * and the cropped file is shown, compressed when large and uploaded. The introduction is edited in
 * PersonalDataEditExtendActivity (1001). The camera file path is kept both in a field and in
 * default SharedPreferences.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.PersonalDataEntity;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.ScreenUtil;

/**
 * 基本资料编辑
 */

public class PersonalDataEditActivity extends BaseActivity {
    ImageView avatarView;
    private TextView nicknameView;
    TextView genderView;
    private TextView companyView;
    private TextView jobView;
    private TextView introView;

    /**
     * Request codes for the camera and gallery results; because they are final and set from
     * constants, they are constant expressions, which the case labels in onActivityResult require.
     */
    private final int captureRequestCode = 2002;
    private final int pickRequestCode = 2003;
    /**
     * Absolute path of the file the camera writes to. It is null until openCamera runs, and null
     * again in a recreated activity, where onActivityResult reads the copy saved in preferences.
     */
    private String imageFilePath = null;
    private Dialog pictureDialog;
    private Dialog genderDialog;
    /**
     * editInfo sends this as AVATAR only when it is non-null; this class never assigns it.
     */
    String avatarUrl;
    private SharedPreferences preferences;

    /**
     * Set in initData; editInfo reads the user id from it.
     */
    private MyApplication app;
    
    public void back(View view) {
        finish();
    }

    /**
     * The dialog is built on first use and reused on later calls.
     */
    public void editGender(View view) {
        if (genderDialog == null) {
            genderDialog = createGenderDialog();
        }

        genderDialog.show();
    }

    /**
     * Builds the request from the trimmed view texts and the current user's id, then posts it with
     * EditResultCallback, which handles the reply.
     */
    public void editInfo(View view) {
        String nickname = nicknameView.getText().toString().trim();
        String gender = genderView.getText().toString().trim();
        String company = companyView.getText().toString().trim();
        String job = jobView.getText().toString().trim();
        String intro = introView.getText().toString().trim();
        JSONObject object = new JSONObject();
        try {
            object.put("USER_ID", app.getUserInfo().USER_ID);
            if (avatarUrl != null) {
                object.put("AVATAR", avatarUrl);
            }
            object.put("NICKNAME", nickname);
            // Maps the shown label to the server code: only the exact text 男 gives M, and any
            // other text, including an empty view, is sent as F.
            if (gender.equals("男")) {
                object.put("GENDER", "M");
            } else {
                object.put("GENDER", "F");
            }
            object.put("COMPANY_NAME", company);
            object.put("POST", job);
            object.put("COMPANY_INTRODUCTION", intro);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EditResultCallback editResultCallback = new EditResultCallback(this);
        apiClient.requestJson(getString(R.string.url_user_edit), object, editResultCallback, pageName);
    }

    /**
     * Like editGender, this creates the picture dialog once and reuses it.
     */
    public void changeAvatar(View view) {
        if (pictureDialog == null) {
            pictureDialog =  createPictureDialog();
        }

        pictureDialog.show();
    }

    public void editIntro(View view) {
        // onActivityResult matches request code 1001 and copies the returned info text into
        // introView.
        startActivityForResult(new Intent(getApplication(), PersonalDataEditExtendActivity.class), 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data_edit);
        bindViews();
        // bindViews must run before initData, which writes into the bound views.
        initData();
    }

    private void bindViews() {
        avatarView = (ImageView) findViewById(R.id.avatar);
        nicknameView = (TextView) findViewById(R.id.nickname);
        genderView = (TextView) findViewById(R.id.gender);
        companyView = (TextView) findViewById(R.id.company);
        jobView = (TextView) findViewById(R.id.job);
        introView = (TextView) findViewById(R.id.intro);
    }

    private void initData() {
        avatarView.requestFocus();
        app = (MyApplication) getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Without this extra, the views keep their layout defaults and no avatar is requested.
        PersonalDataEntity.DATAEntity dataEntity = (PersonalDataEntity.DATAEntity) getIntent().getSerializableExtra("dataEntity");
        if (dataEntity != null) {
            // The thumbnail path is appended to apiClient.baseUrl, so AVATAR_THUMBNAIL is taken as
            // a path relative to it.
            apiClient.getImageLoader().get(apiClient.baseUrl + dataEntity.AVATAR_THUMBNAIL,
                    new EditAvatarLoadCallback(this));

            nicknameView.setText(dataEntity.NICKNAME);
            // Only M and F change genderView; any other code leaves its layout text in place.
            switch (dataEntity.GENDER) {
                case "M":
                    genderView.setText("男");
                    break;
                case "F":
                    genderView.setText("女");
                    break;
            }
            companyView.setText(dataEntity.COMPANY_NAME);
            jobView.setText(dataEntity.POST);
            introView.setText(dataEntity.COMPANY_INTRODUCTION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera or crop, are ignored, and super
        // is called only for OK results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case captureRequestCode:
                    if (imageFilePath == null) {
                        // When the activity was recreated while the camera app ran, the field is
                        // null and the path saved in openCamera is used.
                        imageFilePath = preferences.getString("imageFilePath", "");
                    }
                    // Camera and gallery images both go through the crop screen before anything is
                    // shown or uploaded.
                    startImageCrop(Uri.fromFile(new File(imageFilePath)));
                    break;

                case pickRequestCode:
                    // The gallery returns a content Uri in the result intent, and that Uri goes
                    // straight to the crop screen.
                    startImageCrop(data.getData());
                    break;

                case 1007: {
                    // 1007 is the crop request started in startImageCrop.
                    handleCroppedImage(data);
                    break;
                }

                case 1001: {
                    // As the last case, it needs no break.
                    introView.setText(data.getStringExtra("info"));
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    final void pickFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
        galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(galleryIntent, pickRequestCode);
    }

    final void openCamera() {
        //如果有SD卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The file name is money followed by the current time in milliseconds, so each capture
            // gets a new file in the public DCIM folder.
            String file = "money"+System.currentTimeMillis() + ".jpg";
            String filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

            File imagefile = new File(filepath, file);
            Uri imagefileUri = Uri.fromFile(imagefile);
            // The path is stored in the field and in preferences before the launch, so the result
            // can be matched to the file even if this activity is recreated in the meantime.
            imageFilePath = imagefile.getAbsolutePath();
            try {
                preferences.edit().putString("imageFilePath", imagefile.getAbsolutePath()).apply();
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera app writes the full image to this file, so the
                // capture case reads the file and not the result intent.
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imagefileUri);
                startActivityForResult(intentFromCapture, captureRequestCode);

                Log.i("-----EXTRA_OUTPUT", imagefileUri.toString());
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "找不到可用的摄像软件！", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without mounted external storage, nothing is launched.
            Toast.makeText(getApplicationContext(), "SD卡不可用！", Toast.LENGTH_SHORT).show();
        }
    }

    private void startImageCrop(Uri uri) {

        // The crop screen gets the image as the intent data and replies under request 1007 with
        // the saved crop path in the bitmap extra.
        Intent startIntent = new Intent();
        startIntent.setClass(this, ImageCropActivity.class);
        startIntent.putExtra("pciPadType", 1);
        startIntent.setData(uri);
        startActivityForResult(startIntent, 1007);
    }

    private void handleCroppedImage(Intent data) {
        // SaveCropClickListener sets this path in the bitmap extra.
        String path = data.getStringExtra("bitmap");
        File file = new File(path);
        // The preview is decoded before any compression, so it shows the crop as the crop screen
        // saved it.
        showScaledAvatar(path);
        // Files over 100 * 1024 = 102400 bytes are rewritten in place before upload; smaller files
        // are uploaded unchanged.
        if (file.length() > 100 * 1024) {
            compressImage(path);
        }
        // The upload reads the same path, so it sends the compressed file whenever compression
        // ran.
        uploadAvatar(path);
    }
    
    /**
     * Rewrites the file at path as a low-quality JPEG scaled to exactly 750 by 536 pixels.
     */
    private void compressImage(String path) {

        File file = new File(path);

        Log.i("-------original", "" + file.length());

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Log.i("-------original", "getHeight::" + bitmap.getHeight() + "   getWidth:::" + bitmap.getWidth());

        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        Matrix matrix = new Matrix();

        // The two factors are set apart from each other, so the aspect ratio is not kept: a 1000
        // by 1000 image gives 0.75 and 0.536 and becomes 750 by 536.
        float scaleWidth = 750 / width;
        float scaleHeight = 536 / height;

        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
        try {
            // Opening the stream on the same path truncates the original before the new JPEG is
            // written.
            FileOutputStream fos = new FileOutputStream(path);
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // file.length() is read again here, so this log shows the size after the rewrite.
        Log.i("-------new", "" + file.length());
    }

    private void uploadAvatar(String path) {
        PersonalDataEditImageUploadCallback uploadCallback = new PersonalDataEditImageUploadCallback(this);
        apiClient.uploadFile("/imagesrv/addTmpImg.act", path, uploadCallback);
    }

    private void showScaledAvatar(String path) {

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // The preview is center-cropped to a square of 240 dp, converted to pixels for this
        // device.
        final Bitmap thumb = scaleCenterCrop(bitmap, ScreenUtil.dpToPx(getApplicationContext(), 240.0));
        avatarView.setImageBitmap(thumb);
    }

    /**
     * Returns a newSize square taken from the middle of source after its shorter side is scaled to
     * newSize. It returns null for a null source, a non-positive size, or a failed bitmap call.
     */
    public Bitmap scaleCenterCrop(Bitmap source, int newSize) {
        if (source == null || newSize <= 0) {
            return null;
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // images not larger than the target size on both sides are kept as they are
        if (sourceWidth <= newSize || sourceHeight <= newSize) {
            // This happens as soon as one side is at most newSize; for example, 1000 by 200 with
            // newSize 240 comes back unscaled and not square.
            return source;
        }

        // Multiplying before dividing keeps integer precision: for 1200 by 800 with newSize 480,
        // longSide is 1200 * 480 / 800 = 720, so the image scales to 720 by 480.
        int longSide = Math.max(sourceWidth, sourceHeight) * newSize
                / Math.min(sourceWidth, sourceHeight);
        if (sourceWidth > sourceHeight) {
            sourceWidth = longSide;
            sourceHeight = newSize;
        } else {
            sourceWidth = newSize;
            sourceHeight = longSide;
        }
        Bitmap scaled;
        try {
            scaled = Bitmap.createScaledBitmap(source, sourceWidth, sourceHeight, true);
        } catch (Exception e) {
            return null;
        }
        // The offsets center the square: in the 720 by 480 example, x is (720 - 480) / 2 = 120 and
        // y is 0.
        int xTopLeft = (sourceWidth - newSize) / 2;
        int yTopLeft = (sourceHeight - newSize) / 2;

        try {
            source = Bitmap.createBitmap(scaled, xTopLeft, yTopLeft, newSize, newSize);
            // A square image is already newSize square once scaled, and then comes back unchanged.
            if (source != scaled) {
                // The intermediate bitmap is freed once the crop is a separate bitmap; the
                // caller's original source is left alone.
                scaled.recycle();
            }
        } catch (Exception e) {
            return null;
        }
        return source;
    }

    /**
     * The dialog is anchored to the bottom of the screen, and its width is app.screenWidth.
     */
    public Dialog createGenderDialog() {

        MyApplication app = (MyApplication) this.getApplication();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gender, null);

        TextView male = (TextView) view.findViewById(R.id.male);
        TextView female = (TextView) view.findViewById(R.id.female);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        // Uses the loading_dialog style, with the window moved to the bottom and FLAG_DIM_BEHIND
        // cleared so the screen behind stays undimmed.
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wl);

        // Tapping outside or pressing back closes the dialog with no choice made.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.setContentView(view, new LinearLayout.LayoutParams(app.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        male.setOnClickListener(new MaleGenderClickListener(this, dialog));
        female.setOnClickListener(new FemaleGenderClickListener(this, dialog));
        cancel.setOnClickListener(new GenderDialogCancelListener(this, dialog));

        return dialog;
    }

    /**
     * Builds the avatar source dialog the same way as createGenderDialog: it sits at the bottom,
     * is undimmed and is as wide as the screen, with camera, gallery and cancel handlers that are
     * each given this activity and the dialog.
     */
    public Dialog createPictureDialog() {

        MyApplication app = (MyApplication) this.getApplication();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_picture, null);

        View camera = view.findViewById(R.id.camera);
        View gallery = view.findViewById(R.id.gallery);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wl);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        
        dialog.setContentView(view, new LinearLayout.LayoutParams(app.screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

        camera.setOnClickListener(new OpenCameraClickListener(this, dialog));
        gallery.setOnClickListener(new PickFromGalleryClickListener(this, dialog));
        cancel.setOnClickListener(new PictureDialogCancelListener(this, dialog));

        return dialog;
    }

}
