/*
 * Loads payment methods as one unpaged list: hasMore is cleared before the request starts, and on
 * success the received list is sorted by its sequence value, highest first, before it is sent.
 */
package com.cydavan.mall.model.dataSource;

import com.solleza.common.interfaces.OnModelCallback;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.cydavan.mall.entity.PayWay;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.widget.listview.BaseListAsyncDataSource;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PayWayDataSource extends BaseListAsyncDataSource<PayWay> {
    @Override
    protected RequestHandle loadPage(final ResponseSender<List<PayWay>> responseSender, int page) {
        // This is set before the call, so it is false no matter which callback runs.
        hasMore = false;

        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.getPayWay(new OnModelCallback<List<PayWay>>() {
            @Override
            public void doSuccess(List<PayWay> payWays) {

                // The received list is sorted in place rather than as a copy.
                Collections.sort(payWays, new Comparator<PayWay>() {
                    @Override
                    public int compare(PayWay o1, PayWay o2) {
                        int seq1 = o1.getPripaymentTypeSeq();
                        int seq2 = o2.getPripaymentTypeSeq();
                        // This gives descending order: sequences 1, 3, 2 come out as 3, 2, 1.
                        // Equal values return 0 and keep their order, because Collections.sort is
                        // stable.
                        if (seq1 < seq2)
                            return 1;
                        else if (seq1 > seq2)
                            return -1;
                        else
                            return 0;
                    }
                });

                responseSender.sendData(payWays);
            }

            @Override
            public void doFailed(String message) {
                responseSender.sendData(null);
            }
        });

        return null;
    }
}
