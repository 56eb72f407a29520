/*
 * Records one incoming entry linked to a Processo, with its internal reference, channel, document
 * type, subject and sender. The constructor also keeps a display copy of the entry date, formatted
 * once as dd-MM-yyyy HH:mm in the JVM default time zone. That copy is a separate field, so the two
 * date values stay in step only if callers update both.
 */
package structures;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EntradaExpediente {

    private String titulo;
    private Processo processo;
    private String refInterna;
    private Date dataEntrada;
    /**
     * Derived from dataEntrada only at construction; it is null when the constructor got a null
     * date, and setDataEntrada does not refresh it.
     */
    private String dataEntradaStr;
    private String canalEntrada;
    private String tipologiaDoc;
    private String assunto;
    private String remetente;

    /**
     * Parameters follow the order Processo, titulo, refInterna, and so on, which differs from the
     * field order; most are Strings, so a positional mix-up compiles.
     */
    public EntradaExpediente(Processo p, String titulo, String refInterna, Date dataEntrada, String canalEntrada, String tipologiaDoc, String assunto, String remetente) {
        this.processo = p;
        this.refInterna = refInterna;
        this.dataEntrada = dataEntrada;
        // A new SimpleDateFormat is built per call because that class is not thread-safe. As an
        // example, a date at 9:05 on the third day of the first month gives "03-01-yyyy 09:05",
        // with the year in four digits.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        // A null date skips formatting, which would otherwise throw, and leaves dataEntradaStr
        // null.
        if (dataEntrada != null) {
            this.dataEntradaStr = sdf.format(this.dataEntrada);
        }
        this.canalEntrada = canalEntrada;
        this.tipologiaDoc = tipologiaDoc;
        this.titulo = titulo;
        this.remetente = remetente;
        this.assunto = assunto;
    }

    public String getRefInterna() {
        return refInterna;
    }

    public void setRefInterna(String refInterna) {
        this.refInterna = refInterna;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        // Changes only the Date; call setDataEntradaStr as well if the display text must match.
        this.dataEntrada = dataEntrada;
    }

    public String getCanalEntrada() {
        return canalEntrada;
    }

    public void setCanalEntrada(String canalEntrada) {
        this.canalEntrada = canalEntrada;
    }

    public String getTipologiaDoc() {
        return tipologiaDoc;
    }

    public void setTipologiaDoc(String tipologiaDoc) {
        this.tipologiaDoc = tipologiaDoc;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getRemetente() {
        return remetente;
    }

    public void setRemetente(String remetente) {
        this.remetente = remetente;
    }

    public Processo getProcesso() {
        return processo;
    }

    public void setProcesso(Processo processo) {
        this.processo = processo;
    }

    public String getDataEntradaStr() {
        return dataEntradaStr;
    }

    public void setDataEntradaStr(String dataEntradaStr) {
        // Accepts any text without checking it against dataEntrada or the dd-MM-yyyy HH:mm
        // pattern.
        this.dataEntradaStr = dataEntradaStr;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

}
