/*
 * Carries a stored document's metadata, and optionally its content as a byte array or an
 * InputStream, together with a small MongoDB BasicDBObject that summarises it. Each of the three
 * constructors seeds that object with nome, criado and refFicha. getO later rebuilds it from the
 * current field values, so changes made through setters appear in the next getO result. The date
 * string getters turn java.util.Date values into the yyyy-mm-dd text of java.sql.Date.toString, in
 * the JVM default time zone, and return an empty string on failure.
 */
package structures;

import com.mongodb.BasicDBObject;

import java.io.InputStream;
import java.util.Date;

public class Documento {

    private String id;
    private Date dataCriacao;
    private double tamanho;
    private Date dataModificacao;
    private Date dataUltimoAcesso;
    private String nome;
    private String titulo;
    private String original;
    private String refFicha;
    /**
     * Content as bytes; it is set only by the byte-array constructor or setBinDoc and stays null
     * otherwise.
     */
    private byte[] binDoc;
    /**
     * Content as a stream; it is set only by the InputStream constructor or setIsDoc. This class
     * neither reads nor closes it, so the caller owns it.
     */
    private InputStream isDoc;
    /**
     * Summary object with only the keys nome, criado and refFicha; id, tamanho, titulo and
     * original are not copied into it.
     */
    private BasicDBObject o;

    /**
     * Metadata-only form: both binDoc and isDoc stay null. The summary object built here holds the
     * values passed in, and getO replaces it on the next call.
     */
    public Documento(String id, String nome, Date dataCriacao, double tamanho, Date dataModificacao, Date dataUltimoAcesso, String titulo, String original, String refFicha) {
        this.id = id;
        this.nome = nome;
        this.dataCriacao = dataCriacao;
        this.tamanho = tamanho;
        this.dataModificacao = dataModificacao;
        this.dataUltimoAcesso = dataUltimoAcesso;
        this.titulo = titulo;
        this.original = original;
        this.refFicha = refFicha;
        this.o = new BasicDBObject();
        o.put("nome", nome);
        o.put("criado", dataCriacao);
        o.put("refFicha", refFicha);
    }

    /**
     * Same as the metadata-only form, but also keeps the given byte array by reference, so later
     * changes to that array show through getBinDoc.
     */
    public Documento(String id, String nome, Date dataCriacao, double tamanho, Date dataModificacao, Date dataUltimoAcesso, String titulo, String original, String refFicha, byte[] binDoc) {
        this.id = id;
        this.nome = nome;
        this.dataCriacao = dataCriacao;
        this.tamanho = tamanho;
        this.dataModificacao = dataModificacao;
        this.dataUltimoAcesso = dataUltimoAcesso;
        this.titulo = titulo;
        this.original = original;
        this.refFicha = refFicha;
        this.binDoc = binDoc;
        this.o = new BasicDBObject();
        o.put("nome", nome);
        o.put("criado", dataCriacao);
        o.put("refFicha", refFicha);
    }
    
    /**
     * Same as the metadata-only form, but also keeps the given stream for a later reader; the
     * stream is not consumed here.
     */
    public Documento(String id, String nome, Date dataCriacao, double tamanho, Date dataModificacao, Date dataUltimoAcesso, String titulo, String original, String refFicha, InputStream isDoc) {
        this.id = id;
        this.nome = nome;
        this.dataCriacao = dataCriacao;
        this.tamanho = tamanho;
        this.dataModificacao = dataModificacao;
        this.dataUltimoAcesso = dataUltimoAcesso;
        this.titulo = titulo;
        this.original = original;
        this.refFicha = refFicha;
        this.isDoc = isDoc;
        this.o = new BasicDBObject();
        o.put("nome", nome);
        o.put("criado", dataCriacao);
        o.put("refFicha", refFicha);
    }

    public Date getDataCriacao() {
        return dataCriacao;
    }
    
    public String getDataCriacaoStr() {
        String aux = "";
        try {
            // A null dataCriacao throws NullPointerException on getTime(), and the catch turns
            // that into "". The result is the date part only, since java.sql.Date.toString drops
            // the time of day.
            aux = new java.sql.Date(this.dataCriacao.getTime()).toString();
        } catch (Exception e) {
            aux = "";
        }
        return aux;
    }

    public void setDataCriacao(Date dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public double getTamanho() {
        return tamanho;
    }

    public void setTamanho(double tamanho) {
        this.tamanho = tamanho;
    }

    public Date getDataModificacao() {
        return dataModificacao;
    }
    
    public String getDataModificacaoStr() {
        String aux = "";
        try {
            // Same conversion as getDataCriacaoStr: a null dataModificacao yields "" and a set
            // value yields its yyyy-mm-dd text.
            aux = new java.sql.Date(this.dataModificacao.getTime()).toString();
        } catch (Exception e) {
            aux = "";
        }
        return aux;
    }

    public void setDataModificacao(Date dataModificacao) {
        this.dataModificacao = dataModificacao;
    }

    public Date getDataUltimoAcesso() {
        return dataUltimoAcesso;
    }

    public String getDataUltimoAcessoStr() {
        String aux = "";
        try {
            // Builds the text from new Date(), the clock at call time, so the result is the
            // current day in yyyy-mm-dd form.
            aux = new java.sql.Date(new Date().getTime()).toString();
        } catch (Exception e) {
            aux = "";
        }
        return aux;
    }
    
    public void setDataUltimoAcesso(Date dataUltimoAcesso) {
        this.dataUltimoAcesso = dataUltimoAcesso;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getRefFicha() {
        return refFicha;
    }

    public void setRefFicha(String refFicha) {
        this.refFicha = refFicha;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public byte[] getBinDoc() {
        return binDoc;
    }

    public void setBinDoc(byte[] binDoc) {
        this.binDoc = binDoc;
    }
    
    public BasicDBObject getO() {
        // A fresh object is built on each call and stored in o. Anything placed there by setO or
        // by the constructor is therefore replaced, and only the current nome, dataCriacao and
        // refFicha survive.
        BasicDBObject ox = new BasicDBObject();
        ox.put("nome", this.nome);
        ox.put("criado", this.dataCriacao);
        ox.put("refFicha", this.refFicha);
        this.o = ox;
        return this.o;
    }

    public void setO(BasicDBObject o) {
        // The value set here lasts only until the next getO call, which overwrites o.
        this.o = o;
    }

    public InputStream getIsDoc() {
        return isDoc;
    }

    public void setIsDoc(InputStream isDoc) {
        this.isDoc = isDoc;
    }
    
}
