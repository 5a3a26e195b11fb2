/*
 * Lets a user reset a forgotten password with a mobile number and a verification code. Tapping the
 * code button sends the typed number under ID_SENDREPWCODE. Confirm first checks locally that both
 * password entries match, then sends the code, the number and the new password under ID_RESETPW.
 * The server's info text is shown as a toast, and the screen closes only when the reset reply has
 * status "0". The views are bound in onCreate, and both click handlers read them, so onCreate has
 * to run before either handler.
 */
package com.teldavo.cymerchant.views;

import android.view.View;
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
import com.teldavo.cymerchant.bean.BaseBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.google.gson.JsonObject;

import cz.msebera.android.httpclient.Header;

public class ResetPasswordActivity extends BaseActivity {
    @Bind(R.id.mobile_tag)
    TextView mobileTag;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.vcode_tag)
    TextView vcodeTag;
    @Bind(R.id.btn_vcode)
    Button btnVcode;
    @Bind(R.id.et_vcode)
    EditText etVcode;
    @Bind(R.id.password_tag)
    TextView passwordTag;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.re_password_tag)
    TextView rePasswordTag;
    @Bind(R.id.et_password2)
    EditText etPassword2;
    @Bind(R.id.confirm_button)
    Button confirmButton;
    @Bind(R.id.leftImage)
    ImageView leftImage;
    @Bind(R.id.leftText)
    TextView leftText;
    @Bind(R.id.left)
    LinearLayout left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rightText)
    TextView rightText;

    @Override
    protected void onCreate() {
        // The layout must be set before ButterKnife.bind, because binding looks up each id inside
        // the content view.
        setContentView(R.layout.reset_password_layout);
        ButterKnife.bind(this);
        // The title view is a base-screen field that is bound here together with the form fields.
        title.setText("重设密码");
    }

    @OnClick(R.id.btn_vcode)
    public void getVcode(View view) {
        JsonObject jo = new JsonObject();
        // The number is sent exactly as typed, with no local format or empty check, so only the
        // server validates it.
        jo.addProperty("mobileNo", etMobile.getText().toString());
        new JsonController(context, JsonControllerID.ID_SENDREPWCODE, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                // Whatever info text the server returns is shown, whether it reports success or an
                // error.
                Toast.makeText(ResetPasswordActivity.this, response.info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.confirm_button)
    public void reset(View view) {
        // This is an exact string comparison, so "abc" and "abc " do not match, while two empty
        // fields do match and pass.
        if (!etPassword.getText().toString().equals(etPassword2.getText().toString())) {
            Toast.makeText(this, "新密码两次输入不一致, 请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject jo = new JsonObject();
        jo.addProperty("vfCode", etVcode.getText().toString());
        jo.addProperty("mobileNo", etMobile.getText().toString());
        // Only the first field is sent, since it is known to equal the second at this point.
        jo.addProperty("pw", etPassword.getText().toString());
        new JsonController(context, JsonControllerID.ID_RESETPW, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                Toast.makeText(ResetPasswordActivity.this, response.info, Toast.LENGTH_SHORT).show();
                // Status "0" means success and closes the screen. Any other status keeps the form
                // open so the user can fix the input after reading the toast.
                if (response.status.equals("0")) {
                    finish();
                }
            }
        });
    }
}
