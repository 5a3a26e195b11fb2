/*
 * Runs the user's profile screen. It shows the installed version name and hides the staff entry
 * for one role. Most click handlers just start another activity. Logout clears login state through
 * LoginHelper, broadcasts a logout action and closes this screen. onVersionClick asks the server
 * for the latest Android version and compares it with the installed version name. Depending on how
 * far the two differ, it shows a toast, an optional-upgrade dialog or a forced-upgrade dialog.
 */
package com.teldavo.cymerchant.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.bean.CheckUpdateBean;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;

import cz.msebera.android.httpclient.Header;

public class PersonActivity extends BaseActivity {

	@Bind(R.id.leftText)
	TextView leftText;
	@Bind(R.id.left)
	LinearLayout left;
	@Bind(R.id.title)
	TextView title;

	@Bind(R.id.tv_version)
	TextView tvVersion;

	@Bind(R.id.staff_manager)
	View staff_manager;
	@Override
	protected void onCreate() {
		setContentView(R.layout.person_layout);
		ButterKnife.bind(this);
		title.setText("我");
		leftText.setText("工作台");
		// Role "2" never sees the staff-management row; every other role keeps it visible.
		if (LoginHelper.getRole().equals("2")) {
			staff_manager.setVisibility(View.GONE);
		}
		// If the package lookup fails, the stack trace is printed and the version label keeps
		// whatever text the layout gave it.
		try {
			String versionName = getPackageManager().getPackageInfo(
					getPackageName(),
					0).versionName;
			tvVersion.setText(versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.change_passwd)
	public void changePasswd(View v) {
		Intent intent = new Intent(this, ChangePasswordActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.collect)
	public void collect(View v) {
		Intent intent = new Intent(this, CollectActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.wash_history)
	public void washHistory(View v) {
		Intent intent = new Intent(this, WashHistoryOrderActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.spray_history)
	public void sprayHistory(View v) {
		Intent intent = new Intent(this, SprayHistoryOrderActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.buy_car_history)
	public void buyCarHistory(View v) {
		Intent intent = new Intent(this, BuyHistoryOrderActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.sell_car_history)
	public void sellCarHistory(View v) {
		Intent intent = new Intent(this, SellHistoryOrderActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.my_manager)
	public void myManager(View v) {
		Intent intent = new Intent(this, MyManageOrdersActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.spray_view)
	public void onSprayClick() {
		Intent intent = new Intent(this, SprayManagerOrderActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.old_spray_view)
	public void onOldSprayClick() {
		Intent intent = new Intent(this, SprayOldManagerOrderActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.btn_logout)
	public void logout(View v) {
		LoginHelper.quitLogin();
		Intent intent = new Intent();
		intent.setAction("com.teldavo.cymerchant.base.ACTION_LOGOUT");
		sendBroadcast(intent);
		finish();
	}

	@OnClick(R.id.staff_manager)
    public void onStaff() {
        Intent intent=new Intent(this, StaffActivity.class);
        startActivity(intent);
    }

	private static String toDownloadUrl(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		return url;
	}
	@OnClick(R.id.version)
	public void onVersionClick() {
		JsonObject jo = new JsonObject();
		new JsonController(context, JsonControllerID.ID_CHECKUPDATE,
				jo.toString(),
				new MyBaseJsonHttpResponseHandler<CheckUpdateBean>(context) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, final CheckUpdateBean response) {

				if (response.status.equals("0")) {

					PackageManager pm = PersonActivity.this.context.getPackageManager();
					PackageInfo pi = null;
					try {
						pi = pm.getPackageInfo(PersonActivity.this.context.getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					String version = pi.versionName;
					// The versions are compared as exact strings, so any difference in versionName
					// leads to one of the two dialogs.
					if (!version.equals(response.data.appAndroidVersion)) {
						// levelVersion keeps the server version up to and including its second
						// dot: for "2.3.5", end is 1 and then 3, giving "2.3.". With fewer than
						// two dots, the whole string plus "." is used, so "2.3" becomes "2.3." and
						// "2" becomes "2.".
						int end=response.data.appAndroidVersion.indexOf(".");
						end=response.data.appAndroidVersion.indexOf(".", end+1);
						String levelVersion=end<0 ? response.data.appAndroidVersion+"." : response.data.appAndroidVersion.substring(0, end+1);
						// The installed version is cut the same way, so only the first two parts
						// of each version are compared.
						end=version.indexOf(".");
						end=version.indexOf(".", end+1);
						String currentLevelVersion=end<0 ? version+"." : version.substring(0, end+1);
						// If the first two parts match, for example installed "2.3.1" against
						// server "2.3.5", the upgrade is optional, and its cancel button just
						// closes the dialog. A different pair, such as "2.3.1" against "2.4.0",
						// goes to the forced branch.
						if (currentLevelVersion.equals(levelVersion)) {
							//可选升级
							AlertDialog dialog = new AlertDialog.Builder(PersonActivity.this.context)
									.setTitle("可选升级")
									.setMessage(response.data.androidUpdateMemo)
									.setNegativeButton("取消",null)
									.setPositiveButton("升级",new DialogInterface.OnClickListener() {
										
										public void onClick(DialogInterface dialog, int which) {
											String url = toDownloadUrl(response.data.appAndroidUrl);
											Intent i = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(url));
											PersonActivity.this.startActivity(i);
										}
									}).create();
							dialog.show();
						}else {
							//强制升级
							AlertDialog dialog = new AlertDialog.Builder(PersonActivity.this.context)
									.setTitle("强制升级")
									.setMessage(response.data.androidUpdateMemo)
									.setNegativeButton("退出程序",new DialogInterface.OnClickListener() {
										
										// Declining a forced upgrade broadcasts the quit action
										// and finishes this activity instead of returning to the
										// screen.
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent();
											intent.setAction("com.teldavo.cymerchant.base.ACTION_QUIT");
											PersonActivity.this.sendBroadcast(intent);
											PersonActivity.this.finish();
										}
									})
									.setPositiveButton("退出并升级",new DialogInterface.OnClickListener() {
										
										// The download address is opened first, and then the app
										// is told to quit in the same way as with the other
										// button.
										public void onClick(DialogInterface dialog, int which) {
											String url = toDownloadUrl(response.data.appAndroidUrl);
											Intent i = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(url));
											PersonActivity.this.startActivity(i);
											Intent intent = new Intent();
											intent.setAction("com.teldavo.cymerchant.base.ACTION_QUIT");
											PersonActivity.this.sendBroadcast(intent);
											PersonActivity.this.finish();
										}
									}).create();
							dialog.show();
						}
					} else {
						Toast.makeText(PersonActivity.this.context,
								"最新版本已安装, 无须升级",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					// A non-zero status shows the server's info message and skips the version
					// comparison.
					Toast.makeText(PersonActivity.this.context,
							response.info, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

	}
}
