// Stand-in for Firebase's cloud document store (com.google.firebase.firestore, not served as a
// Maven package): an in-memory store of collections of documents by id, seeded once from the
// data file firestore.json beside it in stubs/.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private final JsonObject collections;

    private FirebaseFirestore(JsonObject collections) {
        this.collections = collections;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore(new Gson().fromJson(new InputStreamReader(
                    FirebaseFirestore.class.getResourceAsStream("/firestore.json"),
                    StandardCharsets.UTF_8), JsonObject.class));
        }
        return instance;
    }

    public Query collection(String name) {
        JsonObject documents = collections.has(name) ? collections.getAsJsonObject(name) : new JsonObject();
        return new Query(documents, new LinkedHashMap<>());
    }
}
