/*
 * Holds mobile home data: a banner list and a list of routes, each pairing a code with a web path,
 * a native path and a head flag. The route list can be reached through two getter/setter pairs
 * that share one field, so a write through either pair is seen by both. initRouterData fills that
 * field with a fixed table of fourteen routes, replacing any list stored before and leaving banner
 * untouched. Both lists stay null until they are set or initialised.
 */
package com.cydavan.mall.entity.page;

import java.util.ArrayList;
import java.util.List;

public class MobileBaseInfo extends BaseBean {

    /**
     * 首页Banner图 组合
     */
    private List<BannerInfo> banner;
    /**
     * 需原生跳转的路由信息 组合
     */
    private List<RouterInfo> nativeRouter;

    public List<BannerInfo> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerInfo> banner) {
        this.banner = banner;
    }

    public List<RouterInfo> getNativeRouter() {
        return nativeRouter;
    }

    public void setNativeRouter(List<RouterInfo> nativeRouter) {
        this.nativeRouter = nativeRouter;
    }

    /**
     * Alias of getNativeRouter that returns the same nativeRouter field, so the two getters always
     * agree.
     */
    public List<RouterInfo> getNativeRouterInfoList() {
        return nativeRouter;
    }

    /**
     * Alias of setNativeRouter. The last call among the two setters and initRouterData decides
     * which list both getters return.
     */
    public void setNativeRouterInfoList(List<RouterInfo> nativeRouterInfoList) {
        this.nativeRouter = nativeRouterInfoList;
    }

    /**
     * Builds a new list on each call and assigns it at the end. A list passed earlier to a setter
     * is dropped rather than changed, and calling the method twice gives two equal but distinct
     * lists.
     */
    public void initRouterData() {
        // Each route gets a code, a web path, a native path and a head flag. Paths ending in '='
        // or '/' are prefixes: appending goodsId 42 by string concatenation gives
        // '/goods/goodsDetail?goodsId=42' and '/webapp/index.html#/goods-detail/42'.
        RouterInfo goodsRouter = new RouterInfo();
        goodsRouter.setCode("goodsUrl");
        goodsRouter.setWebUrl("/goods/goodsDetail?goodsId=");
        goodsRouter.setNativeUrl("/webapp/index.html#/goods-detail/");
        goodsRouter.setHead(false);

        RouterInfo pageRouter = new RouterInfo();
        pageRouter.setCode("pageUrl");
        pageRouter.setWebUrl("/index?pageId=");
        pageRouter.setNativeUrl("/mainapp/index.html?pageId=");
        // This is the only one of the fourteen routes with head set to true.
        pageRouter.setHead(true);

        RouterInfo categoryGoodsRouter = new RouterInfo();
        categoryGoodsRouter.setCode("categoryGoodsUrl");
        categoryGoodsRouter.setWebUrl("/category/goodsList?categoryId=");
        categoryGoodsRouter.setNativeUrl("/webapp/index.html#/category-goods-list/");
        categoryGoodsRouter.setHead(false);

        RouterInfo orderListRouter = new RouterInfo();
        orderListRouter.setCode("orderListUrl");
        orderListRouter.setWebUrl("/orderList?status=");
        orderListRouter.setNativeUrl("/webapp/index.html#/order-list/");
        orderListRouter.setHead(false);

        // Unlike the id-taking routes above, these paths end without '=' or '/', so they are
        // complete as written. The same holds for the search, customer service, protocol, coupon,
        // mobilization and reward routes.
        RouterInfo myAddressRouter = new RouterInfo();
        myAddressRouter.setCode("addressUrl");
        myAddressRouter.setWebUrl("/my/address");
        myAddressRouter.setNativeUrl("/webapp/index.html#/my-address");
        myAddressRouter.setHead(false);

        RouterInfo cartCommitRouter = new RouterInfo();
        cartCommitRouter.setCode("cartOrderCommitUrl");
        cartCommitRouter.setWebUrl("/order/cartOrderCommit/carts=");
        cartCommitRouter.setNativeUrl("/webapp/index.html#/cart-order-commit?carts=");
        cartCommitRouter.setHead(false);

        RouterInfo searchRouter = new RouterInfo();
        searchRouter.setCode("searchUrl");
        searchRouter.setWebUrl("/search-web");
        searchRouter.setNativeUrl("/webapp/index.html#/search");
        searchRouter.setHead(false);

        RouterInfo customerServiceRouter = new RouterInfo();
        customerServiceRouter.setCode("customerServiceUrl");
        customerServiceRouter.setWebUrl("/order/orderRefundList");
        customerServiceRouter.setNativeUrl("/webapp/index.html#/order-refund-list");
        customerServiceRouter.setHead(false);

        RouterInfo goodsScanRouter = new RouterInfo();
        goodsScanRouter.setCode("goodsScanUrl");
        goodsScanRouter.setWebUrl("/goods/goodsScans?code=");
        goodsScanRouter.setNativeUrl("/webapp/index.html#/goods-scan/");
        goodsScanRouter.setHead(false);

        RouterInfo protocolRouter = new RouterInfo();
        protocolRouter.setCode("protocolUrl");
        protocolRouter.setWebUrl("/protocol");
        protocolRouter.setNativeUrl("/webapp/index.html#/protocol");
        protocolRouter.setHead(false);

        RouterInfo couponRouter = new RouterInfo();
        couponRouter.setCode("myCouponUrl");
        couponRouter.setWebUrl("/my/coupon");
        couponRouter.setNativeUrl("/webapp/index.html#/my-coupon");
        couponRouter.setHead(false);

        RouterInfo couponDetailRouter = new RouterInfo();
        couponDetailRouter.setCode("couponDetailUrl");
        couponDetailRouter.setWebUrl("/my/couponDetail?couponId=");
        couponDetailRouter.setNativeUrl("/webapp/index.html#/my-coupon-detail/");
        couponDetailRouter.setHead(false);

        RouterInfo mobilizationRouter = new RouterInfo();
        mobilizationRouter.setCode("mobilizationUrl");
        mobilizationRouter.setWebUrl("/my/mobilization");
        mobilizationRouter.setNativeUrl("/webapp/index.html#/mobilization");
        mobilizationRouter.setHead(false);

        RouterInfo rewardRouter = new RouterInfo();
        rewardRouter.setCode("rewardUrl");
        rewardRouter.setWebUrl("/my/reward");
        rewardRouter.setNativeUrl("/webapp/index.html#/reward");
        rewardRouter.setHead(false);

        // Entries are added in declaration order, so index 0 is goodsUrl and index 13 is
        // rewardUrl.
        List<RouterInfo> nativeRouterInfoList = new ArrayList<>();
        nativeRouterInfoList.add(goodsRouter);
        nativeRouterInfoList.add(pageRouter);
        nativeRouterInfoList.add(categoryGoodsRouter);
        nativeRouterInfoList.add(orderListRouter);
        nativeRouterInfoList.add(myAddressRouter);
        nativeRouterInfoList.add(cartCommitRouter);
        nativeRouterInfoList.add(searchRouter);
        nativeRouterInfoList.add(customerServiceRouter);
        nativeRouterInfoList.add(goodsScanRouter);
        nativeRouterInfoList.add(protocolRouter);
        nativeRouterInfoList.add(couponRouter);
        nativeRouterInfoList.add(couponDetailRouter);
        nativeRouterInfoList.add(mobilizationRouter);
        nativeRouterInfoList.add(rewardRouter);
        // The field is assigned only after all fourteen entries are added, so within this method
        // it never points at a partly filled list.
        nativeRouter = nativeRouterInfoList;
    }
}
