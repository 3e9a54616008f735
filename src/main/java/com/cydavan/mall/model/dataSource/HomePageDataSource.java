/*
 * Builds the home page feed as one flat list of Page items that mixes layout modules with store
 * entries. On page 1 it fetches the home layout, then the promoted stores for the user's city if a
 * location exists, then the stores searched with wlStoreRequest; later pages fetch only the
 * searched stores. Each store is wrapped as a module 21 Page holding its JSON. Promoted stores
 * come first, behind a module 20 entry, and search results that duplicate a promoted store are
 * dropped, with a module 22 entry placed before the remaining results. The calls are chained
 * through callbacks, and each one appends to the same list before the final send.
 */
package com.cydavan.mall.model.dataSource;

import com.alibaba.fastjson.JSON;
import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.UserLocation;
import com.cydavan.mall.entity.WlStoreListEntity;
import com.cydavan.mall.entity.page.Page;
import com.cydavan.mall.entity.page.PageInfo;
import com.cydavan.mall.entity.request.WlStoreRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.network.volley.VolleyResponse;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.ArrayList;
import java.util.List;

public class HomePageDataSource extends BaseListAsyncDataSource<Page> {
    /**
     * Shared by every load: loadPage writes the rows and page into it, and setWlStoreRequest
     * replaces it for the next load.
     */
    private WlStoreRequest wlStoreRequest;

    public HomePageDataSource(WlStoreRequest wlStoreRequest) {

        this.wlStoreRequest = wlStoreRequest;
    }

    @Override
    protected RequestHandle loadPage(final ResponseSender<List<Page>> responseSender, final int page) {
        wlStoreRequest.setRows(ROW);
        wlStoreRequest.setPage(page);
        if (page == 1) {
            // The layout pages start the list, which getStore and searchStore then grow in place.
            new HttpApiModel().getHomeLayout(1, new OnModelCallback<PageInfo>() {
                @Override
                public void doSuccess(PageInfo pageInfo) {
                    // This value is overwritten in searchStore once the store search succeeds,
                    // where it is computed from the page total.
                    hasMore = false;
                    List<Page> bjPageDetailList = pageInfo.getBjPageDetailList();
                    getStore(bjPageDetailList, responseSender, page);
                }

                @Override
                public void doFailed(String message) {
                    responseSender.sendData(null);
                }
            });
        } else {
            // Later pages pass an empty but non-null ad list. No ads or headers are added and
            // every store is kept. A failed search sends the empty list rather than null.
            searchStore(new ArrayList<Page>(), responseSender, new ArrayList<WlStoreListEntity>());
        }
        return null;
    }

    /**
     * Adds promoted stores for the user's city before the store search. Every path ends in exactly
     * one searchStore call, where null means there are no promoted stores.
     */
    private void getStore(final List<Page> list, final ResponseSender<List<Page>> sender, final int page) {
        if (page == 1) {
            UserLocation location = UserManager.getInstance().getLocation();
            if (location != null) {
                String cityCode = location.getCityCode();
                new HttpApiModel().searchWlStoreSpread(cityCode, new OnModelCallback<VolleyResponse>() {
                    @Override
                    public void doSuccess(VolleyResponse volleyResponse) {
                        if ((volleyResponse.getRetObj() != null)) {
                            // fastjson round-trips the untyped retObj through a JSON string to get
                            // a typed list; each entry is then flagged as an ad.
                            List<WlStoreListEntity> adList = JSON.parseArray(JSON.toJSONString(volleyResponse.getRetObj()), WlStoreListEntity.class);

                            for (WlStoreListEntity wlStoreListEntity : adList) {
                                wlStoreListEntity.setAd(true);
                            }

                            //header
                            if (adList.size() > 0) {
                                // Module 20 is added only when at least one promoted store came
                                // back, so an empty ad list adds no header.
                                Page p = new Page();
                                p.setModuleId(20);
                                list.add(p);
                            }
                            searchStore(list, sender, adList);
                        } else {
                            searchStore(list, sender, null);
                        }
                    }

                    @Override
                    public void doFailed(String message) {
                        searchStore(list, sender, null);
                    }
                });
            } else {
                searchStore(list, sender, null);
            }
        } else {
            searchStore(list, sender, null);
        }

    }

    private void searchStore(final List<Page> list, final ResponseSender<List<Page>> sender, final List<WlStoreListEntity> adList) {
        // Ad entries are appended before the search request is sent, so they stay ahead of the
        // search results; a null list adds nothing.
        list.addAll(transferToPage(adList));
        new HttpApiModel().searchWlStore(wlStoreRequest, new OnModelCallback<VolleyResponse>() {
            @Override
            public void doSuccess(VolleyResponse volleyResponse) {
                Object retObj = volleyResponse.getRetObj();
                int pageTotal = volleyResponse.getPageTotal();

                // hasMore compares the inherited mPage with the reported page total. With a total
                // of 3, an mPage of 2 gives true and an mPage of 3 gives false.
                hasMore = mPage < pageTotal;

                if ((retObj != null)) {
                    List<WlStoreListEntity> storeList = JSON.parseArray(JSON.toJSONString(retObj), WlStoreListEntity.class);
                    if (adList != null) {
                        List<WlStoreListEntity> newList = new ArrayList<>();

                        int storeSize = storeList.size();
                        int adSize = adList.size();

                        // adFinish ensures the module 22 entry is added only once, just before the
                        // first search result that is not a promoted store, and only when promoted
                        // stores exist.
                        boolean adFinish = false;
                        boolean hasAd = adList.size() > 0;
                        for (int i = 0; i < storeSize; i++) {
                            WlStoreListEntity wlStore = storeList.get(i);
                            boolean isWlStoreHasAd = false;

                            for (int j = 0; j < adSize; j++) {
                                WlStoreListEntity ad = adList.get(j);
                                // Stores are matched to ads by getStoreId with ==, and a match
                                // drops the search result so a promoted store is not listed twice.
                                // For example, ads {5} and results {5, 7, 9} give the header 22
                                // entry followed by stores 7 and 9.
                                if (ad.getStoreId() == wlStore.getStoreId()) {
                                    isWlStoreHasAd = true;
                                    break;
                                }
                            }

                            if (!isWlStoreHasAd) {
                                if (!adFinish && hasAd) {
                                    adFinish = true;

                                    //header2
                                    Page p = new Page();
                                    p.setModuleId(22);
                                    list.add(p);
                                }

                                newList.add(wlStore);
                            }
                        }

                        if (newList.size() > 0) {
                            List<Page> pages = transferToPage(newList);
                            list.addAll(pages);
                        }
                    } else {
                        list.addAll(transferToPage(storeList));
                    }
                    sender.sendData(list);
                } else {
                    // With no retObj, the list built so far is still sent, including the layout
                    // pages and ads.
                    sender.sendData(list);
                }
            }

            @Override
            public void doFailed(String message) {
                // A non-null adList, even an empty one, means the partial content is sent. With a
                // null adList the whole load is reported as failed with null, including any layout
                // pages.
                if (adList != null) {
                    sender.sendData(list);
                } else {
                    sender.sendData(null);
                }
            }
        });
    }

    /**
     * Wraps each store as a module 21 Page whose content is the store's JSON. Null or empty input
     * yields an empty list, never null.
     */
    private List<Page> transferToPage(List<WlStoreListEntity> wlStoreListEntityList) {
        List<Page> list = new ArrayList<>();
        if (wlStoreListEntityList != null && wlStoreListEntityList.size() > 0) {
            for (WlStoreListEntity wlStoreListEntity : wlStoreListEntityList) {
                Page page = new Page();
                page.setModuleId(21);
                page.setContent(JSON.toJSONString(wlStoreListEntity));
                list.add(page);
            }

        }
        return list;
    }

    public WlStoreRequest getWlStoreRequest() {
        return wlStoreRequest;
    }

    public void setWlStoreRequest(WlStoreRequest wlStoreRequest) {
        this.wlStoreRequest = wlStoreRequest;
    }
}
