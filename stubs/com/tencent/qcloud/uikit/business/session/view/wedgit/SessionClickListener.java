// Stand-in for TUIKit (not served here): told which session of the panel was tapped.
package com.tencent.qcloud.uikit.business.session.view.wedgit;

import com.tencent.qcloud.uikit.business.session.model.SessionInfo;

public interface SessionClickListener {

    void onSessionClick(SessionInfo session);
}
