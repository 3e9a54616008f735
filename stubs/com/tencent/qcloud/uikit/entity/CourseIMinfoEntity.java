// Stand-in for TUIKit (not served here): the title and avatar the chat screen shows for a peer (kept in Hawk under the
// peer id by the app).
package com.tencent.qcloud.uikit.entity;

public class CourseIMinfoEntity {

    private String title;
    private String avatar;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
