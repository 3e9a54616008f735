/*
 * Keeps the app's login session and current location in one process-wide singleton. Login state is
 * a token in SharedPreUtil plus a User object in Hawk under "user"; isLogin looks only at the
 * token. Location lives in Hawk under "location", and every update or fallback also copies its
 * city code into BaseApplication.cityCode. The last AMapLocation is held only in memory.
 */
package com.cydavan.mall.util;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.toolsfinal.StringUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.orhanobut.hawk.Hawk;
import com.cydavan.mall.BaseApplication;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.UserBase;
import com.cydavan.mall.entity.UserLocation;

import java.util.List;

public class UserManager {
    private volatile static UserManager mInstance;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock keep
     * racing threads from building two instances.
     */
    public static UserManager getInstance() {
        if (mInstance == null) {
            synchronized (UserManager.class){
                if (mInstance == null) {
                    mInstance =new UserManager();
                }
            }
        }
        return mInstance;
    }
    private  SharedPreUtil sp = new SharedPreUtil();
    private UserManager() {
    }


    //登出操作
    public  void logout() {
        // Removing the token is what makes isLogin return false; the Hawk user and
        // UIUtil.wesleylandloginUserName are cleared as well.
        sp.remove("token");
        sp.remove("userId");
        sp.remove("imToken");
        Hawk.delete("user");

        UIUtil.wesleylandloginUserName=null;
    }

    public boolean isLogin(){
        // A missing token reads as "" and so counts as logged out.
        if (sp.getString("token", "").equals("")) {
            return false;
        }else{
            return true;
        }
    }

    public UserBase getUserByIdLocal(String userId) {
        List<UserBase> userBases = DBHelper.getInstance().getLiteOrm().query(
                new QueryBuilder(UserBase.class)
                        .whereEquals("userId", userId));
        // When several rows share the userId the first is returned; no match gives null.
        if (userBases != null && userBases.size() > 0) {
            return userBases.get(0);
        } else {
            return null;
        }
    }

    public int getUserId() {
        User user = Hawk.get("user");
        // Stays 0 when no user or no YhUsers entry is stored.
        int userId = 0;
        if (user != null) {
            User.YhUsersBean yhUsers = user.getYhUsers();
            if (yhUsers != null) {
                userId = yhUsers.getUserId();
            }
        }
        return userId;
    }

    public User getUser(){
        return Hawk.get("user");
    }
    //检查是否登录

    public static boolean checkLogin(Context context) {
        if (getInstance().isLogin()) {
            return true;
        } else {
            // Opens LoginActivity when logged out, so callers only need to stop on false.
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
    }
    public String getImtoken(){
        return sp.getString("imToken",null);
    }


    public void updateUser(User user) {
        // The user is stored even when null, but the avatar key changes only for a non-null
        // avatar, so an older avatar otherwise remains.
        Hawk.put("user", user);
        if (user!=null&&(user.getYhUsers()!=null)) {
            if (user.getYhUsers().getAvatar()!=null) {
                Hawk.put("avatar", user.getYhUsers().getAvatar());
            }

        }
    }


    private static final String  KEY_LOCATION_PERMISSION = "location_permission";
    private static final String KEY_LOCATION = "location";
    public UserLocation getLocation() {
        UserLocation userLocation  = Hawk.get(KEY_LOCATION,null);
        // An empty city code counts as no location; the fixed default is saved, so later calls
        // return it without falling back again.
        if (userLocation == null || StringUtils.isEmpty(userLocation.getCityCode())){

            userLocation = new UserLocation();
            userLocation.setCityCode("024");
            userLocation.setCityName("沈阳市");
            userLocation.setLatLng(new LatLng(41.681675,123.452698,false));

            Hawk.put(KEY_LOCATION,userLocation);

            BaseApplication.getInstance().cityCode = "024";

            android.util.Log.e("AMap","UserManager getLocation =========  定位为空。  ===============");
        }
        return userLocation;
    }
    private static final String LAST_LOCATION = "last_location";
    private AMapLocation lastMapLocation;

    public void updateLocation(UserLocation location) {
        Hawk.put(KEY_LOCATION, location);
        Log.d("位置 updateLocation 当前坐标:"+location.getLatLng());
        Log.d("位置 updateLocation 当前城市:"+location.getCityCode());

        BaseApplication.getInstance().cityCode = location.getCityCode();
    }
    public AMapLocation getLastLocation() {
        return lastMapLocation;
    }

    public void updateLastLocation(AMapLocation mapLocation){
        // Not written to Hawk, so it is lost when the process ends.
        lastMapLocation = mapLocation;
    }
}
