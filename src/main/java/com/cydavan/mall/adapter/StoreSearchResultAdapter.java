/*
 * Binds store search results into list rows and records clicks. The adapter holds a Data2 whose
 * first list is the stores (one row each) and whose second list is the categories.
 * notifyDataChanged either replaces or appends both lists, then redraws, and on a refresh hands
 * the categories to the listener. getView fills each row and adds section headers around the block
 * of ad entries. It takes the distance from the entity or computes it from the user's location. A
 * click opens the store detail screen and posts a source record, plus an ad record when the entry
 * is an ad.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.solleza.common.widget.RatingBar;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.data.Data2;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.StoreDetailActivity;
import com.cydavan.mall.entity.CategoryEntity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.UserLocation;
import com.cydavan.mall.entity.WlStoreListEntity;
import com.cydavan.mall.entity.request.AdsRecordAdd;
import com.cydavan.mall.entity.request.SourceAdd;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.Log;
import com.cydavan.mall.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchResultAdapter extends BaseAdapter implements IDataAdapter<Data2<List<WlStoreListEntity>, List<CategoryEntity>>> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private Context context;
    /**
     * Read once from UserManager at construction and stays null if no location was known then;
     * getView reads the location again on every bind instead.
     */
    private LatLng latLngMine;
    /**
     * Set by getView to the index of the most recently bound ad row; -1 until an ad row has been
     * bound.
     */
    private int lastAdPosition = -1;
    /**
     * Starts with both lists null, so getCount returns 0 through its null checks until
     * notifyDataChanged creates the lists.
     */
    private Data2<List<WlStoreListEntity>, List<CategoryEntity>> data = new Data2<>();
    private OnCategoryNotifyListener onCategoryNotifyListener;

    public StoreSearchResultAdapter(Context context, OnCategoryNotifyListener onCategoryNotifyListener) {
        this.context = context;
        UserLocation location = UserManager.getInstance().getLocation();
        if (location != null) {
            this.latLngMine = location.getLatLng();
        }

        this.onCategoryNotifyListener = onCategoryNotifyListener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Only the store list produces rows; the categories never add to the count.
     */
    @Override
    public int getCount() {
        if (data == null) return 0;
        List<WlStoreListEntity> storeListEntities = data.getValue1();
        return storeListEntities != null ? storeListEntities.size() : 0;
    }

    /**
     * Returns the position itself, not the entity; callers must read getData() to reach the store.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // ListView passes a recycled row as view when it has one, so inflation happens only for
        // new rows.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_result, null);
        }

        // getViewCache keeps each looked-up child in the row's tag under its own id, so later
        // binds of a recycled row skip findViewById.
        View layoutTip = getViewCache(view, R.id.layout_tip);
        TextView tvTip = (TextView) getViewCache(view, R.id.tv_tip);
        TextView tvAd = (TextView) getViewCache(view, R.id.tv_ad);
        ImageView ivPic = (ImageView) getViewCache(view, R.id.iv_pic);
        TextView tvName = (TextView) getViewCache(view, R.id.tv_name);
        TextView tvSubTitle = (TextView) getViewCache(view, R.id.tv_sub_title);
        RatingBar ratingBar = (RatingBar) getViewCache(view, R.id.comment_rating_bar);
        TextView tvSuccess = (TextView) getViewCache(view, R.id.tv_success);
        TextView tvAddress = (TextView) getViewCache(view, R.id.tv_address);
        TextView tvDistance = (TextView) getViewCache(view, R.id.tv_distance);
        TextView tvPrice = (TextView) getViewCache(view, R.id.tv_price);
        ImageView ivGroup = (ImageView) getViewCache(view, R.id.iv_group);
        ImageView ivCoupon = (ImageView) getViewCache(view, R.id.iv_coupon);

        final WlStoreListEntity wlStoreListEntity = data.getValue1().get(i);

        // The header shows "featured" above an ad at index 0 and "more nearby" above the first
        // non-ad row that follows an ad. For example, [ad, ad, store, store] puts the featured
        // header with the ad label on row 0, no header on row 1, the nearby header without the ad
        // label on row 2, and none on row 3.
        if (wlStoreListEntity.isAd()) {
            if (i == 0) {
                layoutTip.setVisibility(View.VISIBLE);
                tvTip.setText("精选机构");
                tvAd.setVisibility(View.VISIBLE);
            } else {
                layoutTip.setVisibility(View.GONE);
            }
            lastAdPosition = i;
        } else {
            if (i != 0 && data.getValue1().get(i - 1).isAd()) {
                layoutTip.setVisibility(View.VISIBLE);
                tvTip.setText("附近更多机构");
                tvAd.setVisibility(View.GONE);
            } else {
                layoutTip.setVisibility(View.GONE);
            }
        }

        // The context is cast to Activity here, so the adapter must be built with an Activity, or
        // this throws ClassCastException.
        ImageLoader.display(wlStoreListEntity.getStoreLogo(), ivPic, (Activity) context);

        // Only the value 1 shows the badge; every other value hides it, which also resets recycled
        // rows.
        if (wlStoreListEntity.getHaveCoupon() == 1) {
            ivCoupon.setVisibility(View.VISIBLE);
        } else {
            ivCoupon.setVisibility(View.GONE);
        }

        if (wlStoreListEntity.getHaveGroup() == 1) {
            ivGroup.setVisibility(View.VISIBLE);
        } else {
            ivGroup.setVisibility(View.GONE);
        }

        tvName.setText(wlStoreListEntity.getStoreName());
        tvSubTitle.setText(wlStoreListEntity.getSubName());
        ratingBar.setStar(wlStoreListEntity.getStarGrade());
        // The text is cleared rather than left alone so that a recycled row does not keep the
        // previous store's rate.
        if (wlStoreListEntity.getAuditionsRate() > 0) {
            tvSuccess.setText("试听成功率" + wlStoreListEntity.getAuditionsRate() + "%");
        } else {
            tvSuccess.setText("");
        }

        // Builds "address | category". A blank category leaves just the address, and an empty
        // address with a category gives " | category".
        String address = wlStoreListEntity.getAddress();
        String storeCategoryName = wlStoreListEntity.getStoreCategoryName();
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(address)) stringBuilder.append(address);
        if (!StringUtils.isBlank(storeCategoryName)) {
            stringBuilder.append(" | ");
            stringBuilder.append(storeCategoryName);
        }

        tvAddress.setText(stringBuilder.toString());

        // The price is turned into a string before Util.transPrice formats it; a null price clears
        // the field.
        if (wlStoreListEntity.getMinPrice() != null) {
            tvPrice.setText(Util.transPrice("" + wlStoreListEntity.getMinPrice()));
        } else {
            tvPrice.setText("");
        }

        // A server distance below 0.1 counts as missing and is replaced by the straight-line
        // distance in meters from the store's coordinates to the current user location. Without a
        // location it stays as it is.
        float distance = wlStoreListEntity.getDistance();
        UserLocation userLocation = UserManager.getInstance().getLocation();
        if (distance < 0.1 && userLocation != null) {
            LatLng latLng = new LatLng(wlStoreListEntity.getLatitude(),
                    wlStoreListEntity.getLongitude(), false);

            distance = AMapUtils.calculateLineDistance(latLng, userLocation.getLatLng());
        }

        // For example, 2345.6 becomes "2.35km" and 850.5 becomes "850.5m". Zero or a negative
        // value leaves the string null, so the field shows nothing.
        String distanceString = null;

        //转换为公里显示
        if (distance > 1000) {
            distance = distance / 1000;
            distanceString = String.format("%.2f", distance) + "km";
        } else if (distance > 0) {
            //转换为米显示
            distanceString = distance + "m";
        }

        tvDistance.setText(distanceString);

        // A new listener is set on every bind, so it always captures the entity at this position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(context, StoreDetailActivity.class);
                intent.putExtra("storeId", wlStoreListEntity.getStoreId());
                context.startActivity(intent);

                // Source type 2 marks an ad entry and 1 an ordinary one; ad clicks also post an ad
                // record of type 3. Both requests start after the activity launch, and their
                // results are only logged.
                sourceAdd(wlStoreListEntity, wlStoreListEntity.isAd() ? 2 : 1);

                if(wlStoreListEntity.isAd()) {
                    adsAdd(wlStoreListEntity, 3);
                }

            }
        });
        return view;
    }

    /**
     * Returns null when parent is null or the id is not in the row; otherwise it returns the
     * cached child or finds it and caches it.
     */
    protected View getViewCache(View parent, int viewId) {
        if (parent != null) {

            Object o = parent.getTag(viewId);

            if (o != null) {
                return (View) o;
            }

            View v = parent.findViewById(viewId);
            if (v != null) {
                parent.setTag(viewId, v);
                return v;
            }
        }
        return null;
    }

    /**
     * 推荐来源增加
     */
    private void sourceAdd(WlStoreListEntity data, int type) {

        // The store and merchant ids, the current time in milliseconds and page type 1 are always
        // set. Nickname and user id are added only for a logged-in user whose YhUsers is present.
        SourceAdd sourceAdd = new SourceAdd();
        if (data != null) {
            sourceAdd.setStoreId(data.getStoreId());
            sourceAdd.setMerchantId(data.getMerchantId());
        }
        sourceAdd.setRecordTime(System.currentTimeMillis());
        sourceAdd.setSourceType(type);
        sourceAdd.setPageType(1);

        if (UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser();
            if (user != null && user.getYhUsers() != null) {
                User.YhUsersBean yhUsersBean = user.getYhUsers();
                sourceAdd.setNickname(yhUsersBean.getNickname());
                sourceAdd.setUserId(yhUsersBean.getUserId());
            }
        }

        new HttpApiModel().sourceAdd(sourceAdd, new OnModelCallback() {
            @Override
            public void doSuccess(Object result) {
                Log.d(result);
            }

            @Override
            public void doFailed(String message) {
                Log.e(message);
            }
        });
    }

    /**
     * 增加广告记录
     */
    private void adsAdd(WlStoreListEntity data, int type) {

        // Built the same way as the source record, but without a page type and with the given ad
        // type. Success and failure are only logged.
        AdsRecordAdd adsRecordAdd = new AdsRecordAdd();
        if (data != null) {
            adsRecordAdd.setStoreId(data.getStoreId());
            adsRecordAdd.setMerchantId(data.getMerchantId());
        }
        adsRecordAdd.setRecordTime(System.currentTimeMillis());
        adsRecordAdd.setAdsType(type);

        if (UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser();
            if (user != null && user.getYhUsers() != null) {
                User.YhUsersBean yhUsersBean = user.getYhUsers();
                adsRecordAdd.setNickname(yhUsersBean.getNickname());
                adsRecordAdd.setUserId(yhUsersBean.getUserId());
            }
        }

        new HttpApiModel().adRecordAdd(adsRecordAdd, new OnModelCallback() {
            @Override
            public void doSuccess(Object result) {
                Log.d(result);
            }

            @Override
            public void doFailed(String message) {
                Log.e(message);
            }
        });
    }

    /**
     * On a refresh the old Data2 is dropped, so new lists replace the old ones; otherwise the
     * items are appended. For example, a refresh with 10 stores gives 10 rows, and a following
     * non-refresh call with 10 more gives 20. Null lists in newData are skipped, and the listener
     * is called only on a refresh, with the full category list.
     */
    @Override
    public void notifyDataChanged(Data2<List<WlStoreListEntity>, List<CategoryEntity>> newData, boolean isRefresh) {
        if (isRefresh) {
            this.data = new Data2<>();
        }

        if (this.data.getValue1() == null) {
            this.data.setValue1(new ArrayList<>());
        }
        if (this.data.getValue2() == null) {
            this.data.setValue2(new ArrayList<>());
        }

        if (newData != null) {
            List<WlStoreListEntity> value1 = newData.getValue1();
            List<CategoryEntity> value2 = newData.getValue2();
            if (value1 != null) this.data.getValue1().addAll(value1);
            if (value2 != null) this.data.getValue2().addAll(value2);
        }

        notifyDataSetChanged();

        if (onCategoryNotifyListener != null && isRefresh) {
            onCategoryNotifyListener.onCategoryNotify(this.data.getValue2());
        }
    }

    /**
     * Returns the live object the adapter draws from, not a copy.
     */
    @Override
    public Data2<List<WlStoreListEntity>, List<CategoryEntity>> getData() {
        return data;
    }

    public interface OnCategoryNotifyListener {
        void onCategoryNotify(List<CategoryEntity> values);
    }
}
