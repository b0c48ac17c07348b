// Replaces the maker's library (eu.ixlalio.utils.bdd.Mongo) and stands in for a MongoDB server: documents (org.bson.Document) kept in memory by _id.
package eu.ixlalio.utils.bdd;

import com.mongodb.Block;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.bson.Document;
import org.bson.types.ObjectId;

/**
 * No MongoDB server can be had here, so this class is the server as well as the client: each
 * collection (host:port/database/collection) is a map of documents by _id, kept for the life of
 * the JVM (a new Mongo on the same address, e.g. on the next plugin start, sees the same data).
 * Documents are copied in and out, as over a connection. No authentication is done.
 * getCollection() stands in for the driver's MongoCollection&lt;Document&gt; and implements only
 * insertOne(Document) and find() (whose result offers forEach(Block), forEach(Consumer), first()
 * and into(Collection)); any other driver method throws UnsupportedOperationException.
 */
public class Mongo {

    private static final Map<String, Map<Object, Document>> SERVER = new ConcurrentHashMap<>();

    private final String address;
    private Map<Object, Document> documents;
    private MongoCollection<Document> collection;

    public Mongo(String host, String database, String collection, String user, String password, int port) {
        this.address = host + ":" + port + "/" + database + "/" + collection;
    }

    public void initPool() {
        documents = SERVER.computeIfAbsent(address, k -> new LinkedHashMap<>());
        collection = newCollection();
    }

    public void closePool() {
        documents = null;
        collection = null;
    }

    /** A copy of the document whose _id is that string, or null. */
    public Document getDocumentByUniqueId(String id) {
        Map<Object, Document> docs = documents();
        synchronized (docs) {
            Document document = docs.get(id);
            return document == null ? null : new Document(document);
        }
    }

    public MongoCollection<Document> getCollection() {
        documents();
        return collection;
    }

    /** Sets one field of the document whose _id is uuid (nothing when there is no such document). */
    public void sendRequest(Object value, String field, String uuid) {
        Map<Object, Document> docs = documents();
        synchronized (docs) {
            Document document = docs.get(uuid);
            if (document != null) {
                document.put(field, value);
            }
        }
    }

    private Map<Object, Document> documents() {
        if (documents == null) {
            throw new IllegalStateException("Mongo pool not initialised");
        }
        return documents;
    }

    private void insertOne(Document document) {
        Map<Object, Document> docs = documents();
        synchronized (docs) {
            if (!document.containsKey("_id")) {
                document.put("_id", new ObjectId());
            }
            Object id = document.get("_id");
            if (docs.containsKey(id)) {
                throw new IllegalStateException("E11000 duplicate key error: _id " + id);
            }
            docs.put(id, new Document(document));
        }
    }

    private List<Document> findAll() {
        Map<Object, Document> docs = documents();
        List<Document> result = new ArrayList<>();
        synchronized (docs) {
            for (Document document : docs.values()) {
                result.add(new Document(document));
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private MongoCollection<Document> newCollection() {
        return (MongoCollection<Document>) Proxy.newProxyInstance(Mongo.class.getClassLoader(),
                new Class<?>[]{MongoCollection.class}, (proxy, method, args) -> {
                    int count = args == null ? 0 : args.length;
                    switch (method.getName()) {
                        case "insertOne":
                            if (count >= 1 && args[0] instanceof Document) {
                                insertOne((Document) args[0]);
                                return null;
                            }
                            break;
                        case "find":
                            if (count == 0) {
                                return newFindIterable(findAll());
                            }
                            break;
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "MongoCollection(" + address + ")";
                        default:
                            break;
                    }
                    throw new UnsupportedOperationException("Mongo stand-in: " + method.getName());
                });
    }

    @SuppressWarnings("unchecked")
    private static FindIterable<Document> newFindIterable(List<Document> result) {
        return (FindIterable<Document>) Proxy.newProxyInstance(Mongo.class.getClassLoader(),
                new Class<?>[]{FindIterable.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "forEach":
                            if (args[0] instanceof Block) {
                                result.forEach(((Block<Document>) args[0])::apply);
                            } else {
                                result.forEach((Consumer<Document>) args[0]);
                            }
                            return null;
                        case "first":
                            return result.isEmpty() ? null : result.get(0);
                        case "into":
                            ((Collection<Document>) args[0]).addAll(result);
                            return args[0];
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "FindIterable" + result;
                        default:
                            throw new UnsupportedOperationException("Mongo stand-in: find()." + method.getName());
                    }
                });
    }
}
