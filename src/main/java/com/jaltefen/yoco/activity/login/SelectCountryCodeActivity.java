/*
 * Shows every stored country, sorted, in a list that the user can scroll by letter or filter by
 * typing, and hands back the code of the tapped country as the activity result. Views are bound
 * first. Then the side bar gets its overlay text view and the touch, click and edit listeners are
 * attached. Last, loadCountries fills the shared countries list and builds countryAdapter. Every
 * later search replaces countries and pushes it into that same adapter through updateList.
 */
package com.jaltefen.yoco.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.beans.selectcountry.CountryBean;
import com.jaltefen.yoco.beans.selectcountry.CountryBeanDao;
import com.jaltefen.yoco.util.CountryComparator;
import com.jaltefen.yoco.widgets.ClearEditText;
import com.jaltefen.yoco.widgets.sidebar.CountryListAdapter;
import com.jaltefen.yoco.widgets.sidebar.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 选择国家或地区代码
 */
public class SelectCountryCodeActivity extends BaseUIActivity {

    @BindView(R.id.search_edt)
    ClearEditText searchEdt;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.side_bar)
    SideBar sideBar;

    /**
     * Holds the list most recently given to the adapter: the full sorted table, or the latest
     * search result.
     */
    private List<CountryBean> countries;
    private CountryListAdapter countryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be added before ButterKnife.bind, or the bind cannot find the annotated
        // view ids.
        addContentView(R.layout.activity_select_country_code);
        ButterKnife.bind(this);

        MyApplication.getInstance().addActivity(this);

        showContent();
        setTitleText("搜索国家或地区");

        // The listeners are attached before countryAdapter exists. They only use it when a touch,
        // click or edit arrives, which happens after loadCountries has run.
        initSideBar();
        setupListeners();
        // 加载并排序国家列表
        loadCountries();
    }

    private void loadCountries() {
        // The greenDAO session returns every CountryBean row. That list is then sorted in place
        // with CountryComparator before the adapter sees it.
        countries = MyApplication.getInstance().getDaoSession().loadAll(CountryBean.class);

        Collections.sort(countries, new CountryComparator());

        countryAdapter = new CountryListAdapter(this, countries);
        listView.setAdapter(countryAdapter);
    }

    /**
     * 设置各种监听回调
     */
    private void setupListeners() {
        // 右边标识摸动滚动选项
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used. A return of -1 means the
                // adapter has no entry for that letter, so the list is left where it is.
                int position = countryAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }

            }
        });

        // 选择item事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The country code is turned into a string by concatenation and returned under
                // COUNTRY_CODE with RESULT_OK, which closes the picker.
                intent.putExtra("COUNTRY_CODE", ""+((CountryBean) countryAdapter.getItem(position)).getCountry_code());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // search edit 搜索
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank input, including input of only spaces, brings back the full sorted table.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    countries = MyApplication.getInstance().getDaoSession().loadAll(CountryBean.class);
                    Collections.sort(countries, new CountryComparator());
                    countryAdapter.updateList(countries);
                } else {
                    QueryBuilder<CountryBean> qb = MyApplication.getInstance().getDaoSession().getCountryBeanDao().queryBuilder();
                    // The raw, untrimmed text is wrapped in SQL LIKE wildcards against Country_zh.
                    // For example, "亚" becomes "%亚%" and " 亚" becomes "% 亚%". Search results are
                    // not sorted.
                    qb.where(CountryBeanDao.Properties.Country_zh.like("%" + s.toString() + "%"));
                    countries = qb.list();
                    // A null or empty result becomes a new empty list, so the adapter is never
                    // handed null.
                    if (countries == null || countries.size() <=0) {
                        countries =new ArrayList<>();
                    }
                    countryAdapter.updateList(countries);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 右边的side_bar,初始化
      */
    private void initSideBar() {
        // Passes the overlay text view to the side bar.
        sideBar.setTextView(dialog);

    }

}
