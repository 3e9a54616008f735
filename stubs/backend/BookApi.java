// Part of the backend stand-in (see Backend): the endpoints of api.picbook.example.
package backend;

public class BookApi {
    static final String HOST = "api.picbook.example";

    private final Store store;

    BookApi(Backend backend, Store store) {
        this.store = store;
    }
}
