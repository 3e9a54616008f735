// Part of the backend stand-in (see Backend): the data it serves, tables of JSON records seeded from
// stubs/backend/seed.json; what the app posts changes them, and later reads show it.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    private final Map<String, List<JSONObject>> tables = new HashMap<>();

    public static Store seeded() throws IOException {
        String file = System.getProperty("backend.seed", "stubs/backend/seed.json");
        // the given file, then every other seed*.json beside it (one per part of the backend), merged
        java.nio.file.Path main = Paths.get(file).toAbsolutePath();
        List<java.nio.file.Path> files = new ArrayList<>();
        files.add(main);
        try (java.util.stream.Stream<java.nio.file.Path> s = Files.list(main.getParent())) {
            s.filter(p -> p.getFileName().toString().matches("seed.*\\.json") && !p.equals(main)).sorted().forEach(files::add);
        }
        Store store = new Store();
        for (java.nio.file.Path f : files) {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            for (String name : seed.keySet()) {
                JSONArray rows = seed.getJSONArray(name);
                for (int i = 0; i < rows.size(); i++) {
                    store.table(name).add(rows.getJSONObject(i));
                }
            }
        }
        return store;
    }

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    public List<JSONObject> where(String name, Predicate<JSONObject> test) {
        return table(name).stream().filter(test).collect(Collectors.toList());
    }

    /** The first record whose field equals value (compared as text), or null. */
    public JSONObject find(String name, String field, Object value) {
        for (JSONObject row : table(name)) {
            if (value != null && String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** Adds a record, giving it the next number in its table as field "id" when it has none. */
    public JSONObject insert(String name, JSONObject row) {
        if (!row.containsKey("id")) {
            long max = 0;
            for (JSONObject r : table(name)) {
                Long id = r.getLong("id");
                max = Math.max(max, id == null ? 0 : id);
            }
            row.put("id", max + 1);
        }
        table(name).add(row);
        return row;
    }

    public boolean remove(String name, String field, Object value) {
        return table(name).removeIf(r -> value != null && String.valueOf(value).equals(r.getString(field)));
    }

    /** One page (numbered from 1) of the list. */
    public static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (from >= all.size() || pageSize <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
