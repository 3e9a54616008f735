// Stand-in for the MVCHelper library (com.shizhefei.mvc, not served here): the handle of a running request,
// which the helper cancels when a new load starts or the helper is destroyed.
package com.shizhefei.mvc;

public interface RequestHandle {

    void cancle();
}
