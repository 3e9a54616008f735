/*
 * Lets the user post a comment on a teacher. A list of comment categories is loaded through an
 * MVCNormalHelper into ShitingPinglunAdapter, and the submit action builds the comment text from
 * the selected options plus the typed text. That text is sent with the storeTeacherId intent extra
 * through HttpApiModel.teacherComment. On success the screen posts a TeacherCommentEvent on the
 * default EventBus, which TeacherDetailActivity handles by reloading its comment list, and then
 * closes.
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
import com.cydavan.mall.entity.event.TeacherCommentEvent;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.TeacherCommentCategoryDataSource;
import com.cydavan.mall.util.T;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.kymjs.kjframe.utils.StringUtils;

/**
 * 教师评论
 */
public class TeacherCommentActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected int setLayout() {
        return R.layout.activity_teacher_comment;
    }

    @Override
    protected String setTitle() {
        return "教师评论";
    }

    /**
     * Created in initMvcHelp during initViewAndData. onDestroy and addComment dereference it
     * without a null check, so it must exist before either of them runs.
     */
    private MVCHelper<List<AuditionCommentCategory>> mvcHelper;

    @Override
    protected void initViewAndData() {
        // The base activity's menu text view is turned into the visible, primary-coloured submit
        // label.
        tvMenu.setText("发表");
        tvMenu.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvMenu.setVisibility(View.VISIBLE);
        initMvcHelp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvcHelper.destory();
    }

    private void initMvcHelp() {
        //创建布局加载视图的工厂。然后根据loadview 来创建下拉刷新视图以及上拉加载更多视图
        ILoadViewFactory factory = createLoadView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // No load-more view is given, which matches setAutoLoadMore(false) below: the categories
        // come from one refresh and are shown as a single page.
        mvcHelper = new MVCNormalHelper<>(recyclerView, factory.madeLoadView(), null);
        mvcHelper.setDataSource(new TeacherCommentCategoryDataSource());
        //设置列表数据适配器。
        mvcHelper.setAdapter(new ShitingPinglunAdapter(this));
        //如果要持续加载更多就要设置为ture。这样当数据加载完成之后，列表滚动到底部，就会自动再次加载数据
        mvcHelper.setAutoLoadMore(false);
        //如果想上来就刷新数据就调用下面这句代码
        mvcHelper.refresh();
    }

    @OnClick({R.id.tv_action})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_action) {
            //发表
            addComment();
        }
    }

    private void addComment() {
        // Example: category A has option x selected, category B has nothing selected, and the user
        // typed good; the result is x;good. Categories with no selection add nothing, and if
        // nothing is selected and the text is empty, an empty string is still sent.
        StringBuilder stringBuilder = new StringBuilder();
        // The list is read back from the adapter, so the selections are whatever the adapter's
        // items hold at tap time. Before the first load finishes, the list is null or empty and
        // the loop is skipped.
        List<AuditionCommentCategory> data = mvcHelper.getAdapter().getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                List<AuditionCommentCategory.SelectionRespListBean> selectionRespList = data.get(i).getSelectionRespList();
                if (selectionRespList != null && selectionRespList.size() > 0) {
                    // only the first selected option of each category is taken
                    for (AuditionCommentCategory.SelectionRespListBean selectionRespListBean : selectionRespList) {
                        if (selectionRespListBean.isSelect()) {
                            stringBuilder.append(selectionRespListBean.getCommentSelectionName());
                            stringBuilder.append(";");
                            break;
                        }

                    }
                }

            }
        }
        String content = etContent.getText().toString();
        // Typed text goes after the last separator without one of its own. Empty input is skipped
        // through StringUtils.isEmpty.
        if (!StringUtils.isEmpty(content)) {
            stringBuilder.append(content);
        }
        // Falls back to 0 when the extra is missing. TeacherDetailActivity fills it from its
        // loaded TeacherEntity.
        int storeTeacherId = getIntent().getIntExtra("storeTeacherId", 0);
        // The wait indicator is dismissed in both doSuccess and doFailed, so every outcome of the
        // request clears it.
        showWaitting();
        new HttpApiModel().teacherComment(stringBuilder.toString(), storeTeacherId, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String s) {
                dismissWaitting();
                T.showToast(TeacherCommentActivity.this, s);
                // The event carries no data; subscribers simply reload their comment list.
                TeacherCommentEvent teacherCommentEvent = new TeacherCommentEvent();
                EventBus.getDefault().post(teacherCommentEvent);
                // The screen finishes only on success. On failure it stays open with the
                // selections and text intact, so the user can retry.
                finish();
            }

            @Override
            public void doFailed(String error) {
                dismissWaitting();
                T.showToast(TeacherCommentActivity.this, error);
            }
        });
    }
}
