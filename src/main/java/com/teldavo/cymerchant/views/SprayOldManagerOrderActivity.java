/*
 * Same setup as the non-history order screen, but with its own layout and title, and the shared
 * list fragment is created through newInstance(true).
 */
package com.teldavo.cymerchant.views;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.fragment.SprayOldManagerOrderFragment;

public class SprayOldManagerOrderActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;

    @Override
    protected void onCreate() {
        setContentView(R.layout.spray_old_manager_order_layout);
        ButterKnife.bind(this);
        title.setText("钣喷历史经纪订单");
        // replace leaves a single fragment in the container, dropping any earlier one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, SprayOldManagerOrderFragment.newInstance(true)).commit();
    }
}
