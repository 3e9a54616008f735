// Stand-in for the MVCHelper library (com.shizhefei.mvc, not served here): the callback a data source answers
// through. A null result means the load failed.
package com.shizhefei.mvc;

public interface ResponseSender<DATA> {

    void sendData(DATA data);
}
