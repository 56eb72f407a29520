package db;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Connection to the iFlow database, with the URL, user and password of definicoes.properties.
 */
public class MyConnection {

    private final Connection conn;

    public MyConnection() {
        Properties def = definicoes();
        try {
            // A missing property reaches DriverManager as null. A connection failure becomes an
            // unchecked IllegalStateException, so the constructor needs no throws clause.
            conn = DriverManager.getConnection(def.getProperty("iflow.url"), def.getProperty("iflow.user"), def.getProperty("iflow.password"));
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Each query gets its own statement, so many results can stay open at once. They are
     * scrollable, since callers go back with first().
     */
    public ResultSet execQuery(String sql) throws SQLException {
        return conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY).executeQuery(sql);
    }

    /**
     * The file is read again on every call. The method is package-private so MyLocalConnection and
     * the test data in db share the same settings.
     */
    static Properties definicoes() {
        Properties def = new Properties();
        try (InputStream in = MyConnection.class.getResourceAsStream("/definicoes.properties")) {
            // If the resource is absent, in is null and load throws NullPointerException, which
            // this catch does not wrap.
            def.load(in);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return def;
    }
}
