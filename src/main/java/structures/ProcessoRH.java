/*
 * Models a human-resources process. Shared process data goes to Processo with the fixed text
 * "Processo RH", and the class adds a type, the party the process is in the name of, a
 * description, an incidence date, a state and one Entidade. Its getTipo and setTipo override the
 * Processo versions and work only on this class's own tipo field.
 */
package structures;

import java.util.Date;
import java.util.List;

import models.entidade.Entidade;

public class ProcessoRH extends Processo{
    private String tipo;
    private String emNomeDe;
    private String descricao;
    /**
     * Mutable Date held by reference; the getter returns the same object, so a caller that changes
     * it alters this process.
     */
    private Date dtIncidencia;
    private String estado;
    private Entidade entidade;

    /**
     * Arguments follow the Processo order, with lstMP placed before the six HR-specific values.
     * The parameter e is stored in entidade, and no value is checked.
     */
    public ProcessoRH(String serie, long pid, int fid, Date dataCriacao, Date dataUltimaAlteracao, List<String> lstColabs, List<String> lstServs, List<Intervencao> lstIntColabs, List<Intervencao> lstIntServs, String dados, List<Acao> lstAcoes, String localAnterior, String localAtual, List<ObjetivoEstrategico> lstOE, List<ObjetivoOperacional> lstOO, List<MacroArea> lstMA, List<AreaIntervencao> lstAI, List<AreaFuncional> lstAF, String funcao, String subFuncao, List<Titulo> lstTitulo, List<Indexacao> lstIndexTit, List<Indexacao> lstIndexacao, ClassificacaoMEF mef, ClassificacaoAMEC amec, List<MacroProcesso> lstMP, String tipo, String emNomeDe, String descricao, Date dtIncidencia, String estado, Entidade e) {
        super("Processo RH", serie, pid, fid, dataCriacao, dataUltimaAlteracao, lstColabs, lstServs, lstIntColabs, lstIntServs, dados, lstAcoes, localAnterior, localAtual, lstOE, lstOO, lstMA, lstAI, lstAF, funcao, subFuncao, lstTitulo, lstIndexTit, lstIndexacao, mef, amec,lstMP);
        this.tipo = tipo;
        this.emNomeDe = emNomeDe;
        this.descricao = descricao;
        this.dtIncidencia = dtIncidencia;
        this.estado = estado;
        this.entidade = e;
    }

    /**
     * Through dynamic dispatch, calling getTipo on a Processo-typed reference to this object
     * returns the tipo given to this constructor.
     */
    @Override
    public String getTipo() {
        return tipo;
    }

    /**
     * Does not call super.setTipo, so only this class's field changes.
     */
    @Override
    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getEmNomeDe() {
        return emNomeDe;
    }

    public void setEmNomeDe(String emNomeDe) {
        this.emNomeDe = emNomeDe;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Date getDtIncidencia() {
        return dtIncidencia;
    }

    public void setDtIncidencia(Date dtIncidencia) {
        this.dtIncidencia = dtIncidencia;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public Entidade getEntidade() {
        return entidade;
    }

    public void setEntidade(Entidade entidade) {
        this.entidade = entidade;
    }

}
