package structures;

import java.util.Date;

/**
 * One intervention in a process: a user or a service, identified by ident, and its date.
 */
public class Intervencao {
    private String ident;
    private Date data;

    /**
     * Both fields are fixed here, because there are no setters.
     */
    public Intervencao(String ident, Date data) {
        this.ident = ident;
        this.data = data;
    }

    public String getIdent() {
        return ident;
    }

    public Date getData() {
        return data;
    }
}
