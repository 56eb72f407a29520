/*
 * Models a collaborative task as a kind of Processo: the constructor hands the shared process data
 * to the parent and keeps four task-only fields (subject, documents, state and priority), which
 * plain getters and setters then read and replace.
 */
package structures;

import java.util.Date;
import java.util.List;

public class TarefaColaborativa extends Processo {

    private String assunto;
    private List<Documento> lstDocs;
    private String estado;
    private String prioridade;

    public TarefaColaborativa(String serie, long pid, int fid, Date dataCriacao, Date dataUltimaAlteracao
            , List<String> lstColabs, List<String> lstServs, List<Intervencao> lstIntColabs, List<Intervencao>
                                      lstIntServs, String dados, List<Acao> lstAcoes, String localAnterior
            , String localAtual, List<ObjetivoEstrategico> lstOE, List<ObjetivoOperacional> lstOO, List<MacroArea> lstMA
            , List<AreaIntervencao> lstAI, List<AreaFuncional> lstAF, String funcao, String subFuncao, List<Titulo>
                                      lstTitulo, List<Indexacao> lstIndexTit, List<Indexacao> lstIndexacao
            , ClassificacaoMEF mef, ClassificacaoAMEC amec, List<MacroProcesso> lstMP, String assunto
            , List<Documento> lstDocs, String estado, String prioridade) {
        // The first argument is always the fixed label "Tarefa Colaborativa"; the other arguments
        // go through unchanged, in the order the parent constructor takes them.
        super("Tarefa Colaborativa", serie, pid, fid, dataCriacao, dataUltimaAlteracao, lstColabs, lstServs, lstIntColabs, lstIntServs, dados, lstAcoes, localAnterior, localAtual, lstOE, lstOO
                , lstMA, lstAI, lstAF, funcao, subFuncao, lstTitulo, lstIndexTit, lstIndexacao, mef, amec, lstMP);
        this.assunto = assunto;
        // The document list is stored by reference and not copied, so later changes made through
        // the caller's list show up in this task too; null is kept as given.
        this.lstDocs = lstDocs;
        this.estado = estado;
        this.prioridade = prioridade;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes documents changes this
     * task's list directly.
     */
    public List<Documento> getLstDocs() {
        return lstDocs;
    }

    public void setLstDocs(List<Documento> lstDocs) {
        this.lstDocs = lstDocs;
    }

    public String getEstado() {
        return estado;
    }

    /**
     * The value is not checked, so any string, null included, becomes the new state.
     */
    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getPrioridade() {
        return prioridade;
    }

    public void setPrioridade(String prioridade) {
        this.prioridade = prioridade;
    }
}
