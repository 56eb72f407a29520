package db;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Properties;

/**
 * Test data: rows put into the shipped iFlow schema, with parameters, and the MongoDB stand-in
 * started in the test JVM on the settings' host.
 */
public final class BaseDados {

    /**
     * Every created, lastupdate and activity time uses this one value, so the tests can compare
     * exact times.
     */
    public static final Timestamp CRIADO = Timestamp.valueOf("2014-01-09 10:00:00");
    private static boolean mongoIniciado;

    /**
     * The method is synchronized and guarded by the flag, so each JVM binds at most once and later
     * calls do nothing.
     */
    public static synchronized void iniciarMongo() {
        if (!mongoIniciado) {
            try {
                // The server binds on the mongo.host of the settings at 27017, the port
                // MongoClient uses when given only a host.
                new MongoServer(new MemoryBackend()).bind(MyConnection.definicoes().getProperty("mongo.host"), 27017);
            } catch (Exception portaOcupada) {
                // o substituto do README ja esta a servir esta porta
            }
            // The flag is set even when binding failed, so a busy port is not tried again.
            mongoIniciado = true;
        }
    }

    public static void executar(String sql, Object... valores) throws SQLException {
        Properties def = MyConnection.definicoes();
        try (Connection c = DriverManager.getConnection(def.getProperty("iflow.url"), def.getProperty("iflow.user"), def.getProperty("iflow.password"));
                PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                // JDBC parameters start at 1.
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
        }
    }

    /** Removes the rows of the pids, users and macroprocesses that the tests use. */
    public static void limpar() throws SQLException {
        for (String t : new String[]{"process", "activity", "activity_history"}) {
            // The ranges cover every pid the tests create: 255744, 213900 to 213910, and 300000
            // upwards.
            executar("delete from iflow." + t + " where pid = 255744 or pid between 213900 and 213910 or pid >= 300000");
        }
        executar("delete from iflow.users where userid >= 9000");
        executar("delete from iflow.userprofiles where userid >= 9000");
        executar("delete from iflow.profiles where profileid >= 9000");
        executar("delete from cma.cma_associacao_processos where pidPai >= 9000");
        executar("delete from cma.cma_macro_processo where pid >= 9000");
        // After the deletes, the two users and their profiles are inserted again, so every test
        // starts with one profile per user.
        executar("insert into iflow.users (userid, username, unitid) values (9001, 'ana', 1), (9002, 'rui', 1)");
        executar("insert into iflow.profiles (profileid, name) values (9001, 'ADM@DRH'), (9002, 'ADM@DGF')");
        executar("insert into iflow.userprofiles (userid, profileid) values (9001, 9001), (9002, 9002)");
    }

    /** A process created by creator, now held by "rui", with procdata made of name/value pairs. */
    public static void processo(int pid, int flowid, String creator, int canceled, String... dados) throws SQLException {
        // dados must hold an even number of values; an odd count throws on dados[i + 1]. Values go
        // in unescaped. For example, "area", "Urbanismo" gives <p><a n="area">Urbanismo</a></p>.
        StringBuilder xml = new StringBuilder("<p>");
        for (int i = 0; i < dados.length; i += 2) {
            xml.append("<a n=\"").append(dados[i]).append("\">").append(dados[i + 1]).append("</a>");
        }
        // currentuser is fixed in the SQL, and both timestamps take CRIADO.
        executar("insert into iflow.process (pid, flowid, creator, created, lastupdate, procdata, currentuser, canceled) values (?, ?, ?, ?, ?, ?, 'rui', ?)",
                pid, flowid, creator, CRIADO, CRIADO, xml.append("</p>").toString(), canceled);
    }

    /** The process sits in user's inbox, sent there by previous. */
    public static void atividade(int pid, int flowid, String user, String previous) throws SQLException {
        executar("insert into iflow.activity (pid, flowid, userid, previoususerid, created) values (?, ?, ?, ?, ?)", pid, flowid, user, previous, CRIADO);
    }
}
