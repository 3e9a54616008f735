/*
 * Screen for posting an audition comment. It loads comment categories, each with selectable
 * options, into a vertical list through MVCHelper. On the action tap it builds one content string
 * from the selected options plus any typed text, then sends it with the course id and order number
 * taken from the launching intent. On success it shows the server's message and closes; on failure
 * it shows the error and stays open. The helper is created in initViewAndData and released in
 * onDestroy.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.ShitingPinglunAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.AuditionCommentCategory;
import com.cydavan.mall.entity.request.AuditionCommentAddRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.AuditionCommentCategoryDataSource;
import com.cydavan.mall.util.T;

import java.util.List;

import org.kymjs.kjframe.utils.StringUtils;

public class ShiTingPinLunActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.et_content)
    EditText etContent;
    private MVCHelper<List<AuditionCommentCategory>> mvcHelper;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper built in initMvcHelp, which holds the data source and adapter.
        mvcHelper.destory();
    }

    @Override
    protected void initViewAndData() {
        // Uses the base activity's menu text view as a visible "发表" (publish) label in the primary
        // color.
        tvMenu.setText("发表");
        tvMenu.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvMenu.setVisibility(View.VISIBLE);
        initMvcHelp();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_shi_ting_pin_lun;
    }

    @Override
    protected String setTitle() {
        return "试听评论";
    }


    private void initMvcHelp() {
        ILoadViewFactory factory = createLoadView();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        mvcHelper = new MVCNormalHelper<>(recyclerView, factory.madeLoadView(), null);
        mvcHelper.setDataSource(new AuditionCommentCategoryDataSource());
        mvcHelper.setAdapter(new ShitingPinglunAdapter(this));
        // Auto load-more is off, so the list holds only what refresh loads; refresh starts that
        // first load from the data source.
        mvcHelper.setAutoLoadMore(false);
        mvcHelper.refresh();
    }


    @OnClick(R.id.tv_action)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_action:
                addComment();
                break;
        }
    }


    private void addComment() {
        StringBuilder sb = new StringBuilder();

        // Reads the categories back from the adapter, because the option selections the user made
        // in the list live on these objects.
        List<AuditionCommentCategory> categoryList = mvcHelper.getAdapter().getData();
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                AuditionCommentCategory category = categoryList.get(i);
                List<AuditionCommentCategory.SelectionRespListBean> list = category.getSelectionRespList();
                if (list != null && list.size() > 0) {
                    // only the first selected option of each category is used
                    for (AuditionCommentCategory.SelectionRespListBean bean : list) {
                        if (bean.isSelect()) {
                            sb.append(bean.getCommentSelectionName());
                            sb.append(";");
                            break;
                        }
                    }
                }
            }
        }

        // Example: category A has "好" selected, category B has "一般" selected, and "不错" is typed,
        // giving "好;一般;不错". A category with nothing selected adds nothing, and with no selections
        // and no text the content is an empty string.
        String inputContent = etContent.getText().toString();

        if (!StringUtils.isEmpty(inputContent)) {
            sb.append(inputContent);
        }


        AuditionCommentAddRequest request = new AuditionCommentAddRequest();
        // A missing storeCourseId extra becomes 0, and a missing orderNo becomes null.
        request.setStoreCourseId(getIntent().getIntExtra("storeCourseId", 0));
        request.setOrderNo(getIntent().getStringExtra("orderNo"));
        request.setContent(sb.toString());

        // The waiting indicator is dismissed in both callbacks, so it clears on success and on
        // failure.
        showWaitting();
        new HttpApiModel().auditionCommentAdd(request, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String s) {
                dismissWaitting();
                T.showToast(ShiTingPinLunActivity.this, s);
                finish();
            }

            @Override
            public void doFailed(String error) {
                dismissWaitting();
                T.showToast(ShiTingPinLunActivity.this, error);
            }
        });

    }


}
