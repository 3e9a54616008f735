// Stand-in for the Tencent IM SDK (not served here): callback of an operation that yields a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
