/*
 * Shows one submitted error report: its type, review status, title, text, first picture and a card
 * for the store or course it concerns. The report ID arrives as an Intent extra and is handed to
 * `InfoErrorDetailDataSource`. A swipe-refresh `MVCHelper` loads the report and passes the single
 * entity to the inner adapter, which writes it straight into the activity's bound views. The
 * helper must be destroyed with the activity.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solleza.common.util.Util;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.base.BaseDataAdapter;
import com.cydavan.mall.entity.CourseEntity;
import com.cydavan.mall.entity.InfoErrorEntity;
import com.cydavan.mall.entity.PicEntity;
import com.cydavan.mall.entity.StoreDetailEntity;
import com.cydavan.mall.model.dataSource.InfoErrorDetailDataSource;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.List;

import org.kymjs.kjframe.utils.StringUtils;

/**
 * 信息细纠错详情
 */
public class InfoErrorDetaiActivity extends BaseActivity {

    private int infoErrorId;

    @BindView(R.id.iv_dian)
    ImageView ivDian;

    @BindView(R.id.iv_store_pic)
    ImageView ivStorePic;

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;

    @BindView(R.id.tv_jigou)
    TextView tvJigou;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_error_title)
    TextView tvErrorTitle;

    @BindView(R.id.tv_error_info)
    TextView tvErrorInfo;

    @BindView(R.id.iv_error_pic)
    ImageView ivErrorPic;

    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;

    private MVCHelper<InfoErrorEntity> mvcHelper;

    @Override
    protected int setLayout() {
        return R.layout.activity_xin_xi_jiu_cuo2;
    }

    @Override
    protected void initViewAndData() {
        // A missing extra yields 0, which is still passed to the data source as the ID.
        infoErrorId = getIntent().getIntExtra("infoErrorId",0);
        SwipeRefreshLayout pullToRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        ILoadViewFactory loadViewFactory = createLoadView();
        // The load and load-more views both come from the same factory supplied by the base
        // activity.
        mvcHelper = new MVCSwipeRefreshHelper<>(pullToRefreshLayout, loadViewFactory.madeLoadView(), loadViewFactory.madeLoadMoreView());
        mvcHelper.setDataSource(new InfoErrorDetailDataSource(infoErrorId));
        mvcHelper.setAdapter(new InfoErrorAdapter());
        mvcHelper.setAutoLoadMore(true);
        // The refresh starts the first load; the views stay empty until the adapter's `notify`
        // runs.
        mvcHelper.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvcHelper.destory();
    }

    @Override
    protected String setTitle() {
        return "信息纠错";
    }

    /**
     * The adapter holds no list. Each load delivers one entity, and `notify` overwrites the
     * screen's views with it.
     */
    private class InfoErrorAdapter extends BaseDataAdapter<InfoErrorEntity> {

        @Override
        protected void notify(InfoErrorEntity infoErrorEntity, boolean isReload) {
            // Type codes other than STORE or COURSE leave the type label empty.
            int type = infoErrorEntity.getErrorType();
            String typeStr = "";
            if(type == InfoErrorEntity.InfoErrorType.STORE.intValue()){
                typeStr = "机构纠错";
            }else if(type == InfoErrorEntity.InfoErrorType.COURSE.intValue()){
                typeStr = "内容纠错";
            }

            tvType.setText(typeStr);

            String statusStr = "";
            Integer status = infoErrorEntity.getAuditStatus();
            // A null status gives empty status text and leaves the text colour unchanged. Codes
            // other than 0, 1 and 2 also give empty text.
            if(status != null){
                //审核状态（0待审核、1已审核、2未通过）
                int statusInt = status;
                if(statusInt == 0){
                    tvStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    statusStr = "待审核";
                }else if(statusInt == 1){
                    // Approved reports show the server-supplied reward text after "已审核，".
                    String rewardStr = infoErrorEntity.getRewardStr();
                    statusStr = "已审核，" + rewardStr;
                    tvStatus.setTextColor(getResources().getColor(R.color.text_normal));
                }else if(statusInt == 2){
                    tvStatus.setTextColor(getResources().getColor(R.color.text_normal));
                    statusStr = "审核不通过";
                }
            }
            tvStatus.setText(statusStr);

            tvErrorTitle.setText(infoErrorEntity.getErrorTitle());
            tvErrorInfo.setText(infoErrorEntity.getErrorContent());

            List<PicEntity> picList = infoErrorEntity.getPicList();
            if(picList != null && picList.size() > 0){
                // Only the first picture entry is read. Its string has its first and last
                // characters dropped, is split on commas, and the first piece is shown. For
                // example, "[a.jpg,b.jpg]" becomes "a.jpg,b.jpg" and then "a.jpg". The string
                // needs at least two characters for the substring step.
                String picStr = picList.get(0).getPicture();
                if(!StringUtils.isEmpty(picStr)){
                    String sPic = picStr.substring(1,picStr.length()-1);
                    String[] sPicArray = sPic.split(",");
                    if(sPicArray != null && sPicArray.length > 0){
                        ImageLoader.display(sPicArray[0], ivErrorPic, InfoErrorDetaiActivity.this);
                        // Tapping the picture opens the gallery with the same first URL that was
                        // displayed.
                        ivErrorPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PhotoBrowserActivity.goToGallery(InfoErrorDetaiActivity.this,ivErrorPic,sPicArray[0]);
                            }
                        });
                    }
                }
            }

            StoreDetailEntity wlStore = infoErrorEntity.getWlStore();
            CourseEntity wlStoreCourse = infoErrorEntity.getWlStoreCourse();
            // The card shows the store or the course depending on the error type. If the matching
            // nested object is null, the card views keep whatever they held before.
            int errorType = infoErrorEntity.getErrorType();
            if(errorType == InfoErrorEntity.InfoErrorType.STORE.intValue()){
                if(wlStore != null){
                    ImageLoader.display(wlStore.getStoreLogo(),ivStorePic,InfoErrorDetaiActivity.this);
                    tvCourseName.setText(wlStore.getStoreName());
                    // Both branches hide `tvJigou` and `ivDian`, so the card never shows them for
                    // a report.
                    tvJigou.setVisibility(View.GONE);
                    ivDian.setVisibility(View.GONE);
                    // The subtitle is the address followed by a separator, then the listening rate
                    // if it is above 0. Address "X" with rate 85 gives "X  |  试听成功率85%". Rate 0
                    // leaves "X  |  ", and an empty address with rate 0 gives "".
                    StringBuilder sb = new StringBuilder();
                    if(!StringUtils.isEmpty(wlStore.getAddress1())){
                        sb.append(wlStore.getAddress1()).append("  |  ");
                    }
                    int rate = wlStore.getAuditionsRate();
                    if(rate > 0){
                        sb.append("试听成功率").append(rate).append("%");
                    }
                    tvSubTitle.setText(sb.toString());
                    tvPrice.setText(Util.transPrice("" + wlStore.getMinPrice()) + "起");
                }
            }else if(errorType == InfoErrorEntity.InfoErrorType.COURSE.intValue()){
                if(wlStoreCourse != null){
                    ImageLoader.display(wlStoreCourse.getCourseLogo(),ivStorePic,InfoErrorDetaiActivity.this);
                    tvJigou.setVisibility(View.GONE);
                    ivDian.setVisibility(View.GONE);
                    tvCourseName.setText(wlStoreCourse.getTitle());
                    // Category and age range are always written, with the rate appended only when
                    // positive. "Art", ages 3–6 and rate 90 give "Art  |  适龄3-6岁  |  试听成功率90%".
                    StringBuilder sb = new StringBuilder();
                    sb.append(wlStoreCourse.getCategoryName()).append("  |  ")
                            .append("适龄").append(wlStoreCourse.getAgeMin()).append("-").append(wlStoreCourse.getAgeMax()).append("岁");
                    int rate = wlStoreCourse.getAuditionsRate();
                    if(rate >0){
                        sb.append("  |  ").append("试听成功率").append(rate).append("%");
                    }
                    tvSubTitle.setText(sb.toString());
                    tvPrice.setText(Util.transPrice(Integer.valueOf(wlStoreCourse.getStartPrice())) + "起");
                }
            }
        }
    }
}
