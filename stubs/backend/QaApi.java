// Part of the backend stand-in (see Backend): the endpoints of backend.example.
package backend;

public class QaApi {
    static final String HOST = "backend.example";

    private final Store store;

    QaApi(Backend backend, Store store) {
        this.store = store;
    }
}
