package db;

import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.MongoClient;

/**
 * Connection to a MongoDB database and one of its collections. The host of definicoes.properties
 * ("mongo.host") takes the place of the host that callers pass.
 */
public class MyLocalConnection {

    private final MongoClient cliente;
    private DB db;
    private DBCollection collection;

    public MyLocalConnection(String host, String db, String collection) {
        // getProperty falls back to host only when mongo.host is absent from the settings.
        this.cliente = new MongoClient(MyConnection.definicoes().getProperty("mongo.host", host));
        this.db = cliente.getDB(db);
        this.collection = this.db.getCollection(collection);
    }

    public DB getDB() {
        return db;
    }

    public DBCollection getDBCollection() {
        return collection;
    }

    /**
     * The current collection still belongs to the old database until setCollection is called
     * again.
     */
    public void setDB(String db) {
        this.db = cliente.getDB(db);
    }

    /**
     * The collection is taken from the current database.
     */
    public void setCollection(String collection) {
        this.collection = db.getCollection(collection);
    }
}
