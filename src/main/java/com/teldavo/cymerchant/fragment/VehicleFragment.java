package com.teldavo.cymerchant.fragment;

import android.support.v4.app.Fragment;

public class VehicleFragment extends Fragment {
    /**
     * Creates a new instance with no arguments on every call.
     */
    public static Fragment newInstance() {
        VehicleFragment fm=new VehicleFragment();
        return fm;
    }
}
