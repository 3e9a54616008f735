/*
 * Supplies store search results, paired with a category list, to a paging view; refresh and
 * loadMore set mPage and call loadPage. On page 1 with a known user location, it first fetches
 * promoted stores for the city, marks each one as an ad and hands them to searchStore; otherwise
 * searchStore runs without a promoted list. searchStore sends the shared wlStoreRequest, appends
 * search results not already among the promoted stores and sets hasMore from the result size.
 */
package com.cydavan.mall.model.dataSource;

import com.alibaba.fastjson.JSON;
import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.IAsyncDataSource;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺搜索结果
 */
public class StoreSearchResultDataSource implements IAsyncDataSource<Data2<List<WlStoreListEntity>, List<CategoryEntity>>> {

    /**
     * Current page number; refresh resets it to 1 and loadMore increments it before each request.
     */
    protected int mPage;
    /**
     * Starts true so paging is allowed before any page arrives; updateHasMore and the failure
     * branches change it.
     */
    protected boolean hasMore = true;
    /**
     * Page size written into the request; a page with fewer results than this ends paging.
     */
    protected int ROW = 10;
    protected final int WEB_ERROR_CODE = -1;
    /**
     * Reused for every page; loadPage overwrites its rows and page fields on each call, and a
     * request set through setWlStoreRequest takes effect from the next load.
     */
    private WlStoreRequest wlStoreRequest;

    public StoreSearchResultDataSource(WlStoreRequest wlStoreRequest) {
        this.wlStoreRequest = wlStoreRequest;
    }

    protected RequestHandle loadPage(final ResponseSender<Data2<List<WlStoreListEntity>, List<CategoryEntity>>> responseSender,
                                     final int page) {
        wlStoreRequest.setRows(ROW);
        wlStoreRequest.setPage(page);
        // Only the first page can include promoted stores, so later pages go straight to the
        // search.
        if (page == 1) {
            UserLocation userLocation = UserManager.getInstance().getLocation();
            if (null != userLocation) {
                final String cityCode = userLocation.getCityCode();
                HttpApiModel model = new HttpApiModel();
                model.searchWlStoreSpread(cityCode, new OnModelCallback<VolleyResponse>() {
                    @Override
                    public void doSuccess(VolleyResponse volleyResponse) {
                        Object ret = volleyResponse.getRetObj();
                        if (ret != null) {
                            String toJson = JSON.toJSONString(ret);
                            List<WlStoreListEntity> list = JSON.parseArray(toJson, WlStoreListEntity.class);
                            // Each promoted store is flagged as an ad so the list can tell it
                            // apart from plain search results.
                            for (WlStoreListEntity entity : list) {
                                entity.setAd(true);
                            }
                            searchStore(responseSender, list);
                        } else {
                            searchStore(responseSender, null);
                        }

                    }

                    @Override
                    public void doFailed(String message) {
                        // If the promoted-store request fails, page 1 is searched without
                        // promoted entries.
                        searchStore(responseSender, null);
                    }
                });
            } else {
                //定位失败，直接搜索第一页数据
                searchStore(responseSender, null);
            }
        } else {
            searchStore(responseSender, null);
        }
        return null;
    }

    /**
     * @param list 广告数据，可为空
     */
    private void searchStore(final ResponseSender<Data2<List<WlStoreListEntity>, List<CategoryEntity>>> responseSender, final List<WlStoreListEntity> list) {
        HttpApiModel model = new HttpApiModel();
        model.searchWlStore(wlStoreRequest, new OnModelCallback<VolleyResponse>() {

            @Override
            public void doSuccess(VolleyResponse volleyResponse) {
                Object ret = volleyResponse.getRetObj();
                Data2<List<WlStoreListEntity>, List<CategoryEntity>> data2 = new Data2<>();
                if (ret != null) {
                    String toJson = JSON.toJSONString(ret);
                    List<WlStoreListEntity> retList = JSON.parseArray(toJson, WlStoreListEntity.class);
                    // hasMore is decided from the search results alone, before the merge, so
                    // promoted stores do not count toward ROW; 10 results with ROW 10 keep paging
                    // on.
                    updateHasMore(retList);
                    if (list != null) {
                        //过滤掉重复的数据
                        int size = retList.size();
                        int size2 = list.size();
                        // Results are matched by storeId against the promoted stores; promoted ids
                        // [5, 8] and results [3, 5, 9] give [5, 8, 3, 9]. size2 is read before any
                        // appends, so only the original promoted entries are compared and results
                        // are not checked against one another.
                        for (int i = 0; i < size; i++) {
                            WlStoreListEntity storeListEntity = retList.get(i);
                            boolean exist = false;
                            for (int j = 0; j < size2; j++) {
                                WlStoreListEntity wlStoreListEntity = list.get(j);
                                if (wlStoreListEntity.getStoreId() == storeListEntity.getStoreId()) {
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist) {
                                // The promoted list itself is extended, so the list built in the
                                // promoted-store callback becomes the page data.
                                list.add(storeListEntity);
                            }
                        }
                        data2.setValue1(list);
                    } else {
                        data2.setValue1(retList);
                    }
                    // The second value is the category list carried in the response's secondary
                    // object, parsed the same way as the stores.
                    data2.setValue2(JSON.parseArray(JSON.toJSONString(volleyResponse.getRetObjSed()), CategoryEntity.class));
                    responseSender.sendData(data2);
                } else {
                    hasMore = false;//没数据后不能翻页查询
                    if (list != null) {
                        data2.setValue1(list);
                    }
                    // Without a result object, a Data2 is still sent; it holds the promoted stores
                    // if there are any, and its category value stays unset.
                    responseSender.sendData(data2);
                }
            }

            @Override
            public void doFailed(String message) {
                Data2<List<WlStoreListEntity>, List<CategoryEntity>> data2 = new Data2<>();
                hasMore = false;
                // If the search fails, any promoted stores are still delivered; null is sent only
                // when there are none.
                if (list != null) {
                    data2.setValue1(list);
                    responseSender.sendData(data2);
                } else {
                    responseSender.sendData(null);
                }
            }
        });
    }

    public WlStoreRequest getWlStoreRequest() {
        return wlStoreRequest;
    }

    public void setWlStoreRequest(WlStoreRequest wlStoreRequest) {
        this.wlStoreRequest = wlStoreRequest;
    }

    /**
     * Restarts at page 1, the only page that fetches promoted stores.
     */
    @Override
    public RequestHandle refresh(ResponseSender<Data2<List<WlStoreListEntity>, List<CategoryEntity>>> responseSender) throws Exception {
        mPage = 1;
        return loadPage(responseSender, mPage);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<Data2<List<WlStoreListEntity>, List<CategoryEntity>>> responseSender) throws Exception {
        // Incrementing before loading makes the first loadMore after refresh request page 2.
        mPage++;
        return loadPage(responseSender, mPage);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Paging continues only after a full page: null or fewer than ROW items (7 with ROW 10) stop
     * it, and exactly ROW items keep it on.
     */
    protected void updateHasMore(List<WlStoreListEntity> lst) {
        if (lst == null) {
            hasMore = false;
        } else if (lst.size() < ROW) {
            hasMore = false;
        } else {
            hasMore = true;
        }
    }


    protected void failure(int code, final ResponseSender<List<Data2<List<WlStoreListEntity>, List<CategoryEntity>>>> responseSender) {
        hasMore = false;
        if (code == WEB_ERROR_CODE) {
            responseSender.sendData(null);
        } else {
            responseSender.sendData(new ArrayList<Data2<List<WlStoreListEntity>, List<CategoryEntity>>>());
        }
    }

}
