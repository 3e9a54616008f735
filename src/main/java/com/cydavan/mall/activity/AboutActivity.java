/*
 * Shows the About screen, opens the service-agreement and privacy-policy pages, and checks for a
 * newer app release. A tap on the version row calls getNewVersion, which fetches the release info
 * into the newAppVersion map. showConfirmDialog then reads that same map, so it must run only
 * after a successful fetch. A newer release gets a dialog with its details and a download button;
 * otherwise a toast shows both version codes.
 */
package com.cydavan.mall.activity;

import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.DictManager;
import com.cydavan.mall.util.UIUtil;
import com.cydavan.mall.widget.dialog.AlertDialog;

import java.util.Map;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_comment)
    RelativeLayout llComment;
    @BindView(R.id.ll_check_version)
    RelativeLayout llCheckVersion;

    /**
     * Release info from the last successful fetch, read by the keys version, vname, description,
     * updateTime, appSize and downloadLink; null until a fetch succeeds.
     */
    private Map newAppVersion;

    @Override
    protected void initViewAndData() {
        // The comment row starts hidden, and nothing in this class shows it again.
        llComment.setVisibility(View.GONE);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @OnClick({R.id.ll_check_version, R.id.tv_yszc, R.id.tv_fwxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fwxy:
                //服务协议
                UIUtil.openWebURL(this, DictManager.getProtocolUrl() + "CUSTOMER_SERVICE_PROTOCOL");
                break;
            case R.id.tv_yszc:
                //隐私政策
                UIUtil.openWebURL(this, DictManager.getProtocolUrl() + "CUSTOMER_SERVICE_PRIVACY_PROTOCOL");
                break;
            case R.id.ll_check_version:
                //检查更新
                getNewVersion();
                break;
            default:
                break;
        }
    }

    private void getNewVersion() {
        new HttpApiModel().viewAppVersion(new OnModelCallback<Map>() {
            @Override
            public void doSuccess(Map obj) {
                newAppVersion = obj;
                // Both codes are compared as integers: a server version of 12 against an installed
                // 11 opens the update dialog, while 11 against 11 shows the up-to-date toast with
                // both values.
                int newVersionCode = Integer.parseInt(newAppVersion.get("version").toString());
                // getAppVersionCode returns a string here, so it is parsed before the comparison.
                int appVersionCode = Integer.parseInt(com.solleza.common.util.Util.getAppVersionCode(AboutActivity.this));
                if (newVersionCode > appVersionCode) {
                    //检查到新的版本
                    showConfirmDialog();
                } else {
                    com.cydavan.mall.util.T.showToast(AboutActivity.this, "当前为最新版本，发布版本：" + newAppVersion.get("version").toString() + "，当前版本：" + com.solleza.common.util.Util.getAppVersionCode(AboutActivity.this));
                }
            }

            @Override
            public void doFailed(String error) {
            }
        });
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a download link, tapping update opens nothing.
                Object downloadLink = newAppVersion.get("downloadLink");
                if (downloadLink != null)
                    UIUtil.openWebURL2(AboutActivity.this, downloadLink.toString());
            }
        });

        // The negative button has no action of its own.
        builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setTitle("有新的版本");

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_service, null);
        builder.setContentView(view);
        final com.cydavan.mall.widget.dialog.AlertDialog alertDialog = builder.create();

        TextView tvContent = view.findViewById(R.id.message);
        tvContent.setVisibility(View.VISIBLE);
        // updateTime is parsed as a long and formatted as date and time by Util.secondeToTime;
        // appSize is shown as it comes, with MB appended.
        tvContent.setText("版本名称：" + newAppVersion.get("vname") + "\n版本号：" + newAppVersion.get("version")+"\n更新内容："+newAppVersion.get("description")+"\n发布日期："+ Util.secondeToTime(Long.parseLong(newAppVersion.get("updateTime").toString()),"yyyy-MM-dd HH:mm:ss")+"\n文件大小："+newAppVersion.get("appSize")+"MB");
        tvContent.setGravity(Gravity.LEFT);
        // LinkMovementMethod makes any links in the release text tappable.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());


        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    @Override
    protected String setTitle() {
        return "关于";
    }
}
