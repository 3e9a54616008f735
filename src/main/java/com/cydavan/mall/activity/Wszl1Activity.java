/*
 * Runs the second step of a profile setup flow: it collects a name, a sex and a birthday and sends
 * them with userInfoEdit2. The birthday comes from a date picker that writes yyyy-MM-dd text into
 * tvBirth. confirm parses that same text back into epoch milliseconds. After a successful save the
 * user goes on to Wszl2Activity when the stored user's pwd is "0" or empty, and to MainActivity
 * otherwise. The tv_action click skips straight to Wszl2Activity.
 */
package com.cydavan.mall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.request.UserInfoEdit2;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.ActManager;
import com.cydavan.mall.util.T;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.dialog.DialogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class Wszl1Activity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb_nan)
    RadioButton rbNan;
    @BindView(R.id.rb_nv)
    RadioButton rbNv;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int setLayout() {
        return R.layout.activity_wszl1;
    }

    @Override
    protected void initViewAndData() {
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setText("跳过");
        tvMenu.setTextColor(getResources().getColor(R.color.text_money_red));
    }

    /**
     * tv_action acts as the skip step: it opens Wszl2Activity and finishes this screen, so going
     * back does not return here.
     */
    @OnClick({R.id.tv_birth, R.id.tv_confirm, R.id.tv_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_birth:
                showBirthdayPicker();
                break;
            case R.id.tv_action:
                startActivity(new Intent(this, Wszl2Activity.class));
                finish();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        String name = etName.getText().toString();
        // Sex defaults to 1, which is also what is sent when neither radio button is checked; 2 is
        // sent only for rb_nv.
        int sex = 1;
        switch (rgSex.getCheckedRadioButtonId()) {
            case R.id.rb_nan:
                sex = 1;
                break;
            case R.id.rb_nv:
                sex = 2;
                break;
        }
        String birthday = tvBirth.getText().toString();

        UserInfoEdit2 request = new UserInfoEdit2();
        request.setStudentName(name);
        request.setSex(String.valueOf(sex));

        // This pattern must match the one in showBirthdayPicker, since the parse below reads the
        // text that picker wrote.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(birthday);
            request.setStudentBirthday(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each callback dismisses this dialog, so either outcome closes it.
        Dialog dialog = DialogUtils.showWaiting(this);
        HttpApiModel apiModel = new HttpApiModel();
        apiModel.userInfoEdit2(request, new OnModelCallback() {
            @Override
            public void doSuccess(Object result) {
                dialog.dismiss();
                User user = UserManager.getInstance().getUser();
                if (user != null) {
                    User.YhUsersBean yhUsers = user.getYhUsers();
                    if (yhUsers != null) {
                        String pwd = yhUsers.getPwd();
                        // The flow goes to the password step only when a stored user with profile
                        // data exists and its pwd is "0" or empty. Every other case, including no
                        // stored user, falls through to MainActivity.
                        if ("0".equals(pwd) || StringUtils.isEmpty(pwd)) {
                            startActivity(new Intent(Wszl1Activity.this, Wszl2Activity.class));
                            return;
                        }
                    }
                }
                ActManager.getActManager().goToActivity(MainActivity.class);
            }

            @Override
            public void doFailed(String errorMsg) {
                dialog.dismiss();
                T.showToast(Wszl1Activity.this, errorMsg);
            }
        });
    }

    private void showBirthdayPicker() {
        // The picker shows only year, month and day columns, the first three flags of setType, and
        // isCyclic makes each column wrap around. A chosen date is written to tvBirth in a form
        // such as 1990-05-03.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvBirth.setText(sdf.format(date));
            }
        })
                .isCyclic(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年 ", "月 ", "日  ", "", "", "")
                .setSubmitColor(Color.argb(0XFF, 0x60, 0xA7, 0x05))
                .setCancelColor(Color.argb(0XFF, 0x60, 0xA7, 0x05))
                .build();

        pvTime.show();
    }

    @Override
    protected String setTitle() {
        return "完善资料";
    }
}
