/*
 * Shows one image loaded from a URL and is configured entirely by its arguments bundle. In
 * full-screen mode a tap closes the host activity. Otherwise a tap opens BigPictureActivity with
 * the whole image list and this image's index.
 */
package com.teldavo.cymerchant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.views.BigPictureActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PictureFragment extends Fragment {

    /**
     * Keys of the arguments bundle that onCreate reads.
     */
    public static final String TAG_BIG_PAGE = "TAG_BIG_PAGE";
    public static final String TAG_SCALE_TYPE = "TAG_SCALE_TYPE";
    public static final String TAG_URL = "TAG_URL";
    public static final String TAG_LIST = "TAG_LIST";
    public static final String TAG_INDEX = "TAG_INDEX";
    @Bind(R.id.picture)
    ImageView picture;

    boolean bigPage = false;
    int scaleType = 0;
    String url = "";
    private ArrayList<String> list;
    private int index;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must return a bundle, so the fragment has to be created with one. Absent
        // keys read as false, 0 or null.
        bigPage = getArguments().getBoolean(TAG_BIG_PAGE);
        scaleType = getArguments().getInt(TAG_SCALE_TYPE);
        url = getArguments().getString(TAG_URL);
        list = getArguments().getStringArrayList(TAG_LIST);
        index = getArguments().getInt(TAG_INDEX);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picture_layout, container, false);
        ButterKnife.bind(this, view);
        // 0 crops the image to fill the view; any other value fits the whole image inside it.
        if (scaleType == 0) {
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        if (bigPage) {
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(), BigPictureActivity.class);
                    // The list goes under a fully qualified key while the index uses TAG_INDEX, so
                    // the receiving activity has to read these two exact keys.
                    intent.putExtra("com.teldavo.cymerchant.views.TAG_LIST",list);
                    intent.putExtra(TAG_INDEX,index);
                    startActivity(intent);
                }
            });
        }

        // ImageLoader fetches the image and sets it into picture asynchronously, after the view
        // has been returned.
        ImageLoader.getInstance().displayImage(url, picture);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
