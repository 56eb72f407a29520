/*
 * Groups a Processo with descriptive data (area, subarea, title, description, owner, keywords,
 * collaborators) and two child lists, one of ProcessoGenerico and one of ProcessoRH. Both
 * constructors store the given Processo and lists by reference, and the getters hand back those
 * same list objects. Changes made through a getter therefore alter this instance, and changes to a
 * caller's list show up here. Processo keeps its own list of MacroProcesso, but neither
 * constructor adds this instance to it, so callers link both sides themselves.
 */
package structures;

import java.util.ArrayList;
import java.util.List;

public class MacroProcesso {
    private Processo processo;
    private String area;
    private String subarea;
    private String titulo;
    private String descricao;
    private String donoProcesso;
    /**
     * A single String, not a list; any splitting into separate keywords is left to callers.
     */
    private String palavrasChave;
    /**
     * Stored as passed by both constructors, so it may be null or shared with the caller.
     */
    private List<String> lstColaboradores;
    private List<ProcessoGenerico> lstPGs;
    private List<ProcessoRH> lstRHs;

    /**
     * Short form: the two child lists start as new empty ArrayLists, so getLstPGs().add and
     * getLstRHs().add work right away without a null check.
     */
    public MacroProcesso(Processo processo, String area, String subarea, String titulo, String descricao, String donoProcesso, String palavrasChave, List<String> lstColaboradores) {
        this.processo = processo;
        this.area = area;
        this.subarea = subarea;
        this.titulo = titulo;
        this.descricao = descricao;
        this.donoProcesso = donoProcesso;
        this.palavrasChave = palavrasChave;
        // Kept by reference; a later change to the caller's list shows up in getLstColaboradores.
        this.lstColaboradores = lstColaboradores;
        this.lstPGs = new ArrayList<>();
        this.lstRHs = new ArrayList<>();
    }

    /**
     * Full form: lstPGs and lstRHs are kept exactly as passed. If a caller passes null, the
     * matching getter returns null, unlike the short form.
     */
    public MacroProcesso(Processo processo, String area, String subarea, String titulo, String descricao, String donoProcesso, String palavrasChave, List<String> lstColaboradores, List<ProcessoGenerico> lstPGs, List<ProcessoRH> lstRHs) {
        this.processo = processo;
        this.area = area;
        this.subarea = subarea;
        this.titulo = titulo;
        this.descricao = descricao;
        this.donoProcesso = donoProcesso;
        this.palavrasChave = palavrasChave;
        this.lstColaboradores = lstColaboradores;
        this.lstPGs = lstPGs;
        this.lstRHs = lstRHs;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSubarea() {
        return subarea;
    }

    public void setSubarea(String subarea) {
        this.subarea = subarea;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDonoProcesso() {
        return donoProcesso;
    }

    public void setDonoProcesso(String donoProcesso) {
        this.donoProcesso = donoProcesso;
    }

    public String getPalavrasChave() {
        return palavrasChave;
    }

    public void setPalavrasChave(String palavrasChave) {
        this.palavrasChave = palavrasChave;
    }

    public List<String> getLstColaboradores() {
        return lstColaboradores;
    }

    public void setLstColaboradores(List<String> lstColaboradores) {
        this.lstColaboradores = lstColaboradores;
    }

    public Processo getProcesso() {
        return processo;
    }

    public void setProcesso(Processo processo) {
        this.processo = processo;
    }

    public List<ProcessoGenerico> getLstPGs() {
        // Returns the live list; adding or removing through it changes this MacroProcesso.
        return lstPGs;
    }

    public void setLstPGs(List<ProcessoGenerico> lstPGs) {
        this.lstPGs = lstPGs;
    }

    public List<ProcessoRH> getLstRHs() {
        // Returns the live list; adding or removing through it changes this MacroProcesso.
        return lstRHs;
    }

    public void setLstRHs(List<ProcessoRH> lstRHs) {
        this.lstRHs = lstRHs;
    }
}
