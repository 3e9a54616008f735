/*
 * Collects the number of lessons, price and description for a course transfer and submits them as
 * a CourseTransferAddRequest. The course name and order number arrive as intent extras. Checks run
 * top to bottom and stop at the first failing field with a toast. Only when all pass is the
 * request sent behind a waiting dialog, and the screen closes on success.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.request.CourseTransferAddRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.T;

import org.kymjs.kjframe.utils.StringUtils;

public class FaBuZhuanRangActivity extends BaseActivity {
    @BindView(R.id.tv_kcname)
    TextView tvKcname;
    @BindView(R.id.et_times)
    EditText etTimes;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_detail)
    EditText etDetail;


    @Override
    protected int setLayout() {
        return R.layout.activity_fa_bu_zhuan_rang;
    }

    @Override
    protected String setTitle() {
        return "发布转让";
    }

    @Override
    protected void initViewAndData() {
        tvMenu.setText("发布");
        tvMenu.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvMenu.setVisibility(View.VISIBLE);
        Intent intent =  getIntent();
        // The course name is only displayed. The order number is read from the intent at submit
        // time.
        tvKcname.setText(intent.getStringExtra("courseName"));
    }


    @OnClick(R.id.tv_menu)
    public void onViewClick() {
        String transferNumStr = etTimes.getText().toString();
        if (StringUtils.isEmpty(transferNumStr)) {
            T.showToast(this, "请输入转让课时");
            return;
        }

        // Integer.valueOf throws on non-digits or on values beyond int range, and that is reported
        // as a format error. Any value that parses, including zero or a negative number, passes.
        int transferNum = 0;
        try {
            transferNum = Integer.valueOf(transferNumStr);
        } catch (Exception e) {
            T.showToast(this, "转让课时格式错误");
            return;
        }


        String transferPriceStr = etPrice.getText().toString();
        if (StringUtils.isEmpty(transferPriceStr)) {
            T.showToast(this, "请输入转让价格");
            return;
        }

        double transferPrice = 0;
        try {
            // Decimal text such as "12.5" parses. Text that is not a number is caught and
            // reported.
            transferPrice = Double.valueOf(transferPriceStr);
        } catch (Exception e) {
            T.showToast(this, "转让价格格式错误");
            return;
        }


        String transferDesc = etDetail.getText().toString();

        if (StringUtils.isEmpty(transferDesc)) {
            T.showToast(this, "请输入转让说明");
            return;
        }

        // Price goes in as whole cents. For example, 19.99 times 100 is 1998.9999999999998, which
        // rounds to 1999, whereas a plain int cast would give 1998.
        CourseTransferAddRequest courseTransferAddRequest = new CourseTransferAddRequest();
        Intent intent =  getIntent();
        // A missing orderNo extra leaves this null.
        courseTransferAddRequest.setOrderNo(intent.getStringExtra("orderNo"));
        courseTransferAddRequest.setTransferNum(transferNum);
        // price in cents, rounded to avoid floating point truncation
        courseTransferAddRequest.setTransferPrice((int) Math.round(transferPrice*100));


        courseTransferAddRequest.setTransferDesc(transferDesc);


        this.showWaitting();
        HttpApiModel httpApiModel = new HttpApiModel();
        // On success the server's message is toasted and the screen closes. On failure the form
        // stays filled so the user can retry.
        httpApiModel.courseTransferAdd(courseTransferAddRequest, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String result) {
                dismissWaitting();
                T.showToast(FaBuZhuanRangActivity.this,result);
                finish();
            }

            @Override
            public void doFailed(String err) {
                dismissWaitting();
                T.showToast(FaBuZhuanRangActivity.this,err);
            }
        });
    }

}
