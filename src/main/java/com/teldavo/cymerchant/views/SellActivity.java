/*
 * Presents a form for putting a used car up for sale; in read-only mode it shows an existing
 * listing fetched by id. onCreate binds the views, presets configMap and reads the launch extras;
 * with TAG_READ it shows the shade, hides the publish button and calls getData to fill the form.
 * When editing, a photo tap starts SelectPicActivity with request code 10 plus the slot;
 * onActivityResult previews the chosen file and uploadImage compresses and uploads it, keeping the
 * server paths in imageMap by slot. Brand and color return through onActivityResult as modelId and
 * colorId, and the nine feature toggles write configMap. publish runs only when checkFillIn
 * passes, then sends all of this state as one JSON object.
 */
package com.teldavo.cymerchant.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.bean.BaseBean;
import com.teldavo.cymerchant.bean.MyCarInfoBean;
import com.teldavo.cymerchant.bean.UploadImageBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.ImageUtils;
import com.teldavo.cymerchant.util.LocHelper;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.util.SelectPicActivity;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SellActivity extends BaseActivity {

    /**
     * TAG_READ, TAG_MANAGER and TAG_ID are the intent extra keys read in onCreate: the read-only
     * flag, the manager flag and the listing id.
     */
    public static final String TAG_READ = "TAG_READ";
    public static final String TAG_MANAGER = "TAG_MANAGER";
    public static final String TAG_ID = "TAG_ID";
    /**
     * This is the base request code for photo slots. Slot n, from 0 to 5, uses 10 + n, and
     * onActivityResult subtracts 10 to get the imageMap key. For example, photo_pre_3 uses 12,
     * which becomes key 2.
     */
    private static final int TO_SELECT_PHOTO = 10;
    /**
     * The brand and color request codes, 0 and 1, lie below the photo base of 10. They can never
     * fall inside the photo range check in onActivityResult.
     */
    public static final int REQUEST_CODE_BRAND = 0;
    public static final int REQUEST_CODE_COLOR = 1;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.photo_pre_1)
    ImageView photoPre1;
    @Bind(R.id.photo_pre_2)
    ImageView photoPre2;
    @Bind(R.id.photo_pre_3)
    ImageView photoPre3;
    @Bind(R.id.photo_pre_4)
    ImageView photoPre4;
    @Bind(R.id.photo_pre_5)
    ImageView photoPre5;
    @Bind(R.id.photo_pre_6)
    ImageView photoPre6;
    @Bind(R.id.scan_vin)
    ImageView scanVin;
    @Bind(R.id.et_vin)
    EditText etVin;
    @Bind(R.id.brand_tag)
    TextView brandTag;
    @Bind(R.id.right2)
    ImageView right2;
    @Bind(R.id.tv_brand)
    TextView tvBrand;
    @Bind(R.id.brand)
    RelativeLayout brand;
    @Bind(R.id.lic_time_tag)
    TextView licTimeTag;
    @Bind(R.id.right3)
    ImageView right3;
    @Bind(R.id.tv_lic_time)
    TextView tvLicTime;
    @Bind(R.id.lic_time)
    RelativeLayout licTime;
    @Bind(R.id.city_tag)
    TextView cityTag;
    @Bind(R.id.right4)
    ImageView right4;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.city)
    RelativeLayout city;
    @Bind(R.id.mile_tag)
    TextView mileTag;
    @Bind(R.id.right5)
    TextView right5;
    @Bind(R.id.et_mile)
    EditText etMile;
    @Bind(R.id.tv_color)
    TextView tvColor;
    @Bind(R.id.color)
    RelativeLayout color;
    @Bind(R.id.price_tag)
    TextView priceTag;
    @Bind(R.id.right7)
    TextView right7;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.highlight_iv_1)
    ImageView highlightIv1;
    @Bind(R.id.highlight_iv_2)
    ImageView highlightIv2;
    @Bind(R.id.highlight_iv_3)
    ImageView highlightIv3;
    @Bind(R.id.highlight_iv_4)
    ImageView highlightIv4;
    @Bind(R.id.highlight_iv_5)
    ImageView highlightIv5;
    @Bind(R.id.highlight_iv_6)
    ImageView highlightIv6;
    @Bind(R.id.highlight_iv_7)
    ImageView highlightIv7;
    @Bind(R.id.highlight_iv_8)
    ImageView highlightIv8;
    @Bind(R.id.highlight_iv_9)
    ImageView highlightIv9;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.type_tag)
    TextView typeTag;
    @Bind(R.id.male)
    Button male;
    @Bind(R.id.female)
    Button female;
    @Bind(R.id.type_view)
    LinearLayout typeView;
    @Bind(R.id.phone_tag)
    TextView phoneTag;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_desc)
    EditText etDesc;
    @Bind(R.id.btn_issue)
    Button btnIssue;
    @Bind(R.id.ht1)
    TextView ht1;
    @Bind(R.id.ht2)
    TextView ht2;
    @Bind(R.id.ht3)
    TextView ht3;
    @Bind(R.id.ht4)
    TextView ht4;
    @Bind(R.id.ht5)
    TextView ht5;
    @Bind(R.id.ht6)
    TextView ht6;
    @Bind(R.id.ht7)
    TextView ht7;
    @Bind(R.id.ht8)
    TextView ht8;
    @Bind(R.id.ht9)
    TextView ht9;
    /**
     * shade is made visible only in read-only mode, together with hiding btnIssue.
     */
    @Bind(R.id.shade)
    Button shade;
    /**
     * canvas is the color swatch. Its background is set from a parsed color string in
     * onActivityResult and getData.
     */
    @Bind(R.id.canvas)
    View canvas;
    /**
     * et_transfer is read as plain text into transferTime by publish, and checkFillIn does not
     * require it.
     */
    @Bind(R.id.et_transfer)
    TextView et_transfer;

    /**
     * isMale starts true to match the initial male highlight of the sex switch. getData sets it
     * false when the listing's sex is "1".
     */
    private boolean isMale = true;

    /**
     * highlighted1 to highlighted9 hold each feature toggle's on/off state while editing. onClick
     * flips one flag and copies it into configMap at index number minus 1.
     */
    private boolean highlighted1;

    private boolean highlighted2;

    private boolean highlighted3;

    private boolean highlighted4;

    private boolean highlighted5;

    private boolean highlighted6;
    private boolean highlighted7;
    private boolean highlighted8;
    private boolean highlighted9;
    /**
     * modelId and colorId stay empty until a picker returns a value. checkFillIn treats an empty
     * string as not filled in.
     */
    private String modelId = "";
    private String colorId = "";

    /**
     * imageMap is keyed by photo slot 0 to 5 and holds the upload response data. Only a successful
     * upload adds an entry, and uploading the same slot again replaces it. Its size therefore
     * counts distinct uploaded slots and reaches 6 only when every slot has one.
     */
    private Map<Integer, UploadImageBean.UploadImageData> imageMap = new HashMap<>();

    /**
     * configMap holds the nine feature flags. They are preset to false in onCreate because publish
     * unboxes configMap.get(i) for every i from 0 to 8, and a missing key would give null and
     * throw a NullPointerException during unboxing.
     */
    private Map<Integer, Boolean> configMap = new HashMap<>();

    boolean readonly = false;

    /**
     * id is the listing id from TAG_ID. getData, onUnshelveClick and onChoosePriceClick send it,
     * and it stays "" when the extra is absent.
     */
    String id = "";
    boolean managerMode = false;

    /**
     * imageList holds the full-size image URLs in slot order, filled by getData. The photo
     * handlers pass it to BigPictureActivity together with the tapped slot's index.
     */
    ArrayList<String> imageList = new ArrayList<String>();

    @Override
    protected void onCreate() {
        setContentView(R.layout.manager_issue_car_view);
        // Binding must come after setContentView, since the binder looks every id up in the layout
        // that was just set and fails on any that are missing.
        ButterKnife.bind(this);
        title.setText("享卖车");
        // This presets keys 0 to 8 to false, so publish always finds a Boolean for each feature.
        for(int i = 0 ; i < 9 ; i++) {
            configMap.put(i, false);
        }

        managerMode = getIntent().getBooleanExtra(TAG_MANAGER, false);

        readonly = getIntent().getBooleanExtra(TAG_READ, false);

        // Read-only setup runs once at creation. The form is not switched back to editable
        // anywhere in this class.
        if(readonly) {
            shade.setVisibility(View.VISIBLE);
            btnIssue.setVisibility(View.GONE);
            // getStringExtra gives null when the extra is missing. Replacing it with "" means
            // getData and the later requests send an empty id instead of a JSON null.
            id = getIntent().getStringExtra(TAG_ID);
            if(id == null) id = "";
            // getData is asynchronous. The fields fill in only when its response arrives, so until
            // then the form shows its empty defaults.
            getData();
        }

        etVin.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String data = editable.toString();
                // The check stops endless recursion. setText triggers afterTextChanged again, but
                // the second call finds the text already uppercase and does nothing. For example,
                // "ab1" becomes "AB1", and the next call stops.
                if(!data.equals(data.toUpperCase())) {
                    data = data.toUpperCase();
                    etVin.setText(data);
                    // Replacing the text with setText moves the cursor, so setSelection puts it
                    // back at the end and typing continues there.
                    etVin.setSelection(data.length());
                }
            }
        });


    }

    /**
     * Toggles the seller's sex between 先生 and 女士. isMale starts true, matching the initial male
     * highlight. publish sends it as sex "0" for male and "1" for female.
     */
    @OnClick(R.id.type_view)
    public void onChangeType(View view){
        isMale = !isMale;
        if(isMale) {
            male.setTextColor(Color.WHITE);
            female.setTextColor(Color.parseColor("#808080"));
            male.setBackgroundResource(R.drawable.type_left);
            // Resource id 0 clears the background, so only the active side shows its rounded
            // highlight drawable. The inactive side also gets the grey text.
            female.setBackgroundResource(0);
        } else {
            female.setTextColor(Color.WHITE);
            male.setTextColor(Color.parseColor("#808080"));
            female.setBackgroundResource(R.drawable.type_right);
            male.setBackgroundResource(0);
        }

    }

    @OnClick(R.id.photo_pre_1)
    public void onPhotoPre1(View view) {
        // In read-only mode a tap opens the full-size viewer at this slot's index in imageList.
        // Otherwise it starts the picker with this slot's request code, and the result comes back
        // to onActivityResult.
        if(readonly) {
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST",imageList);
            intent.putExtra("TAG_INDEX", 0);
            startActivity(intent);
        } else {

            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO);
        }
    }

    @OnClick(R.id.photo_pre_2)
    public void onPhotoPre2(View view) {
        // This works the same way as slot 1, with index 1 and request code 11. The remaining slots
        // follow the pattern up to index 5 and code 15.
        if(readonly) {
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST",imageList);
            intent.putExtra("TAG_INDEX",1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO + 1);
        }
    }

    @OnClick(R.id.photo_pre_3)
    public void onPhotoPre3(View view) {
        if(readonly) {
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST",imageList);
            intent.putExtra("TAG_INDEX",2);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO + 2);
        }
    }

    @OnClick(R.id.photo_pre_4)
    public void onPhotoPre4(View view) {
        if(readonly) {
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST",imageList);
            intent.putExtra("TAG_INDEX",3);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO + 3);
        }
    }

    @OnClick(R.id.photo_pre_5)
    public void onPhotoPre5(View view) {
        if(readonly) {
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST",imageList);
            intent.putExtra("TAG_INDEX",4);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO + 4);
        }
    }

    @OnClick(R.id.photo_pre_6)
    public void onPhotoPre6(View view) {
        if(readonly) {
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST",imageList);
            intent.putExtra("TAG_INDEX",5);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO + 5);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode >= TO_SELECT_PHOTO && requestCode < TO_SELECT_PHOTO + 12) {
            if(resultCode == Activity.RESULT_OK) {
                // SelectPicActivity returns its choices as the "all_path" string array. Only the
                // first path is used, and an empty array skips the preview and the upload.
                String[] picPaths = data.getStringArrayExtra("all_path");
                if(picPaths.length > 0) {
                    ImageView iv = null;
                    if(requestCode == TO_SELECT_PHOTO) {
                        iv = photoPre1;
                    } else if(requestCode == TO_SELECT_PHOTO + 1) {
                        iv = photoPre2;
                    } else if(requestCode == TO_SELECT_PHOTO + 2) {
                        iv = photoPre3;
                    } else if(requestCode == TO_SELECT_PHOTO + 3) {
                        iv = photoPre4;
                    } else if(requestCode == TO_SELECT_PHOTO + 4) {
                        iv = photoPre5;
                    } else if(requestCode == TO_SELECT_PHOTO + 5) {
                        iv = photoPre6;
                    }
                    // The file URI is removed from both the memory cache and the disk cache before
                    // display. A new picture saved under a path that was already shown is then
                    // loaded again instead of being served from the cache.
                    MemoryCacheUtils.removeFromCache("file://"+picPaths[0], ImageLoader.getInstance().getMemoryCache());
                    DiskCacheUtils.removeFromCache("file://"+picPaths[0], ImageLoader.getInstance().getDiskCache());
                    ImageLoader.getInstance().displayImage("file://"+picPaths[0], iv);

                    // The request code minus 10 gives the slot number used as the imageMap key,
                    // for example 13 - 10 = 3. The preview is shown before the upload finishes.
                    uploadImage(picPaths[0], requestCode - TO_SELECT_PHOTO);
                }
            }
        } else if(requestCode == REQUEST_CODE_BRAND && resultCode == Activity.RESULT_OK) {
            // The brand picker returns a display name, shown in tvBrand, and a model id that
            // publish sends as modelId.
            Bundle b = data.getExtras();
            String modelName = b.getString("TAG_MODEL_NAME");
            tvBrand.setText(modelName);
            modelId = b.getString("TAG_MODEL_ID");
        } else if(requestCode == REQUEST_CODE_COLOR && resultCode == Activity.RESULT_OK) {
            Bundle b = data.getExtras();
            colorId = b.getString("TAG_COLOR_ID");
            String colorName = b.getString("TAG_COLOR");
            tvColor.setText(colorName);
            try {
                // The swatch is painted from the hex. A value Color.parseColor cannot parse throws
                // and is caught, which leaves the swatch unchanged while the name and id are kept.
                int cc = Color.parseColor(b.getString("TAG_COLOR_HEX"));
                canvas.setBackgroundColor(cc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.scan_vin)
    public void onScanVin(View view) {
        // VIN scanning is not implemented
    }

    /**
     * The brand picker's answer arrives in onActivityResult under REQUEST_CODE_BRAND. Only a
     * RESULT_OK result changes tvBrand or modelId.
     */
    @OnClick(R.id.brand)
    public void onGetBrand() {
        Intent intent = new Intent(this, BrandActivity.class);
        intent.putExtra("TAG_RANK",3);
        intent.putExtra("TAG_EVA", true);
        startActivityForResult(intent, REQUEST_CODE_BRAND);
    }

    @OnClick(R.id.color)
    public void onGetColor() {
        // The color picker's result sets colorId, tvColor and the swatch in onActivityResult under
        // REQUEST_CODE_COLOR.
        Intent intent = new Intent(context, ColorActivity.class);
        startActivityForResult(intent, REQUEST_CODE_COLOR);
    }

    @OnClick(R.id.name_layout)
    public void onNameLayout(View view) {
        final EditText editText = new EditText(context);
        new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
                .setTitle("请输入")
                .setIcon(android.R.drawable.ic_dialog_info).setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                        // The name changes only when the positive button is pressed. Cancel leaves
                        // the previous text, which checkFillIn requires to be non-empty.
                        name.setText(editText.getText().toString());
                    }

                }).setNegativeButton("取消", null).show();
    }

    @OnClick(R.id.lic_time)
    public void onLicTime(View view) {
        // The picker opens on the current day, taken from the device's Calendar.
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear counts from 0, so it is shifted by one: a monthOfYear of 2 is shown
                // as 3月. publish later rewrites this year年month月day日 text, so the markers must
                // stay.
                tvLicTime.setText(year + "年"
                        + (monthOfYear + 1) + "月" + dayOfMonth+ "日");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * The picked file is decoded at full size as ARGB_8888 and passed to ImageUtils.zoomImage with
     * 1350 by 900. The result is compressed to JPEG at quality 70 into memory and uploaded from
     * that byte stream. position is the slot number that the response is stored under.
     */
    private void uploadImage(String filePath, final int position) {
        BitmapFactory.Options      options = new BitmapFactory.Options();
         options.inPreferredConfig  = Bitmap.Config.ARGB_8888;

        Bitmap original = BitmapFactory.decodeFile(filePath, options);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap compressBitmap = ImageUtils.zoomImage(original, 1350.0, 900.0);
        compressBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);


        // The whole compressed JPEG is kept in memory and wrapped as the stream that
        // JsonController uploads.
        final InputStream inStream = new ByteArrayInputStream(baos.toByteArray());


        new JsonController(context, JsonControllerID.ID_UPLOADIMAGE, inStream, new MyBaseJsonHttpResponseHandler<UploadImageBean>(context){

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UploadImageBean response) {
                // Only status "0" stores the result. Any other status leaves the slot unset, so
                // checkFillIn keeps failing until that photo is picked and uploaded again.
                if(response.status.equals("0")) {
                    imageMap.put(position, response.data);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UploadImageBean errorResponse) {
                // The message uses the 1-based slot number. For example, position 2 reports photo
                // 3 and puts back the take_photo_3 placeholder, replacing the preview that
                // onActivityResult showed.
                Toast.makeText(context, "第"+(position +1)+"张照片上传失败, 请重新拍照", Toast.LENGTH_SHORT).show();
                ImageView[] imageViews = new ImageView[] {photoPre1, photoPre2, photoPre3, photoPre4, photoPre5, photoPre6};
                int[] resId = new int[] {
                        R.drawable.take_photo_1,
                        R.drawable.take_photo_2,
                        R.drawable.take_photo_3,
                        R.drawable.take_photo_4,
                        R.drawable.take_photo_5,
                        R.drawable.take_photo_6};
                imageViews[position].setImageResource(resId[position]);
            }
        });
    }
    @OnClick(R.id.btn_issue)
    public void publish(View view) {
        // When a field is missing, only a toast is shown and nothing is sent. All required fields
        // are listed in checkFillIn.
        if(!checkFillIn()) {
            Toast.makeText(context, "输入不完整", Toast.LENGTH_SHORT).show();
        } else {
            JsonObject jo = new JsonObject();
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            // Slots are only ever stored under keys 0 to 5, so the size check in checkFillIn
            // guarantees that each get here finds an entry. Each slot sends both its full path and
            // its thumbnail path.
            jo.addProperty("forwardImage", imageMap.get(0).imagePath);
            jo.addProperty("forwardThumbImage", imageMap.get(0).breviaryImagePath);
            jo.addProperty("obliqueFrontImage", imageMap.get(1).imagePath);
            jo.addProperty("obliqueFrontThumbImage", imageMap.get(1).breviaryImagePath);
            jo.addProperty("sideImage", imageMap.get(2).imagePath);
            jo.addProperty("sideThumbImage", imageMap.get(2).breviaryImagePath);
            jo.addProperty("engineImage", imageMap.get(3).imagePath);
            jo.addProperty("engineThumbImage", imageMap.get(3).breviaryImagePath);
            jo.addProperty("middleControlImage", imageMap.get(4).imagePath);
            jo.addProperty("middleControlThumbImage", imageMap.get(4).breviaryImagePath);
            jo.addProperty("chairImage", imageMap.get(5).imagePath);
            jo.addProperty("chairThumbImage", imageMap.get(5).breviaryImagePath);

            jo.addProperty("vinNum", etVin.getText().toString());
            jo.addProperty("modelId", modelId);
            // The displayed date is turned into dashes. Text of the form year年month月day日 becomes
            // year-month-day, with no zero padding, and a date loaded from the server without
            // these markers passes through unchanged.
            jo.addProperty("licenceTime", tvLicTime.getText().toString().replace("年", "-").replace("月", "-").replace("日",""));
            jo.addProperty("transferTime", et_transfer.getText().toString());
            jo.addProperty("cityId", "69");
            jo.addProperty("drivingRange", etMile.getText().toString());
            jo.addProperty("carColorId", colorId);
            jo.addProperty("carColorName", tvColor.getText().toString());
            jo.addProperty("expectPrice", etPrice.getText().toString());


            // configureIds is nine characters in slot order, '1' for on and '0' for off. For
            // example, with toggles 1 and 3 on it is "101000000". getData reads the same format
            // back.
            StringBuffer sb = new StringBuffer();
            for(int i = 0 ; i < 9 ; i++) {
                if(configMap.get(i)) {
                    sb.append("1");
                } else {
                    sb.append("0");
                }
            }
            jo.addProperty("configureIds", sb.toString());
            jo.addProperty("name", name.getText().toString());
            // Sex is sent as "0" for male and "1" for female. getData checks for "1" when it loads
            // a listing.
            jo.addProperty("sex", isMale ? "0" : "1");
            jo.addProperty("phone", etPhone.getText().toString());
            jo.addProperty("carContect", etDesc.getText().toString());
            // Longitude and latitude from LocHelper are turned into strings by concatenation
            // before they are added.
            jo.addProperty("longitude", "" +LocHelper.getLongitude());
            jo.addProperty("latitude", ""+LocHelper.getLatitude());

            new JsonController(context, JsonControllerID.ID_PUBILSHCARORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                    Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();
                    // The server's info message is shown in every case. The screen closes only on
                    // status "0", so on any other status the form and its uploaded images stay for
                    // another try.
                    if(response.status.equals("0")) {
                        finish();
                    }
                }
            });
        }
    }

    private boolean checkFillIn() {
        // The check requires six uploaded photo slots plus VIN, model, licence date, mileage,
        // color, price, name, phone and description. Transfer time and the feature toggles are
        // optional, and text is not trimmed, so a field with only spaces passes.
        return imageMap.size() >= 6 && !etVin.getText().toString().isEmpty() && !modelId.isEmpty()
                && !tvLicTime.getText().toString().isEmpty() && !etMile.getText().toString().isEmpty()
                && !colorId.isEmpty() && !etPrice.getText().toString().isEmpty() &&
                !name.getText().toString().isEmpty() && !etPhone.getText().toString().isEmpty()
                && !etDesc.getText().toString().isEmpty();
    }

    @OnClick({R.id.highlight_iv_1, R.id.highlight_iv_2, R.id.highlight_iv_3, R.id.highlight_iv_4, R.id.highlight_iv_5
            ,R.id.highlight_iv_6, R.id.highlight_iv_7, R.id.highlight_iv_8, R.id.highlight_iv_9})
    public void onClick(View view) {
        // Each case flips its flag, switches the icon between its press and normal drawable,
        // colors the matching label gold or black, and stores the flag in configMap at index
        // number minus 1.
        switch (view.getId()) {
            case R.id.highlight_iv_1:
                highlighted1 = !highlighted1;
                if(highlighted1) {
                    highlightIv1.setImageResource(R.drawable.h1_press);
                    ht1.setTextColor(getResources().getColor(R.color.gold));
                }
                else {
                    highlightIv1.setImageResource(R.drawable.h1_normal);
                    ht1.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(0, highlighted1);
                break;
            case R.id.highlight_iv_2:
                highlighted2 = !highlighted2;
                if(highlighted2)  {
                    highlightIv2.setImageResource(R.drawable.h2_press);
                    ht2.setTextColor(getResources().getColor(R.color.gold));
                }
                else  {
                    highlightIv2.setImageResource(R.drawable.h2_normal);
                    ht2.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(1, highlighted2);
                break;
            case R.id.highlight_iv_3:
                highlighted3 = !highlighted3;
                if(highlighted3)  {
                    highlightIv3.setImageResource(R.drawable.h3_press);
                    ht3.setTextColor(getResources().getColor(R.color.gold));

                }
                else  {
                    highlightIv3.setImageResource(R.drawable.h3_normal);
                    ht3.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(2, highlighted3);
                break;
            case R.id.highlight_iv_4:
                highlighted4 = !highlighted4;
                if(highlighted4)  {
                    highlightIv4.setImageResource(R.drawable.h4_press);
                    ht4.setTextColor(getResources().getColor(R.color.gold));
                } else  {
                    highlightIv4.setImageResource(R.drawable.h4_normal);
                    ht4.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(3, highlighted4);
                break;
            case R.id.highlight_iv_5:
                highlighted5 = !highlighted5;
                if(highlighted5)  {
                    highlightIv5.setImageResource(R.drawable.h5_press);
                    ht5.setTextColor(getResources().getColor(R.color.gold));
                }else  {
                    highlightIv5.setImageResource(R.drawable.h5_normal);
                    ht5.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(4, highlighted5);
                break;
            case R.id.highlight_iv_6:
                highlighted6 = !highlighted6;
                if(highlighted6)  {
                    highlightIv6.setImageResource(R.drawable.h6_press);
                    ht6.setTextColor(getResources().getColor(R.color.gold));
                }else  {
                    highlightIv6.setImageResource(R.drawable.h6_normal);
                    ht6.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(5, highlighted6);
                break;
            case R.id.highlight_iv_7:
                highlighted7 = !highlighted7;
                if(highlighted7)  {
                    highlightIv7.setImageResource(R.drawable.h7_press);
                    ht7.setTextColor(getResources().getColor(R.color.gold));
                }else  {
                    highlightIv7.setImageResource(R.drawable.h7_normal);
                    ht7.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(6, highlighted7);
                break;
            case R.id.highlight_iv_8:
                highlighted8 = !highlighted8;
                if(highlighted8)  {
                    highlightIv8.setImageResource(R.drawable.h8_press);
                    ht8.setTextColor(getResources().getColor(R.color.gold));
                }else  {
                    highlightIv8.setImageResource(R.drawable.h8_normal);
                    ht8.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(7, highlighted8);
                break;
            case R.id.highlight_iv_9:
                highlighted9 = !highlighted9;
                if(highlighted9)  {
                    highlightIv9.setImageResource(R.drawable.h9_press);
                    ht9.setTextColor(getResources().getColor(R.color.gold));
                }else  {
                    highlightIv9.setImageResource(R.drawable.h9_normal);
                    ht9.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(8, highlighted9);
                break;
        }
    }

    private void getData() {
        JsonObject jo = new JsonObject();
        // Only the listing id is sent. The response fills the form and imageList, and nothing is
        // read back into configMap, the highlighted flags, modelId or colorId.
        jo.addProperty("id", id);
        new JsonController(context, JsonControllerID.ID_MYCARINFO, jo.toString(), new MyBaseJsonHttpResponseHandler<MyCarInfoBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyCarInfoBean response) {

                Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();
                if(response.status.equals("0")) {
                    // Thumbnail URLs from the first six entries of carPicList are shown in the six
                    // previews. The full-size URLs go to imageList in the same order for the
                    // viewer.
                    String url1 = response.data.carPicList.get(0).carbreviaryImage;
                    String url2 = response.data.carPicList.get(1).carbreviaryImage;
                    String url3 = response.data.carPicList.get(2).carbreviaryImage;
                    String url4 = response.data.carPicList.get(3).carbreviaryImage;
                    String url5 = response.data.carPicList.get(4).carbreviaryImage;
                    String url6 = response.data.carPicList.get(5).carbreviaryImage;

                    imageList.add(response.data.carPicList.get(0).carImage);
                    imageList.add(response.data.carPicList.get(1).carImage);
                    imageList.add(response.data.carPicList.get(2).carImage);
                    imageList.add(response.data.carPicList.get(3).carImage);
                    imageList.add(response.data.carPicList.get(4).carImage);
                    imageList.add(response.data.carPicList.get(5).carImage);

                    if(url1 != null) {
                        if(!url1.startsWith("http://")) {
                            url1 = "http://" + url1;
                        }
                        ImageLoader.getInstance().displayImage(url1, photoPre1);
                    }
                    if(url2 != null) {
                        if(!url2.startsWith("http://")) {
                            url2 = "http://" + url2;
                        }
                        ImageLoader.getInstance().displayImage(url2, photoPre2);
                    }
                    if(url3 != null) {
                        if(!url3.startsWith("http://")) {
                            url3 = "http://" + url3;
                        }
                        ImageLoader.getInstance().displayImage(url3, photoPre3);

                    }
                    if(url4 != null) {
                        if(!url4.startsWith("http://")) {
                            url4 = "http://" + url4;
                        }
                        ImageLoader.getInstance().displayImage(url4, photoPre4);

                    }
                    if(url5 != null) {
                        if(!url5.startsWith("http://")) {
                            url5 = "http://" + url5;
                        }
                        ImageLoader.getInstance().displayImage(url5, photoPre5);
                    }
                    if(url6 != null) {
                        if(!url6.startsWith("http://")) {
                            url6 = "http://" + url6;
                        }
                        ImageLoader.getInstance().displayImage(url6, photoPre6);
                    }

                    tvBrand.setText(response.data.carDetails.brandName);
                    tvLicTime.setText(response.data.carDetails.licenceTime);
                    etMile.setText(response.data.carDetails.drivingRange);
                    etPrice.setText(response.data.carDetails.price);
                    etVin.setText(response.data.vinNum);
                    tvColor.setText(response.data.carColorName);
                    try {
                        // carColorId is parsed as a color string for the swatch. A value
                        // Color.parseColor cannot parse throws and is caught, so the swatch keeps
                        // its current background.
                        int cc = Color.parseColor(response.data.carColorId);
                        canvas.setBackgroundColor(cc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CharSequence cs = response.data.configureIds;
                    ImageView[] hl = new ImageView[] {highlightIv1,highlightIv2,highlightIv3,highlightIv4,highlightIv5,
                    highlightIv6,highlightIv7,highlightIv8,highlightIv9};
                    int[] normals = new int[] {R.drawable.h1_normal, R.drawable.h2_normal,
                            R.drawable.h3_normal, R.drawable.h4_normal, R.drawable.h5_normal,
                            R.drawable.h6_normal, R.drawable.h7_normal, R.drawable.h8_normal, R.drawable.h9_normal};
                    int[] press = new int[] {R.drawable.h1_press, R.drawable.h2_press,
                            R.drawable.h3_press, R.drawable.h4_press, R.drawable.h5_press,
                            R.drawable.h6_press, R.drawable.h7_press, R.drawable.h8_press, R.drawable.h9_press};

                    TextView[] ht = new TextView[] {ht1,ht2,ht3,ht4,ht5,
                            ht6,ht7,ht8,ht9};
                    // Each character recolors one feature, up to the string's length: '0' shows
                    // the normal icon with a black label, and any other character shows the
                    // pressed icon with a gold label.
                    for(int i = 0 ; i < cs.length() ; i++) {
                        if(cs.charAt(i) == '0') {
                            hl[i].setImageResource(normals[i]);
                            ht[i].setTextColor(getResources().getColor(R.color.black));
                        } else {
                            hl[i].setImageResource(press[i]);
                            ht[i].setTextColor(getResources().getColor(R.color.gold));
                        }
                    }

                    name.setText(response.data.name);
                    // Only "1" switches the display to female. Any other value keeps the initial
                    // male state, and isMale is updated so that it matches what the screen shows.
                    if(response.data.sex.equals("1")) {
                        isMale = false;
                        female.setTextColor(Color.WHITE);
                        male.setTextColor(Color.parseColor("#808080"));
                        female.setBackgroundResource(R.drawable.type_right);
                        male.setBackgroundResource(0);

                    }
                    etPhone.setText(response.data.phone);
                    etDesc.setText(response.data.carContect);
                }
            }
        });
    }

    @OnClick(R.id.unshelve)
    public void onUnshelveClick() {
        // The request sends the logged-in mobile number, the password from LoginHelper and the
        // listing id as carId. The reply's info is shown as a toast and the screen stays open.
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pw", LoginHelper.getPassword());
        jo.addProperty("carId", id);

        new JsonController(context, JsonControllerID.ID_DOWNCAR , jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context){

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                Toast.makeText(context, response.info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.choose_price)
    public void onChoosePriceClick() {
        Intent intent = new Intent(context, PriceActivity.class);
        // The listing id is passed to PriceActivity as TAG_ORDER_ID with TAG_SELL set to true. No
        // result is expected back, since it uses startActivity.
        intent.putExtra("TAG_ORDER_ID", id);
        intent.putExtra("TAG_SELL", true);
        startActivity(intent);
    }
}
