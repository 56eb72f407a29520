/*
 * Models an internal requisition. Shared process data goes to Processo with the fixed text
 * "Requisição Interna". The class adds whom the requisition is in the name of, its type, its
 * scope, the person responsible for receiving material, observations, a state, a list of Produto
 * lines, documents and an associated ProcessoGenerico. All values come from the constructor and
 * can be replaced through the setters; no method checks or derives anything.
 */
package structures;

import java.util.Date;
import java.util.List;

public class RequisicaoInterna extends Processo{
    private String emNomeDe;
    private String tipoRequisicao;
    private String ambito;
    private String respRecMaterial;
    private String observacoes;
    private String estado;
    /**
     * Each Produto carries its quantity as a String, and nothing here sums or parses those
     * quantities.
     */
    private List<Produto> lstProdutos;
    private List<Documento> lstDocs;
    /**
     * Back-reference to a generic process. ProcessoGenerico keeps its own lstRIsAssociadas, and
     * setting one side does not update the other, so any pairing is left to the caller.
     */
    private ProcessoGenerico pgAssociado;

    /**
     * Takes the Processo arguments first, ending with lstMP, and then the nine requisition values.
     * pgAssociado is stored unchecked, so null is accepted.
     */
    public RequisicaoInterna(String serie, long pid, int fid, Date dataCriacao, Date dataUltimaAlteracao, List<String> lstColabs, List<String> lstServs, List<Intervencao> lstIntColabs, List<Intervencao> lstIntServs, String dados, List<Acao> lstAcoes, String localAnterior, String localAtual, List<ObjetivoEstrategico> lstOE, List<ObjetivoOperacional> lstOO, List<MacroArea> lstMA, List<AreaIntervencao> lstAI, List<AreaFuncional> lstAF, String funcao, String subFuncao, List<Titulo> lstTitulo, List<Indexacao> lstIndexTit, List<Indexacao> lstIndexacao, ClassificacaoMEF mef, ClassificacaoAMEC amec, List<MacroProcesso> lstMP, String emNomeDe, String tipoRequisicao, String ambito, String respRecMaterial, String observacoes, String estado, List<Produto> lstProdutos, List<Documento> lstDocs, ProcessoGenerico pgAssociado) {
        super("Requisição Interna", serie, pid, fid, dataCriacao, dataUltimaAlteracao, lstColabs, lstServs, lstIntColabs, lstIntServs, dados, lstAcoes, localAnterior, localAtual, lstOE, lstOO, lstMA, lstAI, lstAF, funcao, subFuncao, lstTitulo, lstIndexTit, lstIndexacao, mef, amec,lstMP);
        this.emNomeDe = emNomeDe;
        this.tipoRequisicao = tipoRequisicao;
        this.ambito = ambito;
        this.respRecMaterial = respRecMaterial;
        this.observacoes = observacoes;
        this.estado = estado;
        this.lstProdutos = lstProdutos;
        this.lstDocs = lstDocs;
        this.pgAssociado = pgAssociado;
    }

    public String getEmNomeDe() {
        return emNomeDe;
    }

    public void setEmNomeDe(String emNomeDe) {
        this.emNomeDe = emNomeDe;
    }

    public String getTipoRequisicao() {
        return tipoRequisicao;
    }

    public void setTipoRequisicao(String tipoRequisicao) {
        this.tipoRequisicao = tipoRequisicao;
    }

    public String getAmbito() {
        return ambito;
    }

    public void setAmbito(String ambito) {
        this.ambito = ambito;
    }

    public String getRespRecMaterial() {
        return respRecMaterial;
    }

    public void setRespRecMaterial(String respRecMaterial) {
        this.respRecMaterial = respRecMaterial;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    /**
     * Returns the stored list itself, so edits through it change this requisition's products.
     */
    public List<Produto> getLstProdutos() {
        return lstProdutos;
    }

    public void setLstProdutos(List<Produto> lstProdutos) {
        this.lstProdutos = lstProdutos;
    }

    public List<Documento> getLstDocs() {
        return lstDocs;
    }

    public void setLstDocs(List<Documento> lstDocs) {
        this.lstDocs = lstDocs;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public ProcessoGenerico getPgAssociado() {
        return pgAssociado;
    }

    /**
     * Replaces the link on this side only; the ProcessoGenerico lists are left as they were.
     */
    public void setPgAssociado(ProcessoGenerico pgAssociado) {
        this.pgAssociado = pgAssociado;
    }



 

   
    
    
    
}
