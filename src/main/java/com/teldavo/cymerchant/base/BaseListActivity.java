/*
 * Pull-to-refresh list screen with paging: the final onCreate runs initView, initList and getData
 * in that order, so views are ready before the refresh listener is attached and the first page
 * loads. Pulling down resets pageno to 1 and reloads, while pulling up increments pageno and loads
 * the next page. Subclasses implement getData from pageno and pagesize.
 */
package com.teldavo.cymerchant.base;

import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.teldavo.cymerchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class BaseListActivity extends BaseActivity {

	@Nullable
	@Bind(R.id.title)
	protected TextView title;

	@Nullable
	@Bind(R.id.order_list)
	protected PullToRefreshListView orderList;

	/**
	 * 1-based page number; e.g. two pull-ups from the start make it 3.
	 */
	protected int pageno = 1;
	
	protected final int pagesize = 10;

	@Override
	protected final void onCreate() {
		initView();
		initList();
		getData();
	}

	protected abstract void initView();

	protected void initList() {
		orderList.setMode(PullToRefreshBase.Mode.BOTH);
		orderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				orderList.setMode(PullToRefreshBase.Mode.BOTH);
				pageno=1;
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageno++;
				getData();
			}
		});
	}

	protected abstract void getData();
}
