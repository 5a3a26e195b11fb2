/*
 * Shows the car list on a two-page pager, user and business, under a bar of three filters. The
 * sort list, the brand list (read from the local brand table) and the advanced options screen each
 * write keys into the shared filter object and then call reload. reload asks every VehicleFragment
 * the fragment manager holds to fetch its first page again. Those fragments read filter straight
 * from this activity when they build a request. onCreate binds the views before it attaches
 * listeners, fills the filter lists and finally installs the pager adapter.
 */
package com.teldavo.cymerchant.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;
import com.teldavo.cymerchant.base.MyApplication;
import com.teldavo.cymerchant.views.BuyCarAdvOptionsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.karon.greendao.nor_brand;
import com.karon.greendao.nor_brandDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Vehicle extends BaseActivity {

    @Bind(R.id.user)
    Button user;
    @Bind(R.id.business)
    Button business;
    @Bind(R.id.filter1_text)
    TextView filter1_text;
    @Bind(R.id.filter2)
    ImageView filter2;
    @Bind(R.id.filter2_text)
    TextView filter2_text;
    @Bind(R.id.filter3)
    TextView filter3;
    @Bind(R.id.filtersGroup)
    LinearLayout filtersGroup;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.filter1_lv)
    ListView filter1_lv;
    @Bind(R.id.filter1_view)
    RelativeLayout filter1_view;
    @Bind(R.id.filter2_lv)
    ListView filter2_lv;
    @Bind(R.id.filter2_view)
    RelativeLayout filter2_view;

    /**
     * Pager adapter that supplies the two VehicleFragment pages.
     */
    ListTypeAdapter adapter;
    View mView = null;

    /** What the sort list, the brand list and the advanced filter chose; sent with every carList request. */
    JsonObject filter = new JsonObject();

    /** Both pages list the cars again from the first page under the current filter. */
    void reload() {
        // getFragments can hold other fragment types or null slots; instanceof is false for both,
        // so only car pages reload. A page not created yet loads with the current filter when its
        // view is first created.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VehicleFragment) {
                ((VehicleFragment) fragment).reload();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call in the advanced-filter click
        // handler; a cancelled result leaves the filter untouched.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The "json" extra must be the text of a JSON object; getAsJsonObject throws on any
            // other JSON value.
            JsonObject options = new JsonParser().parse(data.getStringExtra("json")).getAsJsonObject();
            // Each returned key overwrites the same key in filter, and keys the result lacks keep
            // their old value. For example, filter {sort:"2"} merged with {brandId:"5"} becomes
            // {sort:"2", brandId:"5"}.
            for (Map.Entry<String, JsonElement> option : options.entrySet()) {
                filter.add(option.getKey(), option.getValue());
            }
            reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields through the screen's binder.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.type_view)
    public void onChangeType(View view){
        // userCar starts true, so the first tap turns it false, highlights the business button and
        // moves the pager to page 1.
        userCar = !userCar;
        if (!userCar) {
            user.setTextColor(getResources().getColor(R.color.yellow));
            business.setTextColor(getResources().getColor(R.color.panel_bg));
            // Resource id 0 removes the background, so only the selected button keeps the yellow
            // fill.
            user.setBackgroundResource(0);
            business.setBackgroundResource(R.color.yellow);
        } else {
            business.setTextColor(getResources().getColor(R.color.yellow));
            user.setTextColor(getResources().getColor(R.color.panel_bg));
            business.setBackgroundResource(0);
            user.setBackgroundResource(R.color.yellow);
        }
        // The user page lists the cars as a buyer sees them, the business page with commission.
        viewpager.setCurrentItem(userCar ? 0 : 1);
    }
    /**
     * True while the user page (pager item 0) is selected.
     */
    boolean userCar = true;

    private void initFilter() {
        nor_brandDao dao = getBrandNormalDao();

        // Brands whose Bused column is "0" are left out of the list.
        QueryBuilder<nor_brand> qb = dao.queryBuilder().where(nor_brandDao.Properties.Bused.notEq("0"));
        Query<nor_brand> query = qb.build();
        List<nor_brand> brandList = query.list();
        List<Map<String,String>> data=new ArrayList<>();
        // First row for all brands: its empty id is written as brandId when it is chosen, and its
        // empty icon hides the logo.
        Map<String,String> head=new HashMap<>();
        head.put("name","全部品牌");
        head.put("icon","");
        head.put("id","");
        data.add(head);
        for (nor_brand bn : brandList) {
            String icon = bn.getBrand_icon();
            Map<String,String> map=new HashMap <>();
            map.put("name", bn.getBrand_name());
            map.put("id", bn.getBrand_id());
            // A missing or empty icon becomes "" so MyAdapter never meets null. Any other icon is
            // lowercased because MyAdapter uses it as an asset file name.
            map.put("icon",(icon!=null&&!icon.isEmpty())?icon.toLowerCase():"");
            data.add(map);
        }
        // Resource id 0 is never used for rows, because MyAdapter draws every row itself.
        MyAdapter brandAdapter=new MyAdapter(context,0,data);
        filter2_lv.setAdapter(brandAdapter);
        // Text and logo both open the brand list, since after a choice only one of them is
        // visible.
        filter2_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter2_view.setVisibility(View.VISIBLE);
            }
        });
        filter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter2_view.setVisibility(View.VISIBLE);
            }
        });

        // A row's position becomes the sort value sent to the server: 0 is the default order,
        // through 4 for the last entry. Picking "价格最低" at position 1 sends sort "1".
        filter1_lv.setAdapter(new ArrayAdapter <String>(context, android.R.layout.simple_list_item_1, new String[]{"默认排序", "价格最低", "价格最高","车龄最短","里程最少"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view= super.getView(position, convertView, parent);
                TextView textView= (TextView) view.findViewById(android.R.id.text1);
                // setTextSize with one argument uses scaled pixels (sp).
                textView.setTextSize(17);
                return view;
            }
        });
        filter1_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter1_view.setVisibility(View.VISIBLE);
            }
        });
    }

    private nor_brandDao getBrandNormalDao() {
        // The brand DAO comes from the DaoSession held by the application object.
        return ((MyApplication)getApplicationContext()).getDaoSession().getNor_brandDao();
    }

    @Override
    protected void onCreate() {
        // This onCreate takes no arguments; BaseActivity calls it.
        setContentView(R.layout.vehicle_layout);

        // Views must be bound here, before the listeners below touch them.
        ButterKnife.bind(this);
        // Tapping the overlay outside the list closes it without changing the filter.
        filter1_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter1_view.setVisibility(View.GONE);
            }
        });
        filter1_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
                // The label is read back from the row's standard text1 view and copied into the
                // sort button.
                TextView textView= (TextView) view.findViewById(android.R.id.text1);
                filter1_text.setText(textView.getText().toString());
                // The filter just used turns yellow and the other two turn white.
                filter1_text.setTextColor(getResources().getColor(R.color.yellow));
                filter2_text.setTextColor(Color.WHITE);
                filter3.setTextColor(Color.WHITE);
                filter1_view.setVisibility(View.GONE);
                filter.addProperty("sort", String.valueOf(position));
                reload();
            }
        });
        filter2_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter2_view.setVisibility(View.GONE);
            }
        });
        filter2_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
                ImageView logo= (ImageView) view.findViewById(R.id.brand_logo);
                TextView textView= (TextView) view.findViewById(R.id.brand_name);
                // The all-brands row is recognised by its shown label, not by its position.
                if (textView.getText().toString().equals("全部品牌")){
                    filter2_text.setText("全部品牌");
                    filter2_text.setVisibility(View.VISIBLE);
                    filter2.setVisibility(View.GONE);
                    filter2_text.setTextColor(getResources().getColor(R.color.yellow));
                }
                else{
                    filter2_text.setVisibility(View.GONE);
                    // The chosen row's logo drawable replaces the brand text in the filter bar.
                    filter2.setImageDrawable(logo.getDrawable());
                    filter2.setVisibility(View.VISIBLE);
                }
                filter1_text.setTextColor(Color.WHITE);
                filter3.setTextColor(Color.WHITE);
                filter2_view.setVisibility(View.GONE);
                // Uses the id from the row's map; the all-brands row sends "".
                filter.addProperty("brandId", ((Map<String, String>) parent.getItemAtPosition(position)).get("id"));
                // Changing the brand blanks any seriesId and modelId already in the filter.
                filter.addProperty("seriesId", "");
                filter.addProperty("modelId", "");
                reload();
            }
        });

        filter3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BuyCarAdvOptionsActivity.class);
                // Its result is merged in onActivityResult under request code 0.
                startActivityForResult(intent,0);
            }
        });
        // Fills both filter lists; it needs the views bound above.
        initFilter();
        // Set last: the pager then creates the pages, and they read filter from this activity.
        adapter = new ListTypeAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
    }
    /**
     * Always reports two pages: the user view and the business (manager) view.
     */
    class ListTypeAdapter extends FragmentPagerAdapter {

        public ListTypeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 has no arguments, so its managerMode is false; page 1 is created with
            // managerMode true.
            return position == 0 ? VehicleFragment.newInstance() : VehicleFragment.newInstance(true);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
    /**
     * Brand rows for the filter list; each item is a map with the keys name, icon and id.
     */
    public class MyAdapter extends ArrayAdapter<Map<String, String>>{
        public MyAdapter(Context context, int textViewResourceId,
                         List<Map<String, String>> itemList) {
            super(context, textViewResourceId, itemList);
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView,
                                  ViewGroup parent) {

            // Uses the activity's inflater.
            LayoutInflater inflater = getLayoutInflater();
            final Map<String, String> map = getItem(position);
            View row = convertView;
            ViewHolder vh;
            // A new row stores its holder as the tag, and a recycled row reuses that holder
            // instead of looking its views up again.
            if (row == null) {
                row = inflater.inflate(R.layout.brand_filter_item_layout, parent, false);  
                vh = new ViewHolder(row);
                row.setTag(vh);
            } else {
                vh = (ViewHolder) row.getTag();
            }
            // Relies on initFilter always putting a string, possibly empty, under "icon".
            if (!map.get("icon").isEmpty()) {
                vh.brand_logo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("assets://" + map.get("icon") + ".png", vh.brand_logo);
            }
            else {
                vh.brand_logo.setVisibility(View.INVISIBLE);
                // A recycled row must not keep (or still be loading) another brand's logo.
                ImageLoader.getInstance().cancelDisplayTask(vh.brand_logo);
                vh.brand_logo.setImageDrawable(null);
            }
            // The name is set on every call, so a recycled row never shows the old brand.
            vh.brand_name.setText(map.get("name"));

            return row;
        }


        /** 
         * View holder for a brand row
         * */
        class ViewHolder {
            @Bind(R.id.brand_logo)
            ImageView brand_logo;
            @Bind(R.id.brand_name)
            TextView brand_name;

            /**
             * The holder binder fills brand_logo and brand_name from the inflated row.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this,view);
            }
        }
    }
}
