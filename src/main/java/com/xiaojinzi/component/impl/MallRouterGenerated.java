/*
 * Registers the "mall" host's five routes in the inherited routerBeanMap, with each key built as
 * "mall/<path>" to match getHost. The order-list, webview and MallActivity routes each attach one
 * page interceptor named "user.login", and the goods-list and search routes attach none.
 */
package com.xiaojinzi.component.impl;

import com.dortatia.mall.MallActivity;
import com.dortatia.mall.WebviewActivity;
import com.dortatia.mall.activity.GoodsActivity;
import com.dortatia.mall.activity.GoodsOrderListActivity;
import com.dortatia.mall.activity.SearchGoodsActivity;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

public final class MallRouterGenerated extends ModuleRouterImpl {
    @Override
    public String getHost() {
        return "mall";
    }

    @Override
    public void initMap() {
        // The parent's initMap runs first, and the entries below are put only after it returns.
        super.initMap();
        RouterBean goodsOrderBean = new RouterBean();
        goodsOrderBean.setDesc("商品订单");
        goodsOrderBean.setTargetClass(GoodsOrderListActivity.class);
        // The list is presized to 1 because exactly one interceptor is added on the next line;
        // routes without interceptors use a capacity of 0.
        goodsOrderBean.setPageInterceptors(new ArrayList<>(1));
        goodsOrderBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
        routerBeanMap.put("mall/goodsOrder", goodsOrderBean);
        RouterBean goodsActivityBean = new RouterBean();
        goodsActivityBean.setDesc("商品列表");
        goodsActivityBean.setTargetClass(GoodsActivity.class);
        goodsActivityBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put("mall/goodsActivity", goodsActivityBean);
        RouterBean mallActivityBean = new RouterBean();
        // An empty description still registers the route with its target class and its
        // interceptor.
        mallActivityBean.setDesc("");
        mallActivityBean.setTargetClass(WebviewActivity.class);
        mallActivityBean.setPageInterceptors(new ArrayList<>(1));
        mallActivityBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
        // "mall/mallActivity2" opens WebviewActivity, while "mall/mallActivity" below opens
        // MallActivity, so the two keys differ only by the trailing digit.
        routerBeanMap.put("mall/mallActivity2", mallActivityBean);
        RouterBean oldMallActivityBean = new RouterBean();
        oldMallActivityBean.setDesc("repair");
        oldMallActivityBean.setTargetClass(MallActivity.class);
        oldMallActivityBean.setPageInterceptors(new ArrayList<>(1));
        oldMallActivityBean.getPageInterceptors().add(new PageInterceptorBean(0, "user.login"));
        routerBeanMap.put("mall/mallActivity", oldMallActivityBean);
        RouterBean searchGoodsBean = new RouterBean();
        searchGoodsBean.setDesc("搜素商品");
        searchGoodsBean.setTargetClass(SearchGoodsActivity.class);
        searchGoodsBean.setPageInterceptors(new ArrayList<>(0));
        routerBeanMap.put("mall/searchGoodsActivity", searchGoodsBean);
    }

}
