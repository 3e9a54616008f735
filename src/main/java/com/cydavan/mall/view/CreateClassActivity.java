/*
 * Lets the user name a new class, asks the presenter to create it, and on success opens a share
 * dialog with an invitation link before moving on to the teacher's class list. The presenter is
 * created in loadData and reports back through onCreateClassSuccess, which this activity
 * implements as the view. The skip button simply closes the screen.
 */
package com.cydavan.mall.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.ICreateClassPresenter;
import com.cydavan.mall.presenter.impl.CreateClassPresenterImpl;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.view.iview.ICreateClassView;

import java.util.HashMap;
import java.util.Map;

public class CreateClassActivity extends BaseActivity implements ICreateClassView {
    @BindView(R.id.immersion_status_bar_view)
    View mStatusBarV;
    @BindView(R.id.class_input)
    EditText mClassInputEt;
    private ICreateClassPresenter mPresenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_class);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mStatusBarV)
                .init();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        mPresenter = new CreateClassPresenterImpl(this);
    }

    @OnClick({R.id.skip, R.id.create_share})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.skip:
                finish();
                break;
            case R.id.create_share:
                // An empty name is ignored without feedback, so no request is sent.
                if (TextUtils.isEmpty(mClassInputEt.getText())){
                    return;
                }
                createClass();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateClassSuccess(ClassInfo data) {
        // Without stored user info the success callback does nothing, and the screen stays open.
        if (SPreferencesUtil.getInstance().getUserinfo()!=null){
            // The invitation link carries the id the server returned for the new class, so each
            // class gets its own join link.
            String shareUrl = "https://books.shop.example/#/inviteClass?classId="+data.getId();

            ShareParams shareParams = new ShareParams();
            shareParams.setTitle("快来加入【"+data.getClassName()+"】");
            shareParams.setText("【"+ SPreferencesUtil.getInstance().getUserinfo().getNickName()+"】邀请你加入【"+data.getClassName()+"】，快来看看吧！");
            shareParams.setSinaText("【"+ SPreferencesUtil.getInstance().getUserinfo().getNickName()+"】邀请你加入【"+data.getClassName()+"】，快来看看吧！（分享自#示例商城#）"+shareUrl);
            shareParams.setImageUrl("https://res.shop.example/pbook/share_7.png");
            shareParams.setUrl(shareUrl);

            // The next screen opens and this one finishes only when the share dialog is dismissed,
            // whether or not anything was shared.
            ShareUtils.buildShareDialog(this, shareParams, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    startActivity(TeacherClassActivity.class);
                    CreateClassActivity.this.finish();
                }
            });
        }
    }

    private void createClass(){
        // The name is sent exactly as typed, untrimmed, under the key className, together with the
        // stored user id.
        Map<String,Object> params = new HashMap<>();
        params.put("className",mClassInputEt.getText().toString());
        params.put("userId", SPreferencesUtil.getInstance().getUserId());
        mPresenter.createClass(params);
    }
}
