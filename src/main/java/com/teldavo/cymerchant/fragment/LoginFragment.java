/*
 * Login screen. When a login is already stored it jumps straight to the main screen. Otherwise it
 * requires the license box to be ticked, posts the entered mobile number and password, and on a
 * status of "0" stores the returned account data through LoginHelper before opening MainActivity
 * and finishing the host activity. The other handlers open the password reset or license pages, or
 * close the host activity.
 */
package com.teldavo.cymerchant.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.LoginBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.teldavo.cymerchant.views.LicTextActivity;
import com.teldavo.cymerchant.views.MainActivity;
import com.teldavo.cymerchant.views.ResetPasswordActivity;
import com.google.gson.JsonObject;

import cz.msebera.android.httpclient.Header;

public class LoginFragment extends Fragment {

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.et_passwd)
    EditText etPasswd;
    @Bind(R.id.cb_license)
    CheckBox cb_license;

    @Bind(R.id.lic_text)
    TextView lic_text;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_view, null, false);
        ButterKnife.bind(this, view);
        title.setText("登录");

        // Checked after binding, so a user who is already logged in leaves at once; the view is
        // still set up and returned below.
        if (LoginHelper.hasLogin()) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
        }

        // OR-ing in the underline flag keeps the paint's other flags while drawing the license
        // text underlined.
        lic_text.getPaint().setFlags(lic_text.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.forget_passwd)
    public void forgetPassword(View v) {
        Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.login_button)
    public void login(View v) {
        // Nothing is sent until the license box is ticked; a toast asks for it instead.
        if (!cb_license.isChecked()) {
            Toast.makeText(getActivity(), "请确认已阅读并同意协议内容", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", etMobile.getText().toString());
        jo.addProperty("pw", etPasswd.getText().toString());
        new JsonController(getActivity(), JsonControllerID.ID_LOGIN, jo.toString(), new MyBaseJsonHttpResponseHandler<LoginBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, LoginBean response) {
                // Drops the reply if the fragment has lost its activity or its views were unbound,
                // since both are used below.
                if (getActivity() == null || etMobile == null) {
                    return;
                }
                // The server's info text is shown for every reply, whether or not the login
                // succeeded.
                Toast.makeText(getActivity(), response.info, Toast.LENGTH_SHORT).show();
                // Only status "0" counts as success. The mobile number is read back from the field
                // when the reply arrives, and the merchant type, store type and order state come
                // from the response data before MainActivity opens.
                if (response.status.equals("0")) {

                    LoginHelper.saveLogin(etMobile.getText().toString());
                    LoginHelper.savePassword(etPasswd.getText().toString());
                    LoginHelper.saveRole(response.data.merchantType);//商家类型
                    LoginHelper.saveStoreType(response.data.carStoreType);//美容店类型
                    LoginHelper.saveState(response.data.orderState);//接单状态
                    Intent intent=new Intent(getActivity(),MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
    }

    @OnClick(R.id.left)
    public void onClick(View v) {
        // The left header button closes the host activity.
        getActivity().finish();
    }

    @OnClick(R.id.lic_text)
    public void onLicTextClick() {
        Intent intent=new Intent(getActivity(),LicTextActivity.class);
        startActivity(intent);
    }
}
