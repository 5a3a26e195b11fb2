/*
 * Shows the broker hub: onCreateView inflates manager_layout, sets the title to 经济模式, hides the
 * left view and makes the fragment the click listener for four entries. onClick maps the tapped
 * entry to an activity class and starts that activity.
 */
package com.teldavo.cymerchant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.views.SellActivity;
import com.teldavo.cymerchant.views.SprayActivity;
import com.teldavo.cymerchant.views.WantedCarOrderActivity;

/** The broker hub (经济模式): the car market, 享卖车, 享钣喷 and 意向车型. */
public class ManagerFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.manager_layout, container, false);
		((TextView) view.findViewById(R.id.title)).setText("经济模式");
		view.findViewById(R.id.left).setVisibility(View.GONE);
		// Each of these four ids must exist in manager_layout; otherwise findViewById returns null
		// and setOnClickListener throws.
		for (int id : new int[] {R.id.car_market, R.id.sell_car, R.id.spray_car, R.id.wanted_car}) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// This default covers wanted_car, so any id not matched below also opens
		// WantedCarOrderActivity.
		Class<?> screen = WantedCarOrderActivity.class;
		if (v.getId() == R.id.car_market) {
			screen = Vehicle.class;
		} else if (v.getId() == R.id.sell_car) {
			screen = SellActivity.class;
		} else if (v.getId() == R.id.spray_car) {
			screen = SprayActivity.class;
		}
		startActivity(new Intent(getActivity(), screen));
	}
}
