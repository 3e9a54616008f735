/*
 * Feeds a list with locally generated items instead of server data. A BaseListAsyncDataSource
 * builds five Test items per page on a background thread, a BaseListAdapter inflates one row per
 * item, and an MVCSwipeRefreshHelper with a BaseLoadView ties them to pull-to-refresh and
 * load-more. It extends AppCompatActivity directly, so it sets its own content view and builds the
 * load-view factory itself.
 */
package com.cydavan.mall.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.Test;
import com.cydavan.mall.widget.listview.BaseListAdapter;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;
import com.cydavan.mall.widget.listview.BaseLoadView;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.ArrayList;
import java.util.List;

public class TestListActivity extends AppCompatActivity {

    private MVCHelper<List<Test>> mvcHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        init();
    }

    private void init() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        //创建布局加载视图的工厂。然后根据loadview 来创建下拉刷新视图以及上拉加载更多视图
        ILoadViewFactory factory = createLoadView();
        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout, factory.madeLoadView(), factory.madeLoadMoreView());
        mvcHelper.setDataSource(new BaseListAsyncDataSource<Test>() {
            @Override
            protected RequestHandle loadPage(final ResponseSender<List<Test>> responseSender, final int page) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<Test> datas = new ArrayList<>();
                        for (int i = 0; i < 5; i++) {
                            Test test = new Test();
                            // Each name joins the current time in milliseconds with the index
                            // page*ROW+i. For example, if ROW were 10, item 3 of page 2 would get
                            // 23.
                            test.setName(System.currentTimeMillis() + "hhhh:" + (page * ROW + i));
                            datas.add(test);
                        }
                        // hasMore is cleared before the data is sent, so the flag is already false
                        // when the helper receives this page.
                        hasMore = false;
                        responseSender.sendData(datas);
                    }
                }).start();
                return null;
            }
        });
        mvcHelper.setAdapter(new BaseListAdapter<Test>(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a row is inflated only when no convertView is offered, and
                // getViewCache is then asked for tv_name inside that row.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result, null);
                }
                TextView tv_name = (TextView) getViewCache(convertView, R.id.tv_name);
                tv_name.setText(listData.get(position).getName());
                return convertView;
            }
        });
        //如果要持续加载更多就要设置为ture。这样当数据加载完成之后，列表滚动到底部，就会自动再次加载数据
        mvcHelper.setAutoLoadMore(true);
        //如果想上来就刷新数据就调用下面这句代码
        mvcHelper.refresh();
    }

    public ILoadViewFactory createLoadView() {
        // getNoDataHint supplies the text passed to BaseLoadView; overriding it changes that text.
        return new BaseLoadView(getNoDataHint());
    }

    public String getNoDataHint() {
        return "暂无数据";
    }

    @Override
    protected void onDestroy() {
        // The helper is always non-null here, because init creates it during onCreate. It is
        // released before super.onDestroy runs.
        mvcHelper.destory();
        super.onDestroy();
    }
}
