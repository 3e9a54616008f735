/*
 * Compares a student's reading across categories with the class, one class at a time, picked from
 * a list passed in the intent. The screen first shows a summary with every figure at zero, then
 * loadData requests the comparison for the default class. The presenter's success callback
 * rebuilds the HTML summary and the radar chart from the returned per-category ratios. The chart
 * draws each ratio as the class-average series against a reader series fixed at 1, and the summary
 * reports ratios above 1 as the percentage the student leads by. Tapping the class name opens a
 * wheel picker that reloads the comparison for the chosen class.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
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
import com.cydavan.mall.bean.StudentClassCompareInfo;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.IStudentClassComparePresenter;
import com.cydavan.mall.presenter.impl.StudentClassComparePresenter;
import com.cydavan.mall.view.iview.IStudentClassCompareView;
import com.cydavan.mall.widget.wheelpicker.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StudentClassCompareActivity extends BaseActivity implements IStudentClassCompareView {

    private static final String EXTRA_CLASS_LIST = "extra_class_list";
    private static final String EXTRA_DEFAULT_CHECK = "extra_default_check";
    /**
     * Non-empty once getIntentData passes; its order also indexes the picker in
     * buildChooseClassDialog.
     */
    private List<ClassInfo> mClassList;
    /**
     * Index into mClassList of the class that is loaded first.
     */
    private int mDefaultCheckedIndex = 0;
    private ApplicationDialog mChooseClassDialog;
    @BindView(R.id.radar_chart)RadarChart mRadarChart;
    @BindView(R.id.reading_summary)TextView mReadingSummaryTv;
    @BindView(R.id.class_name)TextView mClassNameTv;
    private IStudentClassComparePresenter mPresenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_student_class_compare);
    }

    @Override
    protected boolean getIntentData() {
        // An unchecked cast of the serialized list; a null or empty list finishes the activity
        // with a parameter-error toast.
        mClassList = (List<ClassInfo>) getIntent().getSerializableExtra(EXTRA_CLASS_LIST);
        mDefaultCheckedIndex =  getIntent().getIntExtra(EXTRA_DEFAULT_CHECK, 0);
        if (mClassList == null || mClassList.size() == 0){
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
        // Placeholder with every figure at zero, shown until the first comparison arrives; it uses
        // the same star-and-highlight markup that the success callback builds.
        mReadingSummaryTv.setText(Html.fromHtml("<font color='#FFF707'>★</font>" + "  本月您已阅读" + "<font color='#FFF707'><big><big>0</big></big></font>" + "本书，阅读量超过全班同龄小朋友" + "<font color='#FFF707'><big><big>0</big></big></font>" + "人。<br>" + "<font color='#FFF707'>★</font>" + "  其中情商、百科、英语、传统、艺术、想象方面分别领先" +
                "<font color='#FFF707'><big><big>0%</big></big></font>、<font color='#FFF707'><big><big>0%</big></big></font>、<font color='#FFF707'><big><big>0%</big></big></font>、<font color='#FFF707'><big><big>0%</big></big></font>、<font color='#FFF707'><big><big>0%</big></big></font>和<font color='#FFF707'><big><big>0%</big></big></font>" +
                "，太棒了！"));

        initRadarChart();
    }

    @Override
    protected void loadData() {
        mPresenter = new StudentClassComparePresenter(this);
        // The presenter must exist before the first request, which loads the class at the default
        // index.
        selectStudentClassCompare(mClassList.get(mDefaultCheckedIndex));
    }

    @OnClick({R.id.back, R.id.class_name_view})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:finish();break;
            case R.id.class_name_view:buildChooseClassDialog();break;
        }
    }

    @Override
    public void onGetStudentClassCompareSuccess(StudentClassCompareInfo info) {
        // A null result leaves the previous summary and chart in place.
        if (info == null)return;
        List<String> classifyList =new ArrayList<>();
        // Categories are the keys of the student's map, and that map's iteration order fixes both
        // the chart axes and the label indexes.
        if (info.getMy() != null){
            for (Map.Entry<String, Integer> entry : info.getMy().entrySet()){
                classifyList.add(entry.getKey());
            }
        }
        List<String> extraClassifyList = new ArrayList<>();
        Map<String, String> extraPercentMap = new HashMap<>();
        // Keeps only the categories whose ratio is above 1.
        for (int i = 0; i < classifyList.size(); i++) {
            if ( info.getCalculation().get(classifyList.get(i)) > 1){
                extraClassifyList.add(classifyList.get(i));
            }
        }
        if (extraClassifyList.size() > 0){
            for (int i = 0; i < extraClassifyList.size(); i++) {
                // The lead is the excess over 1 as a whole percentage, truncated: a ratio of 1.25
                // gives (int)(0.25 * 100) = 25, stored as "25%".
                extraPercentMap.put(extraClassifyList.get(i), (int)((info.getCalculation().get(extraClassifyList.get(i)) - 1) * 100) +"%");
            }
        }

        // The first sentence always appears, with the read count and ranking; the second appears
        // only when at least one category leads.
        StringBuffer sb = new StringBuffer();
        sb.append( "<font color='#FFF707'>★</font>"+"  本月您已阅读"+"<font color='#FFF707'><big><big>" + info.getReadCount() + "</big></big></font>"+"本书，阅读量超过全班同龄小朋友"+"<font color='#FFF707'><big><big>"+info.getRanking()+"</big></big></font>"+"人。");
        if (extraPercentMap.size() > 0){
            sb.append("<br>");
            sb.append( "<font color='#FFF707'>★</font>");
            sb.append("  其中");
            // Both loops walk the same unchanged key set, so the nth name lines up with the nth
            // percentage; one lead takes the singular wording and several take the "respectively"
            // form.
            Set<String> keySet = extraPercentMap.keySet();
            int index = 0;
            for (String key : keySet){
                if (index++ > 0) sb.append("、");
                sb.append(key);
            }
            if (extraPercentMap.size() == 1)sb.append("方面领先");
            else sb.append("方面分别领先");
            index = 0;
            for (String key : keySet){
                if (index++ > 0) sb.append("、");
                sb.append("<font color='#FFF707'><big><big>"+extraPercentMap.get(key)+"</big></big></font>");
            }
            sb.append("，太棒了！");
        }
        mReadingSummaryTv.setText(Html.fromHtml(sb.toString()));
        // With no categories, the chart keeps whatever it showed before.
        if (classifyList.size() > 0)setRadarChartData(classifyList, info);
    }

    private void selectStudentClassCompare(ClassInfo item){
        // The class name changes at once, before the result comes back.
        mClassNameTv.setText(item.getClassName());
        Map<String, String> map = new HashMap<>();
        map.put("classId",String.valueOf(item.getClassId()));
        map.put("userId",String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectStudentClassCompare(map);
    }

    /**
     * Sets fixed styling only; data arrives later through setRadarChartData. Touch rotation is off
     * and the start angle is fixed at 60 degrees.
     */
    private void initRadarChart(){
        mRadarChart.setBackgroundColor(Color.WHITE);
        mRadarChart.setRotationEnabled(false);

        // no description text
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

        Legend legend = mRadarChart.getLegend();
        legend.setEnabled(false);

        YAxis yAxis =  mRadarChart.getYAxis();
        // The y axis only scales the polygons, so its labels are hidden.
        yAxis.setDrawLabels(false);
        mRadarChart.setRotationAngle(60f);
    }

    private void setRadarChartData(final List<String> mClassifyList, final StudentClassCompareInfo data){
        // The axis top is the largest ratio rounded up: ratios 0.8, 1.3 and 1.1 give max 1.3 and
        // an axis from 0 to 2, so the reader ring at 1 sits halfway out.
        float max = 0;
        for (int i = 0; i < mClassifyList.size(); i++) {
            if (data.getCalculation().get(mClassifyList.get(i)) > max)max = data.getCalculation().get(mClassifyList.get(i));
        }
        YAxis yAxis =  mRadarChart.getYAxis();
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum((float) Math.ceil(max));
        mRadarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // value is the category index on the x axis; the label appends the rounded
                // difference from 1 in percent, so 1.25 gives name+25%, 0.9 gives name-10% (the
                // negative number carries its own sign) and exactly 1 gives name0%. Out-of-range
                // values fall back to the raw number.
                if (value >= 0 && value <= mClassifyList.size() - 1){
                    int extra = Math.round((data.getCalculation().get(mClassifyList.get((int)value)) - 1) * 100);
                    return  mClassifyList.get((int)value) + (extra > 0 ? "+"+extra : extra)+"%";
                }
                return String.valueOf(value);
            }
        });

        ArrayList<RadarEntry> classEntries = new ArrayList<>();
        ArrayList<RadarEntry> readerEntries = new ArrayList<>();
        // One entry per category, in list order: the class series at its ratio and the reader
        // series fixed at 1 as the reference ring.
        for (int i = 0; i < mClassifyList.size(); i++) {
            classEntries.add(new RadarEntry((data.getCalculation().get(mClassifyList.get(i)))));
            readerEntries.add(new RadarEntry(1));
        }

        RadarDataSet classSet = new RadarDataSet(classEntries, "本班平均值");
        classSet.setColor(getResources().getColor(R.color.color_22ffcc33));
        classSet.setFillColor(getResources().getColor(R.color.color_22ffcc33));
        classSet.setDrawFilled(true);
        classSet.setFillAlpha(80);
        classSet.setLineWidth(2f);
        classSet.setDrawHighlightCircleEnabled(false);
        classSet.setDrawHighlightIndicators(false);

        RadarDataSet readerSet = new RadarDataSet(readerEntries, "读者阅读值");
        readerSet.setColor(getResources().getColor(R.color.color_ff6501));
        readerSet.setFillColor(getResources().getColor(R.color.color_ff6501));
        // Only the class polygon is filled; the reader set is drawn as an outline.
        readerSet.setDrawFilled(false);
        readerSet.setFillAlpha(60);
        readerSet.setLineWidth(2f);
        readerSet.setDrawHighlightCircleEnabled(false);
        readerSet.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(classSet);
        sets.add(readerSet);

        RadarData radarData = new RadarData(sets);
        radarData.setValueTextSize(8f);
        radarData.setDrawValues(false);
        radarData.setValueTextColor(Color.WHITE);
        // 设置图表数据源
        mRadarChart.setData(radarData);
        mRadarChart.invalidate();
    }

    private void buildChooseClassDialog(){
        // Names are collected in mClassList order, so the picker's current position indexes
        // mClassList directly.
        final List<String> classNameList = new ArrayList<>();
        for (int i = 0; i < mClassList.size(); i++) {
            classNameList.add(mClassList.get(i).getClassName());
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_choose_class, null);
        final WheelPicker classPicker = viewById(view, R.id.age_type_picker);
        classPicker.setData(classNameList);
        viewById(view, R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog, then reloads the comparison for the picked class.
                if (mChooseClassDialog != null)mChooseClassDialog.dismiss();
                selectStudentClassCompare(mClassList.get(classPicker.getCurrentItemPosition()));
            }
        });
        // A new dialog is built on each tap and the field points at the latest one; it can be
        // cancelled and opens from the bottom.
        mChooseClassDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }

    /**
     * classList is cast to Serializable for the extra, so the list passed in must be a
     * serializable implementation or the cast throws ClassCastException.
     */
    public static void goIntent(Context context, List<ClassInfo> classList, int defaultCheck){
        Intent intent = new Intent(context, StudentClassCompareActivity.class);
        intent.putExtra(EXTRA_CLASS_LIST, (Serializable) classList);
        intent.putExtra(EXTRA_DEFAULT_CHECK, defaultCheck);
        context.startActivity(intent);
    }
}
