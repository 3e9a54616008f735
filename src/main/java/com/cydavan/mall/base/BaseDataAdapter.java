package com.cydavan.mall.base;

import com.shizhefei.mvc.IDataAdapter;

import java.util.Collection;

/**
 * Data adapter for an MVC helper whose page is one object (or one list) shown by the screen
 * itself. Each delivery is kept and handed to notify; null or an empty list counts as no data.
 */
public abstract class BaseDataAdapter<T> implements IDataAdapter<T> {

    private T data;

    /**
     * Shows the delivered data. isRefresh is true for a refresh, false for a further page.
     */
    protected abstract void notify(T data, boolean isRefresh);

    @Override
    public void notifyDataChanged(T data, boolean isRefresh) {
        this.data = data;
        notify(data, isRefresh);
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        if (data instanceof Collection) {
            return ((Collection<?>) data).isEmpty();
        }
        return data == null;
    }
}
