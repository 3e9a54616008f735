/*
 * Shows a teacher how the reading of one class, or all of their classes together, compares with a
 * baseline, and lets them switch class, claim a teaching VIP card or open the appeal screen. The
 * class list and an optional start position arrive through the intent built by goIntent. loadData
 * creates the presenter and asks for comparison data for the current selection. The result comes
 * back through onGetTeacherClassCompareSuccess, which picks the reward or appeal panel from the
 * check string and draws a radar chart of the calculation values against a constant ring of 1.
 * mCheckedClass is the shared selection state: null means all classes, and both the class dialog
 * and the receive-VIP button read or change it.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.TeacherClassCompare;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.ITeacherClassComparePresenter;
import com.cydavan.mall.presenter.impl.TeacherClassComparePresenter;
import com.cydavan.mall.view.iview.ITeacherClassCompareView;
import com.cydavan.mall.widget.wheelpicker.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherClassCompareActivity extends BaseActivity implements ITeacherClassCompareView {

    /**
     * Intent extra keys written by goIntent and read back in getIntentData, so both sides must use
     * these same constants.
     */
    private static final String EXTRA_CLASS_LIST = "extra_class_list";
    private static final String EXTRA_POSITION = "extra_position";

    @BindView(R.id.class_name)
    TextView mClassNameTv;
    @BindView(R.id.legend_one)
    TextView mLegendOneTv;
    @BindView(R.id.legend_two)
    TextView mLegendTwOTv;

    @BindView(R.id.radar_chart)
    RadarChart mRadarChart;

    @BindView(R.id.reading_summary_view)
    View mReadingSummaryV;
    @BindView(R.id.reading_summary)
    TextView mReadingSummaryTv;
    @BindView(R.id.appeal_view)
    View mAppealV;
    @BindView(R.id.appeal_desc)
    TextView mAppealDescTv;

    /**
     * Classes passed in by the caller; picker entries after the first map onto this list in the
     * same order.
     */
    private List<ClassInfo> mClassList;

    // 为 null 时表示所有班级
    private ClassInfo mCheckedClass;

    private ITeacherClassComparePresenter mPresenter;

    /**
     * Index into mClassList chosen by the caller; -1 means start with all classes.
     */
    private int position = -1;
    /**
     * Latest class picker dialog, held so its confirm button can dismiss it; it is replaced each
     * time the picker is opened.
     */
    private ApplicationDialog mChooseClassDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teacher_class_compare);
    }

    @Override
    protected boolean getIntentData() {
        // goIntent stores the list as a Serializable extra, hence the unchecked cast back to a
        // List.
        mClassList = (List<ClassInfo>) getIntent().getSerializableExtra(EXTRA_CLASS_LIST);
        position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        // Without the class list neither the picker nor a preset position can work, so the screen
        // closes and reports false instead of continuing.
        if (mClassList == null) {
            showToast("参数错误");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        initRadarChart();
    }

    @Override
    protected void loadData() {
        // The presenter must exist before selectTeacherClassCompare runs, since that query and the
        // later dialog and VIP requests all go through it.
        mPresenter = new TeacherClassComparePresenter(this);
        // -1 means no preset class, so the first query covers all classes; any other value must be
        // a valid index into mClassList.
        if (position == -1) {
            mCheckedClass = null;
            selectTeacherClassCompare();
        } else {
            mCheckedClass = mClassList.get(position);
            selectTeacherClassCompare();
        }
    }

    @OnClick({R.id.back, R.id.receive_vip, R.id.class_name_view, R.id.appeal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.receive_vip:
                // Claiming the card sends a classId, so it is refused while the all-classes view
                // is selected.
                if (mCheckedClass == null) {
                    showToast("请选择一个班级");
                    return;
                }
                teacherReceiveVip();
                break;
            case R.id.class_name_view:
                buildChooseClassDialog();
                break;
            case R.id.appeal:
                // 申诉
                startActivity(TeacherAppealActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetTeacherClassCompareSuccess(TeacherClassCompare data) {
        // Clearing the bindings sets the bound views to null, so a result that arrives after the
        // screen is torn down is dropped here.
        if (mReadingSummaryV == null) {
            return;
        }
        if (data == null) {
            return;
        }
        // Category names come from the keys of the class averages; this list's order fixes the
        // radar axis order and the label lookup in the chart formatter.
        List<String> mClassifyList = new ArrayList<>();
        if (data.getClassAvg() != null) {
            for (Map.Entry<String, Float> entry : data.getClassAvg().entrySet()) {
                mClassifyList.add(entry.getKey());
            }
        }
        List<String> mLargerClassifyList = new ArrayList<>();
        Map<String, String> mLargerClassifyPercentageMap = new HashMap<>();
        for (int i = 0; i < mClassifyList.size(); i++) {
            if (data.getClassAvg().get(mClassifyList.get(i)) > data.getCalculation().get(mClassifyList.get(i))) {
                mLargerClassifyList.add(mClassifyList.get(i));
            }
        }
        if (mLargerClassifyList.size() > 0) {
            for (int i = 0; i < mLargerClassifyList.size(); i++) {
                mLargerClassifyPercentageMap.put(mLargerClassifyList.get(i), ((int) (((data.getClassAvg().get(mLargerClassifyList.get(i)) -
                        data.getCalculation().get(mLargerClassifyList.get(i))) / (data.getCalculation().get(mLargerClassifyList.get(i)) == 0 ?
                        1 : data.getCalculation().get(mLargerClassifyList.get(i)))) * 100)) + "%");
            }
        }
        // check 的格式为 "达标人数/要求人数"
        if (!TextUtils.isEmpty(data.getCheck())) {
            // For example "12/10" gives success 12 and count 10, so the reward panel shows, while
            // "8/10" shows the appeal panel; whitespace around either number is trimmed before
            // parsing.
            String[] check = data.getCheck().split("/");
            if (check.length == 2) {
                int success = Integer.parseInt(check[0].trim());
                int count = Integer.parseInt(check[1].trim());
                if (success >= count) {
                    // 奖励200元教学VIP卡
                    mReadingSummaryV.setVisibility(View.VISIBLE);
                    mAppealV.setVisibility(View.GONE);
                    mReadingSummaryTv.setText(Html.fromHtml("<font color='#ff6501'>★</font>  你有" + success + "个学生超过了全国平均水平，特赠送您200元教学VIP卡。"));
                } else {
                    // 没有奖励，继续鼓励
                    mReadingSummaryV.setVisibility(View.GONE);
                    mAppealV.setVisibility(View.VISIBLE);
                    mAppealDescTv.setText(Html.fromHtml("<font color='#ff6501'>★</font>  您的班级仅有" + success + "个学生达到了平均阅读时长，至少" +
                            count + "人达到平均阅读时长，才能获得【教学VIP卡】。<br><font color='#ff6501'>★</font>  您可以为学生布置书单，以增加学生阅读量，并督促学生及时阅读。"));
                }
            } else {
                // A check value that does not split into exactly two parts hides both panels.
                mReadingSummaryV.setVisibility(View.GONE);
                mAppealV.setVisibility(View.GONE);
            }
        } else {
            // 申诉
            mReadingSummaryV.setVisibility(View.GONE);
            mAppealV.setVisibility(View.VISIBLE);
            mAppealDescTv.setText(Html.fromHtml("<font color='#ff6501'>★</font>  您创建的班级人数过少，认证未通过。如果想获得【教学VIP卡】资格，请增加学生人数。"));
        }
        // With no categories there is nothing to plot, so the chart keeps whatever it showed
        // before.
        if (mClassifyList.size() > 0) {
            setRadarChartData(mClassifyList, data);
        }
    }

    // 查询班级对比
    private void selectTeacherClassCompare() {
        // The title and both legend texts follow the selection: all classes versus one named
        // class.
        if (mCheckedClass == null) {
            mClassNameTv.setText("所有班级");
            mLegendOneTv.setText("我的班级平均值");
            mLegendTwOTv.setText("所有班级平均值");
        } else {
            mClassNameTv.setText(mCheckedClass.getClassName());
            mLegendOneTv.setText("本班平均值");
            mLegendTwOTv.setText("所有平均值");
        }
        // The all-classes query simply omits classId; userId always comes from saved preferences,
        // and values are sent as strings.
        Map<String, String> map = new HashMap<>();
        if (mCheckedClass != null) {
            map.put("classId", String.valueOf(mCheckedClass.getId()));
        }
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectTeacherClassCompare(map);
    }

    // 领取VIP
    private void teacherReceiveVip() {
        // Unlike the comparison query, this map carries the raw id values rather than strings;
        // onClick only calls this after checking mCheckedClass is not null.
        Map<String, Object> map = new HashMap<>();
        map.put("classId", mCheckedClass.getId());
        map.put("userId", SPreferencesUtil.getInstance().getUserId());
        mPresenter.teacherReceiveVip(map);
    }

    /**
     * Applies fixed chart styling once from initView; per-result axis range, labels and data are
     * set later by setRadarChartData.
     */
    private void initRadarChart() {
        mRadarChart.setBackgroundColor(Color.WHITE);
        mRadarChart.setRotationEnabled(false);
        mRadarChart.getDescription().setEnabled(false);
        mRadarChart.setWebLineWidth(1f);
        mRadarChart.setWebColor(getResources().getColor(R.color.color_9e9e9e));
        mRadarChart.setWebLineWidthInner(1f);
        mRadarChart.setWebColorInner(getResources().getColor(R.color.color_9e9e9e));
        mRadarChart.setWebAlpha(100);
        mRadarChart.animateXY(1400, 1400, Easing.EaseInOutQuad);

        XAxis xAxis = mRadarChart.getXAxis();
        xAxis.setTextSize(14f);
        xAxis.setTextColor(getResources().getColor(R.color.color_989898));

        Legend l = mRadarChart.getLegend();
        // The built-in legend is off because the two legend TextViews in the layout carry the
        // legend text instead.
        l.setEnabled(false);

        YAxis yAxis = mRadarChart.getYAxis();
        // Hides value labels on the radial axis so only the web and category names show.
        yAxis.setDrawLabels(false);
        mRadarChart.setRotationAngle(60f);
    }

    private void setRadarChartData(List<String> mClassifyList, TeacherClassCompare data) {
        // The radial axis runs from 0 to the largest calculation value rounded up; values 0.8, 1.3
        // and 2.1 give a maximum of 3.
        float max = 0;
        for (int i = 0; i < mClassifyList.size(); i++) {
            if (data.getCalculation().get(mClassifyList.get(i)) > max) {
                max = data.getCalculation().get(mClassifyList.get(i));
            }
        }
        YAxis yAxis = mRadarChart.getYAxis();
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum((float) Math.ceil(max));

        XAxis xAxis = mRadarChart.getXAxis();
        // Axis labels append each category's calculation value as a percentage above or below 1:
        // 1.25 gives "+25%" and 0.5 gives "-50%". Positions outside the category range fall back
        // to the raw number.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0 && value <= mClassifyList.size() - 1) {
                    int index = (int) value;
                    float ratioAboveBase = data.getCalculation().get(mClassifyList.get(index)) - 1;
                    int percent = (int)(100 * ratioAboveBase);
                    // Positive percentages get an explicit plus sign; negative ones already carry
                    // their minus, and zero shows as "0%".
                    return mClassifyList.get(index) + (percent > 0 ? "+" + percent : percent) + "%";
                }
                return String.valueOf(value);
            }
        });

        ArrayList<RadarEntry> entries = new ArrayList<>();
        ArrayList<RadarEntry> classAvg = new ArrayList<>();

        // Each category adds one point to each data set at the same index, so both polygons share
        // the same axes.
        for (int i = 0; i < mClassifyList.size(); i++) {
            RadarEntry rEntry = new RadarEntry(data.getCalculation().get(mClassifyList.get(i)));
            entries.add(rEntry);
            // The second set is a constant 1 on every axis, the baseline the first set is compared
            // against.
            rEntry = new RadarEntry(1);
            classAvg.add(rEntry);
        }

        RadarDataSet set = new RadarDataSet(entries, "读者阅读值");
        set.setColor(getResources().getColor(R.color.color_22ffcc33));
        set.setFillColor(getResources().getColor(R.color.color_22ffcc33));
        set.setDrawFilled(true);
        set.setFillAlpha(80);
        set.setLineWidth(2f);
        set.setDrawHighlightCircleEnabled(false);
        set.setDrawHighlightIndicators(false);

        // The baseline ring is drawn as an unfilled orange outline over the filled first set.
        RadarDataSet set1 = new RadarDataSet(classAvg, "全班平均值");
        set1.setColor(getResources().getColor(R.color.color_ff6501));
        set1.setFillColor(getResources().getColor(R.color.color_ff6501));
        set1.setDrawFilled(false);
        set1.setFillAlpha(60);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set);
        sets.add(set1);

        RadarData mRealData = new RadarData(sets);
        mRealData.setValueTextSize(8f);
        // Point values are hidden, so the text size and colour only matter if drawing is turned
        // back on.
        mRealData.setDrawValues(false);
        mRealData.setValueTextColor(Color.WHITE);

        mRadarChart.setData(mRealData);
        mRadarChart.invalidate();
    }

    /**
     * Builds a fresh bottom dialog each time, with "所有班级" first and then each class name in list
     * order.
     */
    private void buildChooseClassDialog() {
        final List<String> mClassNameList = new ArrayList<>();
        mClassNameList.add("所有班级");
        for (int i = 0; i < mClassList.size(); i++) {
            mClassNameList.add(mClassList.get(i).getClassName());
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_choose_class, null);
        final WheelPicker classPicker = (WheelPicker) viewById(view, R.id.age_type_picker);
        classPicker.setData(mClassNameList);
        viewById(view, R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChooseClassDialog != null) {
                    mChooseClassDialog.dismiss();
                }
                // Choosing the first entry returns to the all-classes view; either branch reruns
                // the query with the new selection.
                if (TextUtils.equals("所有班级", mClassNameList.get(classPicker.getCurrentItemPosition()))) {
                    mCheckedClass = null;
                    selectTeacherClassCompare();
                } else {
                    // 第一项为"所有班级"，因此下标需减一
                    mCheckedClass = mClassList.get(classPicker.getCurrentItemPosition() - 1);
                    selectTeacherClassCompare();
                }
            }
        });
        // The field is assigned only after the confirm listener is attached, but the listener
        // reads it on click, by which time it is set.
        mChooseClassDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true).fromBottom(true)
                .show();
    }

    /**
     * Opens the screen on all classes by passing position -1.
     */
    public static final void goIntent(Context context, List<ClassInfo> mClassInfoList) {
        goIntent(context, mClassInfoList, -1);
    }

    public static final void goIntent(Context context, List<ClassInfo> mClassInfoList, int position) {
        Intent intent = new Intent(context, TeacherClassCompareActivity.class);
        // The list and its elements must be serializable for the extra to be written.
        intent.putExtra(EXTRA_CLASS_LIST, (Serializable) mClassInfoList);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }
}
