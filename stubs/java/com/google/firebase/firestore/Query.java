// Stand-in for Firebase's cloud document store: a query over one collection, its documents
// filtered by field equality; get() gives a completed Task as the store gives its answer.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Matches fields by Objects.equals on Gson-parsed values, where JSON numbers become Double, so
 * whereEqualTo with Integer 1 never matches a stored 1, which Firestore would match.
 */
public class Query {
    private final JsonObject documents;
    private final Map<String, Object> equalities;

    Query(JsonObject documents, Map<String, Object> equalities) {
        this.documents = documents;
        this.equalities = equalities;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> more = new LinkedHashMap<>(equalities);
        more.put(field, value);
        return new Query(documents, more);
    }

    public Task<QuerySnapshot> get() {
        Gson gson = new Gson();
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, JsonElement> document : documents.entrySet()) {
            JsonObject data = document.getValue().getAsJsonObject();
            boolean matches = true;
            for (Map.Entry<String, Object> equality : equalities.entrySet()) {
                matches &= Objects.equals(gson.fromJson(data.get(equality.getKey()), Object.class), equality.getValue());
            }
            if (matches) {
                found.add(new QueryDocumentSnapshot(document.getKey(), data));
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }
}
