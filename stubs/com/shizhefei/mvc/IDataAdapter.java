// Stand-in for the MVCHelper library (com.shizhefei.mvc, not served here): what receives the loaded data.
package com.shizhefei.mvc;

public interface IDataAdapter<DATA> {

    /** isRefresh: true for the first page (replace what is shown), false for a further page (append). */
    void notifyDataChanged(DATA data, boolean isRefresh);

    DATA getData();

    boolean isEmpty();
}
