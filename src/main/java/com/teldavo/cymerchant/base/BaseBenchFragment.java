package com.teldavo.cymerchant.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/** A bench page: a pull-to-refresh list that its subclass fills page by page. */
public class BaseBenchFragment extends Fragment {

	protected Context context;

	protected PullToRefreshListView pullList;

	protected int pageNo = 1;

	/** Whether the pager shows this page to the user. */
	protected boolean isVisible;

	protected boolean isResume;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bench_list_layout, container, false);
		pullList = (PullToRefreshListView) view.findViewById(R.id.pull_list);
		pullList.setMode(PullToRefreshBase.Mode.BOTH);
		return view;
	}

	/** A page that the server refused, or that never came, is asked for again by the next pull-up. */
	protected void pageNotLoaded() {
		if (pageNo > 1) {
			pageNo--;
		}
	}

	/** Handles a page request: a page that never came is asked for again by the next pull-up. */
	protected abstract class PageHandler<T> extends MyBaseJsonHttpResponseHandler<T> {

		public PageHandler(Context context) {
			super(context);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, T errorResponse) {
			super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
			pageNotLoaded();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
	}

	@Override
	public void onResume() {
		super.onResume();
		isResume = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isResume = false;
	}
}
