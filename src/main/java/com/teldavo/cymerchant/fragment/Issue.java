/*
 * Runs the form for listing a car: the user picks new or used, takes six photos, chooses model and
 * colours, toggles nine highlight features, and fills in price, commission and description. Each
 * photo is uploaded as soon as it is picked, and the server's reply is kept in imageMap under its
 * slot index; publish later reads those replies instead of the files. Choices made in other
 * activities come back through onActivityResult, keyed by request code. publish checks the form
 * with checkFillIn and sends everything as one JSON object. When the server accepts it,
 * refreshPage resets every field to the state onCreateView first sets up.
 */
package com.teldavo.cymerchant.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.BaseBean;
import com.teldavo.cymerchant.bean.UploadImageBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.ImageUtils;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.util.SelectPicActivity;
import com.teldavo.cymerchant.views.BrandActivity;
import com.teldavo.cymerchant.views.ModelColorActivity;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Issue extends Fragment {

    /**
     * Base request code for the photo picker. Photo slot n (1 to 6) uses TO_SELECT_PHOTO plus n
     * minus 1, so the codes are 10 to 15, clear of the picker codes 0, 1 and 2 below.
     */
    private static final int TO_SELECT_PHOTO = 10;
    /**
     * Request codes for the brand, exterior colour and interior colour pickers, matched in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_BRAND = 0;
    public static final int REQUEST_CODE_COLOR = 1;
    public static final int REQUEST_CODE_INCOLOR = 2;
    /**
     * The inflated layout is kept across view re-creation, so onCreateView can hand back the same
     * hierarchy with the data already entered.
     */
    View mView;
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
    @Bind(R.id.vin_tag)
    TextView vinTag;
    @Bind(R.id.et_vin)
    EditText etVin;
    @Bind(R.id.brand_tag)
    TextView brandTag;
    @Bind(R.id.right2)
    ImageView right2;
    @Bind(R.id.tv_brand)
    TextView tvBrand;
    @Bind(R.id.lic_time_tag)
    TextView licTimeTag;
    @Bind(R.id.right3)
    ImageView right3;
    @Bind(R.id.tv_lic_time)
    TextView tvLicTime;
    @Bind(R.id.et_transfer)
    EditText etTransfer;
    @Bind(R.id.city_tag)
    TextView cityTag;
    @Bind(R.id.right4)
    ImageView right4;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.mile_tag)
    TextView mileTag;
    @Bind(R.id.right5)
    TextView right5;
    @Bind(R.id.et_mile)
    EditText etMile;
    @Bind(R.id.color_tag)
    TextView colorTag;
    @Bind(R.id.right6)
    ImageView right6;
    @Bind(R.id.tv_color)
    TextView tvColor;
    @Bind(R.id.tv_in_color)
    TextView tvInColor;
    @Bind(R.id.price_tag)
    TextView priceTag;
    @Bind(R.id.btn_quick_price)
    Button btnQuickPrice;
    @Bind(R.id.right7)
    TextView right7;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.highlight_iv_1)
    ImageView highlightIv1;
    @Bind(R.id.ht1)
    TextView ht1;
    @Bind(R.id.highlight_iv_2)
    ImageView highlightIv2;
    @Bind(R.id.ht2)
    TextView ht2;
    @Bind(R.id.highlight_iv_3)
    ImageView highlightIv3;
    @Bind(R.id.ht3)
    TextView ht3;
    @Bind(R.id.highlight_iv_4)
    ImageView highlightIv4;
    @Bind(R.id.ht4)
    TextView ht4;
    @Bind(R.id.highlight_iv_5)
    ImageView highlightIv5;
    @Bind(R.id.ht5)
    TextView ht5;
    @Bind(R.id.highlight_iv_6)
    ImageView highlightIv6;
    @Bind(R.id.ht6)
    TextView ht6;
    @Bind(R.id.highlight_iv_7)
    ImageView highlightIv7;
    @Bind(R.id.ht7)
    TextView ht7;
    @Bind(R.id.highlight_iv_8)
    ImageView highlightIv8;
    @Bind(R.id.ht8)
    TextView ht8;
    @Bind(R.id.highlight_iv_9)
    ImageView highlightIv9;
    @Bind(R.id.ht9)
    TextView ht9;
    @Bind(R.id.et_desc)
    EditText etDesc;
    @Bind(R.id.btn_issue)
    Button btnIssue;
    @Bind(R.id.canvas)
    View canvas;
    @Bind(R.id.in_canvas)
    View inCanvas;
    @Bind(R.id.et_commission)
    EditText etCommission;
    @Bind(R.id.new_car)
    Button newCar;
    @Bind(R.id.used_car)
    Button usedCar;
    @Bind(R.id.lic_time)
    View licTime;
    @Bind(R.id.drive_range)
    View driveRange;
    @Bind(R.id.transfer_view)
    View transferView;

    /**
     * Starts true to match onCreateView hiding the used-car rows. onChangeType and refreshPage
     * keep this flag and the row visibility in step.
     */
    private boolean isNewCar = true;

    /**
     * Empty means nothing has been chosen yet. An empty modelId blocks both colour pickers and
     * fails checkFillIn. The three ids are filled only from picker results and are sent in
     * publish.
     */
    private String modelId = "";
    private String colorId = "";
    private String incolorId = "";
    @Bind(R.id.in_canvas_up)
    View in_canvas_up;
    @Bind(R.id.in_canvas_down)
    View in_canvas_down;

    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.vin_view)
    View vin_view;

    /**
     * Each flag holds whether its highlight is selected. onClick copies h1 to h9 into configMap
     * under keys 0 to 8.
     */
    private boolean h1, h2, h3, h4, h5, h6, h7, h8, h9;
    /**
     * imageMap maps photo slots 0 to 5 to their upload replies and gains an entry only when the
     * server answers with status 0. configMap maps highlight indexes 0 to 8 to their selected
     * state.
     */
    private Map<Integer, UploadImageBean.UploadImageData> imageMap = new HashMap<>();
    private Map<Integer, Boolean> configMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and binds. On later calls the fields must be bound again because
        // onDestroyView nulled them, while the watcher and defaults set below are already in place
        // from the first call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.issue_car_view, container, false);
            ButterKnife.bind(this, mView);
        } else {
            // A re-created view (FragmentTabHost detaches and re-attaches its tabs) keeps its
            // state, so the set-up below runs only once.
            ButterKnife.bind(this, mView);
            return mView;
        }

        // publish unboxes configMap.get(i) for each i from 0 to 8, so all nine keys must exist,
        // set to false, before any publish can run.
        for (int i = 0; i < 9; i++) {
            configMap.put(i, false);
        }

        // Forces the VIN to upper case as it is typed. setText calls this watcher again, but the
        // second pass sees text that is already upper case and stops, so there is no loop; for
        // example, typing 'abc' becomes 'ABC'.
        etVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                String s = et.toString();
                if (!s.equals(s.toUpperCase())) {
                    s = s.toUpperCase();
                    Issue.this.etVin.setText(s);
                    Issue.this.etVin.setSelection(s.length());//设置光标在最后
                }
            }
        });

        // The form opens in new-car mode, so the licence date, mileage, transfer and VIN rows
        // start hidden.
        licTime.setVisibility(View.GONE);
        driveRange.setVisibility(View.GONE);
        transferView.setVisibility(View.GONE);
        vin_view.setVisibility(View.GONE);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Each tap flips between new and used. The chosen button gets white text and its background
     * drawable, the other gets grey text and no background, and the four used-car-only rows are
     * shown for used and hidden for new. Values typed into those rows are kept while they are
     * hidden.
     */
    @OnClick(R.id.type_view)
    public void onChangeType(View v){
        isNewCar = !isNewCar;
        if (isNewCar) {
            newCar.setTextColor(Color.WHITE);
            usedCar.setTextColor(Color.parseColor("#808080"));
            newCar.setBackgroundResource(R.drawable.type_left);
            usedCar.setBackgroundResource(0);
            licTime.setVisibility(View.GONE);
            driveRange.setVisibility(View.GONE);
            transferView.setVisibility(View.GONE);
            vin_view.setVisibility(View.GONE);
        } else {
            usedCar.setTextColor(Color.WHITE);
            newCar.setTextColor(Color.parseColor("#808080"));
            usedCar.setBackgroundResource(R.drawable.type_right);
            newCar.setBackgroundResource(0);
            licTime.setVisibility(View.VISIBLE);
            driveRange.setVisibility(View.VISIBLE);
            transferView.setVisibility(View.VISIBLE);
            vin_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The six photo handlers differ only in the request code, which is how onActivityResult later
     * knows which slot the picked picture belongs to.
     */
    @OnClick(R.id.photo_pre_1)
    public void onPhotoPre1(View v) {
        Intent intent = new Intent(getActivity(), SelectPicActivity.class);
        startActivityForResult(intent, TO_SELECT_PHOTO);
    }

    @OnClick(R.id.photo_pre_2)
    public void onPhotoPre2(View v) {
        Intent intent = new Intent(getActivity(), SelectPicActivity.class);
        startActivityForResult(intent, TO_SELECT_PHOTO + 1);
    }

    @OnClick(R.id.photo_pre_3)
    public void onPhotoPre3(View v) {
        Intent intent = new Intent(getActivity(), SelectPicActivity.class);
        startActivityForResult(intent, TO_SELECT_PHOTO + 2);
    }

    @OnClick(R.id.photo_pre_4)
    public void onPhotoPre4(View v) {
        Intent intent = new Intent(getActivity(), SelectPicActivity.class);
        startActivityForResult(intent, TO_SELECT_PHOTO + 3);
    }

    @OnClick(R.id.photo_pre_5)
    public void onPhotoPre5(View v) {
        Intent intent = new Intent(getActivity(), SelectPicActivity.class);
        startActivityForResult(intent, TO_SELECT_PHOTO + 4);
    }

    @OnClick(R.id.photo_pre_6)
    public void onPhotoPre6(View v) {
        Intent intent = new Intent(getActivity(), SelectPicActivity.class);
        startActivityForResult(intent, TO_SELECT_PHOTO + 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo codes and picker codes share this switch. Each branch acts only on RESULT_OK, so a
        // cancelled pick leaves the form unchanged.
        switch (requestCode) {
            case TO_SELECT_PHOTO:
            case TO_SELECT_PHOTO + 1:
            case TO_SELECT_PHOTO + 2:
            case TO_SELECT_PHOTO + 3:
            case TO_SELECT_PHOTO + 4:
            case TO_SELECT_PHOTO + 5:
            case TO_SELECT_PHOTO + 6:
            case TO_SELECT_PHOTO + 7:
            case TO_SELECT_PHOTO + 8:
            case TO_SELECT_PHOTO + 9:
            case TO_SELECT_PHOTO + 10:
            case TO_SELECT_PHOTO + 11:
                if (resultCode == Activity.RESULT_OK) {
                    ImageView iv = null;
                    // Only the first returned path is used, and nothing happens when the array is
                    // empty.
                    String[] picPaths = data.getStringArrayExtra("all_path");
                    if (picPaths.length > 0) {
                        // Maps the request code back to its preview; for example, code 13 selects
                        // photoPre4.
                        if (requestCode == TO_SELECT_PHOTO) {
                            iv = photoPre1;
                        } else if (requestCode == TO_SELECT_PHOTO + 1) {
                            iv = photoPre2;
                        } else if (requestCode == TO_SELECT_PHOTO + 2) {
                            iv = photoPre3;
                        } else if (requestCode == TO_SELECT_PHOTO + 3) {
                            iv = photoPre4;
                        } else if (requestCode == TO_SELECT_PHOTO + 4) {
                            iv = photoPre5;
                        } else if (requestCode == TO_SELECT_PHOTO + 5) {
                            iv = photoPre6;
                        }

                        // If a new picture arrives under a path that was already shown,
                        // ImageLoader could serve the old bitmap from its memory or disk cache for
                        // the same file URI, so both cache entries are dropped before displaying.
                        MemoryCacheUtils.removeFromCache("file://" + picPaths[0], ImageLoader.getInstance().getMemoryCache());
                        DiskCacheUtils.removeFromCache("file://" +picPaths[0], ImageLoader.getInstance().getDiskCache());

                        ImageLoader.getInstance().displayImage("file://" + picPaths[0], iv);
                        // The slot index passed on is requestCode minus 10. For example, code 13
                        // gives 3, which publish sends as engineImage.
                        uploadImage(picPaths[0], requestCode - TO_SELECT_PHOTO);
                    }
                }
                break;
            // Brand result: the model name is shown and its id is kept, which unlocks the colour
            // pickers.
            case REQUEST_CODE_BRAND:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String modelName = bundle.getString("TAG_MODEL_NAME");
                    tvBrand.setText(modelName);
                    modelId = bundle.getString("TAG_MODEL_ID");
                }
                break;
            case REQUEST_CODE_COLOR:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    colorId = bundle.getString("TAG_COLOR_ID");
                    String colorName = bundle.getString("TAG_COLOR");
                    tvColor.setText(colorName);

                    // The returned value is painted on the exterior swatch. Color.parseColor
                    // throws on a string it cannot parse, so this branch expects a single colour
                    // value with no slash.
                    String hex = bundle.getString("TAG_COLOR_HEX");
                    canvas.setBackgroundColor(Color.parseColor(hex));
                }
                break;
            case REQUEST_CODE_INCOLOR:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    incolorId = bundle.getString("TAG_COLOR_ID");
                    String colorName = bundle.getString("TAG_COLOR");
                    tvInColor.setText(colorName);

                    // An interior value may hold two colours separated by a slash, top then
                    // bottom. For example, '#000000/#FFFFFF' paints in_canvas_up black and
                    // in_canvas_down white, while a single value paints both halves the same.
                    String rgbUp, rgbDown;
                    String outColorHex = bundle.getString("TAG_COLOR_HEX");
                    rgbUp = rgbDown = outColorHex;
                    if (outColorHex.contains("/")) {
                        String[] colors = outColorHex.split("/");
                        rgbUp = colors[0];
                        rgbDown = colors[1];
                    }

                    in_canvas_up.setBackgroundColor(Color.parseColor(rgbUp));
                    in_canvas_down.setBackgroundColor(Color.parseColor(rgbDown));
                }
                break;
        }
    }

    /**
     * Opens the brand picker. Its result arrives under REQUEST_CODE_BRAND.
     */
    @OnClick(R.id.brand)
    public void onGetBrand() {
        Intent intent = new Intent(getActivity(), BrandActivity.class);
        intent.putExtra("TAG_RANK", 3);
        startActivityForResult(intent, REQUEST_CODE_BRAND);
    }

    /**
     * Colour choices depend on the model, so without a model id the user is told to pick the brand
     * first and no picker opens. TAG_TYPE true marks the exterior request; onGetInColor sends
     * false.
     */
    @OnClick(R.id.color)
    public void onGetColor() {
        if (modelId.isEmpty()) {
            Toast.makeText(getActivity(), "先选择品牌信息", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), ModelColorActivity.class);
        intent.putExtra("TAG_MODEL_ID", modelId);
        intent.putExtra("TAG_TYPE", true);
        startActivityForResult(intent, REQUEST_CODE_COLOR);
    }

    /**
     * Uses the same guard as onGetColor, but the result is routed to REQUEST_CODE_INCOLOR and
     * fills the interior fields.
     */
    @OnClick(R.id.internal_color)
    public void onGetInColor() {
        if (modelId.isEmpty()) {
            Toast.makeText(getActivity(), "先选择品牌信息", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), ModelColorActivity.class);
        intent.putExtra("TAG_MODEL_ID", modelId);
        intent.putExtra("TAG_TYPE", false);
        startActivityForResult(intent, REQUEST_CODE_INCOLOR);
    }

    /**
     * Opens a date picker preset to today. DatePicker months count from 0, hence month + 1. The
     * label uses the 年, 月 and 日 markers that publish later turns into dashes, so the format here
     * and the replacement there must change together.
     */
    @OnClick(R.id.lic_time)
    public void onLicTime(View v){
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                tvLicTime.setText(year + "年" + (month + 1) + "月" + day + "日");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Shrinks and re-encodes the picture before upload. The file is decoded at 32-bit colour,
     * passed through ImageUtils.zoomImage with 1350 and 900, compressed in memory to JPEG at
     * quality 70, and sent as a stream. position is the slot index 0 to 5 that both callbacks use.
     */
    private void uploadImage(String path, final int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bm = BitmapFactory.decodeFile(path, options);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bm = ImageUtils.zoomImage(bm, 1350, 900);

        bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        InputStream inStream = new ByteArrayInputStream(baos.toByteArray());

        new JsonController(getActivity(), JsonControllerID.ID_UPLOADIMAGE, inStream,
                new MyBaseJsonHttpResponseHandler<UploadImageBean>(getActivity()) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UploadImageBean response) {
                        // Only a reply with status '0' records the slot, so checkFillIn counts
                        // only the slots the server accepted.
                        if (response.status.equals("0")) {
                            imageMap.put(position, response.data);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable
                            throwable, String rawJsonData, UploadImageBean errorResponse) {
                        // The message numbers slots from 1, so position 2 reports the third photo.
                        // The slot's preview is reset to its take-photo placeholder so that it no
                        // longer looks uploaded.
                        Toast.makeText(Issue.this.getActivity(), "第" + (position + 1) + "张照片上传失败, 请重新拍照", Toast.LENGTH_SHORT).show();
                        int[] resArray = {R.drawable.take_photo_1, R.drawable.take_photo_2, R.drawable.take_photo_3,
                                R.drawable.take_photo_4, R.drawable.take_photo_5, R.drawable.take_photo_6};
                        ImageView[] ivArray = {Issue.this.photoPre1, Issue.this.photoPre2, Issue.this.photoPre3,
                                Issue.this.photoPre4, Issue.this.photoPre5, Issue.this.photoPre6};
                        ivArray[position].setImageResource(resArray[position]);
                    }
                });
    }

    @OnClick(R.id.btn_issue)
    public void publish(View v) {
        // Nothing is sent unless checkFillIn passes; otherwise a short toast reports that the
        // input is incomplete.
        if (!checkFillIn()) {
            Toast.makeText(getActivity(), "输入不完整", Toast.LENGTH_SHORT).show();
            return;
        }
        // Slots 0 to 5 map to forwardImage through chairImage, each with its full path and
        // thumbnail path from the upload reply. checkFillIn has already required six entries.
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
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
        // Used-car fields are sent only for used cars. A new car sends an empty licence time and
        // '0' for transfers and driving range. The date label becomes dash-separated without zero
        // padding, so month 3 day 7 ends as '-3-7'.
        if (!isNewCar) {
            jo.addProperty("licenceTime", tvLicTime.getText().toString().replace("年", "-").replace("月", "-").replace("日", ""));
        } else {
            jo.addProperty("licenceTime", "");
        }
        if (!isNewCar) {
            jo.addProperty("transferTime", etTransfer.getText().toString());
        } else {
            jo.addProperty("transferTime", "0");
        }
        jo.addProperty("cityId", "11067");
        if (!isNewCar) {
            jo.addProperty("drivingRange", etMile.getText().toString());
        } else {
            jo.addProperty("drivingRange", "0");
        }
        jo.addProperty("carColorId", colorId);
        jo.addProperty("carColorName", tvColor.getText().toString());
        jo.addProperty("interiorColorId", incolorId);
        jo.addProperty("interiorColorname", tvInColor.getText().toString());
        jo.addProperty("price", etPrice.getText().toString());

        // Encodes the nine highlights as a string of '1' and '0' in order 1 to 9. With only
        // highlights 1 and 3 selected, it reads '101000000'.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 9; i++) {
            if (configMap.get(i)) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        }
        jo.addProperty("configureIds", sb.toString());
        jo.addProperty("carContect", etDesc.getText().toString());
        jo.addProperty("commission", etCommission.getText().toString());

        // carType is '0' for a new car and '1' for a used one, read by the same flag that chose
        // the fields above.
        jo.addProperty("carType", isNewCar ? "0" : "1");

        new JsonController(getActivity(), JsonControllerID.ID_UPLOADCAR, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                // The form is gone once the page has been left while the request was in flight.
                if (getActivity() == null || sv == null) {
                    return;
                }
                // Shows the server's info text, then clears the form for the next listing once it
                // is accepted.
                Toast.makeText(Issue.this.getActivity(), response.info, Toast.LENGTH_SHORT).show();
                if (response.status.equals("0")) {
                    refreshPage();
                }
            }
        });

    }

    /**
     * The photo check comes first. Keys only ever come from slots 0 to 5, so a size of 6 means
     * every slot has an accepted upload. Model, price, description and commission are required for
     * both types; licence date, mileage, VIN and transfer are required only for used cars.
     */
    private boolean checkFillIn() {
        if (imageMap.size() < 6) {
            return false;
        }
        if (modelId.isEmpty()
                | etPrice.getText().toString().isEmpty()
                | etDesc.getText().toString().isEmpty()
                | etCommission.getText().toString().isEmpty()) {
            return false;
        }
        if (!isNewCar) {
            if (tvLicTime.getText().toString().isEmpty()
                    | etMile.getText().toString().isEmpty()
                    | etVin.getText().toString().isEmpty()
                    | etTransfer.getText().toString().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * One handler serves all nine highlight icons. Each tap flips that highlight's flag, swaps the
     * icon between its press and normal drawable, colours the caption gold or black, and stores
     * the flag in configMap under the highlight number minus 1.
     */
    @OnClick({R.id.highlight_iv_1, R.id.highlight_iv_2, R.id.highlight_iv_3, R.id.highlight_iv_4, R.id.highlight_iv_5, R.id.highlight_iv_6, R.id.highlight_iv_7, R.id.highlight_iv_8, R.id.highlight_iv_9})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.highlight_iv_1:
                h1 = !h1;
                if (h1) {
                    highlightIv1.setImageResource(R.drawable.h1_press);
                    ht1.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv1.setImageResource(R.drawable.h1_normal);
                    ht1.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(0, h1);
                break;
            case R.id.highlight_iv_2:
                h2 = !h2;
                if (h2) {
                    highlightIv2.setImageResource(R.drawable.h2_press);
                    ht2.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv2.setImageResource(R.drawable.h2_normal);
                    ht2.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(1, h2);
                break;
            case R.id.highlight_iv_3:
                h3 = !h3;
                if (h3) {
                    highlightIv3.setImageResource(R.drawable.h3_press);
                    ht3.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv3.setImageResource(R.drawable.h3_normal);
                    ht3.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(2, h3);
                break;
            case R.id.highlight_iv_4:
                h4 = !h4;
                if (h4) {
                    highlightIv4.setImageResource(R.drawable.h4_press);
                    ht4.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv4.setImageResource(R.drawable.h4_normal);
                    ht4.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(3, h4);
                break;
            case R.id.highlight_iv_5:
                h5 = !h5;
                if (h5) {
                    highlightIv5.setImageResource(R.drawable.h5_press);
                    ht5.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv5.setImageResource(R.drawable.h5_normal);
                    ht5.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(4, h5);
                break;
            case R.id.highlight_iv_6:
                h6 = !h6;
                if (h6) {
                    highlightIv6.setImageResource(R.drawable.h6_press);
                    ht6.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv6.setImageResource(R.drawable.h6_normal);
                    ht6.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(5, h6);
                break;
            case R.id.highlight_iv_7:
                h7 = !h7;
                if (h7) {
                    highlightIv7.setImageResource(R.drawable.h7_press);
                    ht7.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv7.setImageResource(R.drawable.h7_normal);
                    ht7.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(6, h7);
                break;
            case R.id.highlight_iv_8:
                h8 = !h8;
                if (h8) {
                    highlightIv8.setImageResource(R.drawable.h8_press);
                    ht8.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv8.setImageResource(R.drawable.h8_normal);
                    ht8.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(7, h8);
                break;
            case R.id.highlight_iv_9:
                h9 = !h9;
                if (h9) {
                    highlightIv9.setImageResource(R.drawable.h9_press);
                    ht9.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv9.setImageResource(R.drawable.h9_normal);
                    ht9.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(8, h9);
                break;
        }
    }

    /**
     * Returns the form to its opening state after a listing is accepted, so the next one starts
     * blank. It repeats the defaults that onCreateView sets and switches off used-car mode the way
     * onChangeType does.
     */
    private void refreshPage() {
        // 滑动到最上方
        sv.fullScroll(ScrollView.FOCUS_UP);
        // 切换到新车
        isNewCar = true;
        // Applies the same styling onChangeType uses when new-car mode is chosen.
        newCar.setTextColor(Color.WHITE);
        usedCar.setTextColor(Color.parseColor("#808080"));
        newCar.setBackgroundResource(R.drawable.type_left);
        usedCar.setBackgroundResource(0);
        tvLicTime.setText("");
        etMile.setText("");
        etTransfer.setText("");
        licTime.setVisibility(View.GONE);
        driveRange.setVisibility(View.GONE);
        transferView.setVisibility(View.GONE);
        vin_view.setVisibility(View.GONE);
        // 图片
        photoPre1.setImageResource(R.drawable.take_photo_1);
        photoPre2.setImageResource(R.drawable.take_photo_2);
        photoPre3.setImageResource(R.drawable.take_photo_3);
        photoPre4.setImageResource(R.drawable.take_photo_4);
        photoPre5.setImageResource(R.drawable.take_photo_5);
        photoPre6.setImageResource(R.drawable.take_photo_6);
        // Clearing imageMap makes checkFillIn fail again until six new photos are uploaded.
        imageMap.clear();
        // 车架号车型车色
        etVin.setText("");
        tvBrand.setText("");
        tvColor.setText("");
        tvInColor.setText("");
        modelId = "";
        colorId = "";
        incolorId = "";
        // The exterior swatch loses its background, and both interior halves are set to colour 0,
        // which is fully transparent.
        canvas.setBackgroundResource(0);
        in_canvas_up.setBackgroundColor(0);
        in_canvas_down.setBackgroundColor(0);
        // 报价
        etPrice.setText("");
        etCommission.setText("");
        // 高亮
        h1 = h2 = h3 = h4 = h5 = h6 = h7 = h8 = h9 = false;
        // Flags and configMap are reset together, so the next onClick toggle starts from
        // unselected and the next publish sends nine zeros.
        for (int i = 0; i < 9; i++) {
            configMap.put(i, false);
        }
        // Icons and caption colours are reset to the unselected look that onClick shows for a
        // false flag.
        highlightIv1.setImageResource(R.drawable.h1_normal);
        highlightIv2.setImageResource(R.drawable.h2_normal);
        highlightIv3.setImageResource(R.drawable.h3_normal);
        highlightIv4.setImageResource(R.drawable.h4_normal);
        highlightIv5.setImageResource(R.drawable.h5_normal);
        highlightIv6.setImageResource(R.drawable.h6_normal);
        highlightIv7.setImageResource(R.drawable.h7_normal);
        highlightIv8.setImageResource(R.drawable.h8_normal);
        highlightIv9.setImageResource(R.drawable.h9_normal);
        ht1.setTextColor(getResources().getColor(R.color.black));
        ht2.setTextColor(getResources().getColor(R.color.black));
        ht3.setTextColor(getResources().getColor(R.color.black));
        ht4.setTextColor(getResources().getColor(R.color.black));
        ht5.setTextColor(getResources().getColor(R.color.black));
        ht6.setTextColor(getResources().getColor(R.color.black));
        ht7.setTextColor(getResources().getColor(R.color.black));
        ht8.setTextColor(getResources().getColor(R.color.black));
        ht9.setTextColor(getResources().getColor(R.color.black));

        // desc
        etDesc.setText("");

    }
}
