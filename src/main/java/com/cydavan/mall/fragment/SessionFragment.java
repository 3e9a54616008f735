/*
 * Message screen built on the IM UI kit's SessionPanel, with two header rows above it. The system
 * row opens SysMessageActivity, and the service row opens a web page whose username is the current
 * user's phone. Tapping a session opens a group chat or a one-to-one chat for that session's peer.
 */
package com.cydavan.mall.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.tencent.qcloud.uikit.business.session.view.SessionPanel;
import com.tencent.qcloud.uikit.business.session.view.wedgit.SessionClickListener;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.SysMessageActivity;
import com.cydavan.mall.base.BaseFragment;
import com.cydavan.mall.im.activity.ChatActivity;
import com.cydavan.mall.util.UIUtil;
import com.cydavan.mall.util.UserManager;

public class SessionFragment extends BaseFragment implements SessionClickListener {

    @BindView(R.id.session_panel)
    SessionPanel sessionPanel;

    @BindView(R.id.layout_sys_message)
    LinearLayout layoutSysMessage;

    @BindView(R.id.tv_sys_info_title)
    TextView tvSysInfoTitle;

    @BindView(R.id.tv_sys_info_time)
    TextView tvSysInfoTime;

    @BindView(R.id.tv_sys_info_content)
    TextView tvSysInfoContent;


    @BindView(R.id.layout_sys_service)
    LinearLayout layoutSysService;

    @BindView(R.id.tv_sys_service_title)
    TextView tvSysServiceTitle;

    @BindView(R.id.tv_sys_service_time)
    TextView tvSysServiceTime;

    @BindView(R.id.tv_sys_service_content)
    TextView tvSysServiceContent;



    @Override
    protected int setLayout() {
        return R.layout.fragment_session;
    }

    @Override
    protected String setTitle() {
        return "消息";
    }

    @Override
    protected void initViewAndData() {
        // The panel is initialised before the click listener is attached, and its toolbar is then
        // hidden because this fragment has its own title.
        sessionPanel.initDefault();
        sessionPanel.setSessionClick(this);
        sessionPanel.hiddenToolBar();

    }

    /**
     * 官方通知以及客服
     * @param view
     */
    @OnClick({R.id.layout_sys_message, R.id.layout_sys_service})
    public void onViewClick(View view) {
        switch (view.getId()){
            // 多中心通知
            case R.id.layout_sys_message:
                startActivity(new Intent(getContext(), SysMessageActivity.class));
                break;
            // 客服
            case R.id.layout_sys_service:
                // Assumes a logged-in user with a phone number; each call in this chain must
                // return non-null.
                String mobileNum = UserManager.getInstance().getUser().getYhUsers().getPhone();
                // This is a fixed query pair, already percent-encoded, and it is appended
                // unchanged.
                String param = "from=%E5%A8%81%E6%96%AF%E5%88%A9%E7%8E%8B%E5%9B%BDApp%E5%AE%89%E5%8D%93%E7%AB%AF";
                // Example: a phone of 123 yields username=123, followed by an ampersand and the
                // fixed pair.
                String url = "https://support.example/?username=" + mobileNum + "&" + param;
                UIUtil.showWebView(getActivity(), url);
                break;
        }
    }

    @Override
    public void onSessionClick(SessionInfo session) {
        //跳转到聊天界面
        if (session.isGroup()) {
            ChatActivity.startGroupChat(getActivity(), session.getPeer());
        } else {
            ChatActivity.startC2CChat(getActivity(), session.getPeer());
        }
    }
}
