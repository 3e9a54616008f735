/*
 * Loads the home fragment's categories and stores as a Data2 pair, with value1 holding the
 * categories and value2 the store list. On page 1 with a known user location, it first fetches the
 * promoted stores for the city, flags them as ads, and then searches stores; other pages search
 * directly. Search results are appended after the promoted stores unless a promoted store with the
 * same id is already there. hasMore comes from the search result count alone.
 */
package com.cydavan.mall.model.dataSource;

import com.alibaba.fastjson.JSON;
import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.mvc.data.Data2;
import com.cydavan.mall.entity.CategoryEntity;
import com.cydavan.mall.entity.UserLocation;
import com.cydavan.mall.entity.WlStoreListEntity;
import com.cydavan.mall.entity.request.WlStoreRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.network.volley.VolleyResponse;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.listview.BaseAsyncDataSource;

import java.util.List;

public class HomePageFragmentDataSource extends BaseAsyncDataSource<Data2<List<CategoryEntity>, List<WlStoreListEntity>>> {
    /**
     * Shared across loads; loadPage writes ROW and the page into it before any request is sent.
     */
    private WlStoreRequest wlStoreRequest;

    public HomePageFragmentDataSource(WlStoreRequest wlStoreRequest) {

        this.wlStoreRequest = wlStoreRequest;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<Data2<List<CategoryEntity>, List<WlStoreListEntity>>> responseSender, final int page) {
        wlStoreRequest.setRows(ROW);
        wlStoreRequest.setPage(page);

        // Promoted stores are fetched only for the first page, so later pages contain only search
        // results.
        if (page == 1) {
            UserLocation location = UserManager.getInstance().getLocation();
            if (location != null) {
                String cityCode = location.getCityCode();
                new HttpApiModel().searchWlStoreSpread(cityCode, new OnModelCallback<VolleyResponse>() {
                    @Override
                    public void doSuccess(VolleyResponse volleyResponse) {
                        if ((volleyResponse.getRetObj() != null)) {
                            // Converts the untyped retObj to typed entities by serialising it to
                            // JSON and parsing it back.
                            List<WlStoreListEntity> adList = JSON.parseArray(JSON.toJSONString(volleyResponse.getRetObj()), WlStoreListEntity.class);
                            for (WlStoreListEntity wlStoreListEntity : adList) {
                                wlStoreListEntity.setAd(true);
                            }
                            searchStore(responseSender, adList);
                        } else {
                            searchStore(responseSender, null);
                        }
                    }

                    @Override
                    public void doFailed(String message) {
                        // A failure here searches without promoted entries.
                        searchStore(responseSender, null);
                    }
                });
            } else {
                // Without a location, no promoted lookup is made and the search proceeds with a
                // null ad list.
                searchStore(responseSender, null);
            }
        } else {
            searchStore(responseSender, null);
        }
        return null;
    }

    private void searchStore(final ResponseSender<Data2<List<CategoryEntity>, List<WlStoreListEntity>>> responseSender, final List<WlStoreListEntity> adList) {
        new HttpApiModel().searchWlStore(wlStoreRequest, new OnModelCallback<VolleyResponse>() {
            @Override
            public void doSuccess(VolleyResponse volleyResponse) {
                Object retObj = volleyResponse.getRetObj();

                Data2<List<CategoryEntity>, List<WlStoreListEntity>> data = new Data2<>();
                if ((retObj != null)) {
                    List<WlStoreListEntity> storeList = JSON.parseArray(JSON.toJSONString(retObj), WlStoreListEntity.class);

                    // Counted before merging, so promoted stores never affect hasMore.
                    updateHasMore(storeList);

                    // The ad list itself is grown in place. For ads {3} and results {3, 4}, the
                    // result 3 is dropped and store 4 is appended, giving {3, 4} with the promoted
                    // 3 first. adSize is read before the loop, so appended results are not
                    // compared with later results, and duplicates within the search results are
                    // kept.
                    if (adList != null) {
                        int storeSize = storeList.size();
                        int adSize = adList.size();

                        for (int i = 0; i < storeSize; i++) {
                            WlStoreListEntity wlStore = storeList.get(i);
                            boolean isWlStoreHasAd = false;

                            for (int j = 0; j < adSize; j++) {
                                WlStoreListEntity ad = adList.get(j);
                                if (ad.getStoreId() == wlStore.getStoreId()) {
                                    isWlStoreHasAd = true;
                                    break;
                                }
                            }

                            if (!isWlStoreHasAd) {
                                adList.add(wlStore);
                            }
                        }
                    }

                    // The categories come from the response's second return object, parsed the
                    // same way.
                    data.setValue1(JSON.parseArray(JSON.toJSONString(volleyResponse.getRetObjSed()), CategoryEntity.class));
                    data.setValue2(adList != null ? adList : storeList);
                    responseSender.sendData(data);
                } else {
                    // Without retObj, value1 stays unset, value2 holds the ads only if any were
                    // fetched, and hasMore is not updated.
                    if (adList != null) {
                        data.setValue2(adList);
                    }
                    responseSender.sendData(data);
                }
            }

            @Override
            public void doFailed(String message) {

                // On failure, the ads alone are sent when they were fetched; otherwise null is
                // sent.
                if (adList != null) {
                    Data2<List<CategoryEntity>, List<WlStoreListEntity>> data = new Data2<>();
                    data.setValue2(adList);
                    responseSender.sendData(data);
                } else {
                    responseSender.sendData(null);
                }
            }
        });
    }

    /**
     * With ROW rows requested, a page of ROW or more stores keeps hasMore true, while fewer
     * stores, or a null list, clear it.
     */
    protected void updateHasMore(List<WlStoreListEntity> lst) {
        if (lst == null) {
            hasMore = false;
        } else {
            hasMore = lst.size() >= ROW ? true : false;
        }
    }

    public WlStoreRequest getWlStoreRequest() {
        return wlStoreRequest;
    }

    public void setWlStoreRequest(WlStoreRequest wlStoreRequest) {
        this.wlStoreRequest = wlStoreRequest;
    }
}
