/*
 * Adds a staff member, or edits one when a member record arrives in the intent under TAG_CHANGE.
 * onCreate fills the form and the three selection flags from that record, and each toggle row
 * flips its flag and restyles its button pair. Picking a photo goes through SelectPicActivity.
 * onActivityResult then shows the picture and uploads a compressed copy, and a successful upload
 * is kept in uploadedImage. addStaff later reads the fields, flags and uploadedImage into one JSON
 * request and closes the screen with RESULT_OK when the request succeeds.
 */
package com.teldavo.cymerchant.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.base.MyApplication;
import com.teldavo.cymerchant.bean.AddMemberBean;
import com.teldavo.cymerchant.bean.MemberListBean;
import com.teldavo.cymerchant.bean.UploadImageBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.ImageUtils;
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

public class AddStaffActivity extends BaseActivity {
	/**
	 * Intent key for the MemberListData being edited; when it is present, onCreate switches the
	 * screen into edit mode.
	 */
	public static final String	TAG_CHANGE	= "TAG_CHANGE";
	@Bind(R.id.title)
	TextView		title;
	@Bind(R.id.et_mobile)
	EditText		etMobile;
	@Bind(R.id.et_passwd)
	EditText		etPasswd;
	@Bind(R.id.et_name)
	EditText		etName;
	@Bind(R.id.iv_pic)
	ImageView		ivPic;
	@Bind(R.id.et_post)
	EditText		etPost;
	@Bind(R.id.et_phone)
	EditText		etPhone;
	@Bind(R.id.male)
	Button			male;
	@Bind(R.id.female)
	Button			female;
	@Bind(R.id.gender_view)
	LinearLayout	genderView;
	@Bind(R.id.leader)
	Button			leader;
	@Bind(R.id.member)
	Button			member;
	@Bind(R.id.type_view)
	LinearLayout	typeView;
	@Bind(R.id.beauty)
	Button			beauty;
	@Bind(R.id.vehicle)
	Button			vehicle;
	@Bind(R.id.m_type_view)
	LinearLayout	mTypeView;
	@Bind(R.id.tv_member)
	TextView		tv_member;
	/**
	 * True means the left button of the pair is chosen (male, leader, beauty). Each flag starts
	 * true, onCreate may set it false from the record, and each tap on its row flips it.
	 */
	boolean			isMale		= true;
	boolean			isLeader	= true;
	boolean			isMtype		= true;

	@OnClick(R.id.add)
	public void addStaff() {
		// The logged-in account's mobile and password authenticate the request; the remaining
		// properties describe the member.
		JsonObject jo = new JsonObject();
		jo.addProperty("mobileNo", LoginHelper.getMobile());
		jo.addProperty("pw", LoginHelper.getPassword());
		jo.addProperty("client_id", LoginHelper.getMobile());
		// The member number is the logged-in mobile with the typed suffix appended. onCreate
		// reverses this by dropping the logged-in mobile, e.g. "ABCDEFGHI001" shows as "001".
		jo.addProperty("memberNo", LoginHelper.getMobile() + etMobile.getText().toString());
		jo.addProperty("memberPw", etPasswd.getText().toString());
		jo.addProperty("memberName", etName.getText().toString());
		jo.addProperty("position", "");
		// uploadedImage is set only after an upload returns status "0". Until then, or if no
		// picture was picked, an empty image path is sent.
		if (uploadedImage != null) {
			jo.addProperty("uploadImage", uploadedImage.imagePath);
		} else {
			jo.addProperty("uploadImage", "");
		}
		jo.addProperty("phoneNo", etPhone.getText().toString());
		// Codes are sex "0" male / "1" female and type "1" leader / "2" member, the same values
		// onCreate reads back from a record.
		jo.addProperty("sex", isMale ? "0" : "1");
		jo.addProperty("type", isLeader ? "1" : "2");
		// The merchant type sent comes from the logged-in store, not from isMtype.
		jo.addProperty("merchantType", LoginHelper.getStoreType());
		// Add and edit send the same payload; only the endpoint chosen by changeMode differs.
		JsonControllerID jid = JsonControllerID.ID_ADDMEMBER;
		if (changeMode) {
			jid = JsonControllerID.ID_EDITMEMBER;
		}
		new JsonController(context, jid, jo.toString(), new MyBaseJsonHttpResponseHandler<AddMemberBean>(context) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AddMemberBean response) {
				Toast.makeText(AddStaffActivity.this, response.info, Toast.LENGTH_SHORT).show();
				// The starting activity receives RESULT_OK only after the server accepts the
				// request.
				setResult(RESULT_OK);
				finish();
			}
		});

	}

	@OnClick(R.id.iv_pic)
	public void onHeadChange() {
		Intent intent = new Intent(this, SelectPicActivity.class);
		// The chosen picture comes back through onActivityResult with this request code.
		startActivityForResult(intent, TO_SELECT_PHOTO);
	}

	@OnClick(R.id.gender_view)
	public void onGenderChange() {
		// The flag is flipped first, then the chosen button gets white text and its half-rounded
		// background while the other turns grey with none.
		isMale = !isMale;
		if (isMale) {
			male.setTextColor(Color.WHITE);
			female.setTextColor(Color.parseColor("#808080"));
			male.setBackgroundResource(R.drawable.type_left);
			female.setBackgroundResource(0);
		} else {
			female.setTextColor(Color.WHITE);
			male.setTextColor(Color.parseColor("#808080"));
			female.setBackgroundResource(R.drawable.type_right);
			male.setBackgroundResource(0);
		}

	}

	@OnClick(R.id.type_view)
	public void onTypeChange() {
		// Same toggle pattern as gender: leader takes the left background, member the right.
		isLeader = !isLeader;
		if (isLeader) {
			leader.setTextColor(Color.WHITE);
			member.setTextColor(Color.parseColor("#808080"));
			leader.setBackgroundResource(R.drawable.type_left);
			member.setBackgroundResource(0);
		} else {
			member.setTextColor(Color.WHITE);
			leader.setTextColor(Color.parseColor("#808080"));
			member.setBackgroundResource(R.drawable.type_right);
			leader.setBackgroundResource(0);
		}
	}

	@OnClick(R.id.m_type_view)
	public void onMtypeChange() {
		// Same toggle pattern for the beauty/vehicle pair.
		isMtype = !isMtype;
		if (isMtype) {
			beauty.setTextColor(Color.WHITE);
			vehicle.setTextColor(Color.parseColor("#808080"));
			beauty.setBackgroundResource(R.drawable.type_left);
			vehicle.setBackgroundResource(0);
		} else {
			vehicle.setTextColor(Color.WHITE);
			beauty.setTextColor(Color.parseColor("#808080"));
			vehicle.setBackgroundResource(R.drawable.type_right);
			beauty.setBackgroundResource(0);
		}
	}

	/**
	 * Set only in onCreate, when an edit record is present; it decides which endpoint addStaff
	 * calls.
	 */
	boolean changeMode = false;

	@Override
	protected void onCreate() {
		setContentView(R.layout.add_staff_layout);
		// Binding must come after setContentView, because the views it looks up must already be
		// inflated.
		ButterKnife.bind(this);
		// Shows the logged-in mobile as the fixed prefix in front of the typed member-number
		// suffix.
		tv_member.setText(LoginHelper.getMobile());
		MemberListBean.MemberListData memberData = (MemberListBean.MemberListData) getIntent().getSerializableExtra(TAG_CHANGE);
		if (memberData != null) {
			title.setText("编辑员工");
			changeMode = true;
			// Only a number made from the logged-in mobile can be edited. Any other number locks
			// the mobile field and all three toggles, but password, name and phone stay editable.
			if (memberData.mobileNo.startsWith(LoginHelper.getMobile())) {
				etMobile.setText(memberData.mobileNo.substring(LoginHelper.getMobile().length()));
			} else {
				etMobile.setEnabled(false);
				genderView.setClickable(false);
				typeView.setClickable(false);
				mTypeView.setClickable(false);
			}
			etPasswd.setText(memberData.pw);
			etName.setText(memberData.name);

			String url = memberData.imagePath;
			if (!url.isEmpty()) {
				if (!url.startsWith("http://")) {
					url = "http://" + url;
				}
				ImageLoader.getInstance().displayImage(url, ivPic);
			}

			etPhone.setText(memberData.phoneNo);

			// Only the non-default codes change anything here (sex "1", type "2", merchantType
			// "1"). Any other value leaves the flag true and the left button styled as chosen.
			if (memberData.sex.equals("1")) {
				isMale = false;
				female.setTextColor(Color.WHITE);
				male.setTextColor(Color.parseColor("#808080"));
				female.setBackgroundResource(R.drawable.type_right);
				male.setBackgroundResource(0);
			}
			if (memberData.type.equals("2")) {
				isLeader = false;
				member.setTextColor(Color.WHITE);
				leader.setTextColor(Color.parseColor("#808080"));
				member.setBackgroundResource(R.drawable.type_right);
				leader.setBackgroundResource(0);
			}
			if (memberData.merchantType.equals("1")) {
				isMtype = false;
				vehicle.setTextColor(Color.WHITE);
				beauty.setTextColor(Color.parseColor("#808080"));
				vehicle.setBackgroundResource(R.drawable.type_right);
				beauty.setBackgroundResource(0);
			}
		} else {
			title.setText("添加员工");
		}
	}

	/**
	 * Request code for the picture picker. It is 0, so the check in onActivityResult accepts every
	 * non-negative code.
	 */
	private int						TO_SELECT_PHOTO	= 0;
	UploadImageBean.UploadImageData	uploadedImage;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode >= TO_SELECT_PHOTO) {
			if (resultCode == RESULT_OK) {
				// The picker returns its paths under "all_path", and only the first one is used.
				String[] picPaths = data.getStringArrayExtra("all_path");
				if (picPaths.length > 0) {

					// Clearing the cached file URI makes the loader read the file again, so a new
					// picture saved under the same path is not replaced by a stale cached bitmap.
					MemoryCacheUtils.removeFromCache("file://" + picPaths[0], ImageLoader.getInstance().getMemoryCache());
					DiskCacheUtils.removeFromCache("file://" + picPaths[0], ImageLoader.getInstance().getDiskCache());

					ImageLoader.getInstance().displayImage("file://" + picPaths[0], ivPic);

					// Cancels requests tagged "0" on the shared client before this upload starts.
					MyApplication.client.cancelRequestsByTAG("0", true);
					uploadImage(picPaths[0]);
				}
			}

		}
	}

	private void uploadImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		// The file is decoded at full size in ARGB_8888, so peak memory grows with the original
		// photo's dimensions.
		Bitmap original = BitmapFactory.decodeFile(path, options);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// The bitmap is scaled through ImageUtils.zoomImage with 1350 and 900, then encoded as
		// JPEG at quality 70, and the whole result is held in memory before it is sent.
		Bitmap compressBitmap = ImageUtils.zoomImage(original, 1350, 900);

		compressBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
		InputStream inStream = new ByteArrayInputStream(baos.toByteArray());
		new JsonController(context, JsonControllerID.ID_UPLOADIMAGE, inStream, new MyBaseJsonHttpResponseHandler<UploadImageBean>(context) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UploadImageBean response) {
				// Any other status leaves uploadedImage unchanged, so addStaff sends the earlier
				// upload's path, or an empty one if there was none.
				if (response.status.equals("0")) {
					uploadedImage = response.data;
				}
			}
		});
	}
}
