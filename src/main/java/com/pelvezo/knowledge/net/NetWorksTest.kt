/*
 * Keeps one NetWorksTest in a private holder object, and getInstance returns that same object
 * whatever base URL it is given.
 */
package com.pelvezo.knowledge.net

class NetWorksTest : RetrofitUtils() {

    private object SingleHolder {
        var netWorks = NetWorksTest()
    }

    /*基础接口*/
    /*登录*/
    fun login(subscriber: ProgressSubscriber<String>, data: String) {
    }

    companion object {
        /**
         * 获取单例
         * @param baseurl
         * @return
         */
        fun getInstance(baseurl: String): NetWorksTest {
            return SingleHolder.netWorks
        }
    }
}
