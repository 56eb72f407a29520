package utils;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import models.entidade.Entidade;

/**
 * Converters between an Entidade and its document. The keys are the field names, so "nif" is the
 * key that entities are looked up by.
 */
public abstract class MyParsers {

    /**
     * A null document, such as a stored "req" of null, gives no Entidade.
     */
    public static Entidade parseEntidadeJSONtoObj(DBObject o) {
        if (o == null) {
            return null;
        }
        // Absent keys give null fields. A stored non-string value throws ClassCastException.
        return new Entidade((String) o.get("nome"), (String) o.get("designacao"), (String) o.get("nif"), (String) o.get("numeroIdentificacao"));
    }

    /**
     * e must not be null. Null fields are still written, as keys with null values.
     */
    public static DBObject parseEntidadeObjToJSON(Entidade e) {
        BasicDBObject o = new BasicDBObject();
        o.put("nome", e.getNome());
        o.put("designacao", e.getDesignacao());
        o.put("nif", e.getNif());
        o.put("numeroIdentificacao", e.getNumeroIdentificacao());
        return o;
    }
}
