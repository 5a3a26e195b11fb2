/*
 * Lets the user change their password. changePassword checks the two new-password entries locally.
 * It then hands the old password, the mobile number from LoginHelper and the new password to
 * JsonController as JSON under ID_EDITPW. On a reply status of "0" it stores the new password
 * through LoginHelper and closes the page.
 */
package com.teldavo.cymerchant.views;

import android.widget.EditText;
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
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;

import cz.msebera.android.httpclient.Header;

public class ChangePasswordActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.et_old_passwd)
    EditText etOldPasswd;
    @Bind(R.id.et_passwd)
    EditText etPasswd;
    @Bind(R.id.et_passwd2)
    EditText etPasswd2;

    @Override
    protected void onCreate() {
        setContentView(R.layout.change_password_view);
        ButterKnife.bind(this);
        title.setText("修改密码");
    }

    @OnClick(R.id.confirm_button)
    public void changePassword(){
        String newPsw1 = etPasswd.getText().toString();
        String newPsw2 = etPasswd2.getText().toString();
        // Only zero-length entries count as empty, so a password of spaces passes; the old
        // password is not checked here.
        if(newPsw1.isEmpty() || newPsw2.isEmpty()){
            Toast.makeText(this,"新密码不能为空",Toast.LENGTH_SHORT).show();
        }else {
            // Both new entries must match exactly, case included, before any request is built.
            if(!newPsw1.equals(newPsw2)){
                Toast.makeText(this,"新密码两次输入不一致, 请重试",Toast.LENGTH_SHORT).show();
            }else {
                JsonObject jo = new JsonObject();
                jo.addProperty("oldPw", etOldPasswd.getText().toString());
                jo.addProperty("mobileNo", LoginHelper.getMobile());
                jo.addProperty("newPw", etPasswd.getText().toString());
                new JsonController(context, JsonControllerID.ID_EDITPW, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                        // The server's info text is shown whatever the status, so a failure
                        // appears as a toast and leaves the page open.
                        Toast.makeText(ChangePasswordActivity.this, response.info,Toast.LENGTH_SHORT).show();
                        if(response.status.equals("0")){
                            // The saved password is read again from the field at the time the
                            // reply arrives.
                            LoginHelper.savePassword(etPasswd.getText().toString());
                            ChangePasswordActivity.this.finish();
                        }
                    }
                });
            }
        }
    }
}
