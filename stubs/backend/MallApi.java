// Part of the backend stand-in (see Backend): the endpoints of pub.api.shop.example.
package backend;

public class MallApi {
    static final String HOST = "pub.api.shop.example";

    private final Store store;

    MallApi(Backend backend, Store store) {
        this.store = store;
    }
}
