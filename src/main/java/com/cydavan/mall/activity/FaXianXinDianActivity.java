/*
 * Lets the user submit a new institution with a storefront photo, name, phone, a map-picked
 * location and a detailed address. Picking a photo previews it and uploads it, storing the
 * returned URL in photoPath. Choosing the location starts AddressMapActivity for a result and
 * keeps the returned PoiItem. On confirm, addStore checks the fields in order, builds a string map
 * from the inputs and the PoiItem, posts it, and finishes on success.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.amap.api.services.core.PoiItem;
import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseChoosePhotoActivity;
import com.cydavan.mall.model.FileModel;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.T;

import java.util.HashMap;
import java.util.Map;

/**
 * 发现新店
 */
public class FaXianXinDianActivity extends BaseChoosePhotoActivity {

    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_store_name)
    EditText tvStoreName;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_map_address)
    TextView tvMapAddress;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_sure)
    TextView tvSure;


    /**
     * Holds the uploaded photo's URL returned by the upload, not the local path. It is null until
     * an upload succeeds and is reset when one fails, so submitting is blocked until an upload has
     * succeeded.
     */
    private String photoPath;
    /**
     * Set only by a map result. addStore reads city, area, title and coordinates from it.
     */
    private PoiItem poiItem;

    /**
     * Pairs the map request with its check in onActivityResult.
     */
    private static final int REQUEST_LOCATION = 1;

    @Override
    protected int setLayout() {
        return R.layout.activity_fa_xian_xin_dian;
    }

    @Override
    protected String setTitle() {
        return "发现机构";
    }

    @Override
    protected void initViewAndData() {

    }

    @OnClick({R.id.iv_pic, R.id.tv_sure, R.id.rl_choose_address})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                showPickPic();
                break;
            case R.id.tv_sure:
                addStore();
                break;
            case R.id.rl_choose_address:
                startActivityForResult(new Intent(this, AddressMapActivity.class), REQUEST_LOCATION);
                break;
        }
    }

    private void addStore() {
        String storeName = tvStoreName.getText().toString();
        String phone = tvPhone.getText().toString();
        String address1 = tvMapAddress.getText().toString();
        String address2 = tvAddress.getText().toString();

        // The photo is checked first, because photoPath is only non-empty after a successful
        // upload.
        if (StringUtils.isEmpty(photoPath)) {
            T.showToast(this, "请上传机构门头照片");
            return;
        }

        if (StringUtils.isEmpty(storeName)) {
            T.showToast(this, "请输入机构名称");
            return;
        }


        if (StringUtils.isEmpty(phone)) {
            T.showToast(this, "请输入电话号码");
            return;
        }


        // Both the shown text and the PoiItem are required. The text is set from the POI's title,
        // so the two are normally filled together.
        if (StringUtils.isEmpty(address1) || poiItem == null) {
            T.showToast(this, "请选择机构定位地址");
            return;
        }


        if (StringUtils.isEmpty(address2)) {
            T.showToast(this, "请输入详细地址");
            return;
        }

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("storeName", storeName);
        bodyMap.put("phone", phone);
        // City and area codes and names come straight from the POI. The area uses its adCode and
        // adName.
        bodyMap.put("cityCode", poiItem.getCityCode());
        bodyMap.put("cityName", poiItem.getCityName());
        bodyMap.put("areaCode", poiItem.getAdCode());
        bodyMap.put("areaName", poiItem.getAdName());
        // address1 is sent as the POI title, not the address1 text read from the view above. The
        // two match unless the view was changed another way.
        bodyMap.put("address1", poiItem.getTitle());
        // Coordinates are turned into text by string concatenation, e.g. a longitude of 116.4
        // becomes "116.4".
        bodyMap.put("longitude",poiItem.getLatLonPoint().getLongitude()+"");
        bodyMap.put("latitude",poiItem.getLatLonPoint().getLatitude()+"");
        bodyMap.put("address2", address2);

        // The full address joins province, city, area and snippet with no separators.
        bodyMap.put("address", poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
        // The photo is sent as the uploaded URL, not as a file.
        bodyMap.put("storeLogo", photoPath);

        this.showWaitting();
        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.findStore(bodyMap, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String result) {
                dismissWaitting();
                T.showToast(FaXianXinDianActivity.this, result);
                FaXianXinDianActivity.this.finish();
            }

            @Override
            public void doFailed(String err) {
                dismissWaitting();
                T.showToast(FaXianXinDianActivity.this, err);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the REUSLT_POI result code is accepted. Any other result, such as backing out of
        // the map, leaves the previous PoiItem in place.
        if (requestCode == REQUEST_LOCATION && resultCode == AddressMapActivity.REUSLT_POI) {
            poiItem = data.getParcelableExtra("PoiItem");
            tvMapAddress.setText(poiItem.getTitle());
        }
    }

    @Override
    protected void onPickPic(String finalFilePath) {
        // The local image is previewed before the upload finishes.
        ImageLoader.display(finalFilePath, ivPic, this);
        FileModel fileModel = new FileModel();
        fileModel.uploadFile(this, finalFilePath, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String url) {
                dismissWaitting();
                // Both outcomes dismiss the waiting dialog and update photoPath.
                photoPath = url;
            }

            @Override
            public void doFailed(String err) {
                dismissWaitting();
                // A failed upload also discards any earlier successful URL, so a new photo must
                // upload before submitting.
                photoPath = null;
                T.showToast(FaXianXinDianActivity.this, err);
            }
        });
    }

    @Override
    protected int[] getPicWithAndHeight() {
        return new int[]{800, 800};
    }

}
