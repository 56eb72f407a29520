/*
 * Models a generic process. It passes all shared process data to Processo with the fixed type text
 * "Processo Genérico", and adds subject and area classification, an entity list, documents and
 * links to other generic processes, collaborative tasks and internal requisitions. The constructor
 * also derives display values from the first element of lists: the main title, the main entity
 * text, the indexing title, and the first entity's name, NIF and CC. These derived fields are
 * computed only once. The setters for the source lists do not recompute them, so replacing lstEM
 * later leaves entidadePrincipal and entidadeNome describing the old first entity.
 */
package structures;

import java.util.Date;
import java.util.List;

import models.entidade.Entidade;

public class ProcessoGenerico extends Processo {

    /**
     * Set to the designacao of the first Titulo, or to the empty string when lstTitulo is null or
     * empty.
     */
    private String tituloPrincipal;
    private String entidadePrincipal;
    private String tituloIndexacao;
    private String localPGAssoc;
    private String assunto;
    private String area;
    private String subArea;
    private String subSubArea;
    private String enquadramento;
    
    private String entidadeNome;
    private String entidadeNIF;
    private String entidadeCC;
    
    /**
     * Entities of the process; only the element at index 0 feeds the derived entity fields.
     */
    private List<Entidade> lstEM;
    private List<Documento> lstDocs;
    /**
     * Links are one-way here: adding a process to this list does not add this process to the other
     * process's list.
     */
    private List<ProcessoGenerico> lstProcessosAssociados; //processos genericos
    private List<TarefaColaborativa> lstTCAssociadas;
    /**
     * RequisicaoInterna keeps its own pgAssociado back-reference, and nothing in either class
     * keeps the two sides in step.
     */
    private List<RequisicaoInterna> lstRIsAssociadas;

    public ProcessoGenerico(String serie, long pid, int fid, Date dataCriacao, Date dataUltimaAlteracao, List<String> lstColabs, List<String> lstServs, List<Intervencao> lstIntColabs, List<Intervencao> lstIntServs, String dados, List<Acao> lstAcoes, String localAnterior, String localAtual, String enquadramento, String assunto, String area, String subArea, String subSubArea, List<Entidade> lstEM, List<Documento> lstDocs, List<ProcessoGenerico> lstProcessosAssociados, List<TarefaColaborativa> lstTCAssociadas, List<RequisicaoInterna> lstRIsAssociadas, List<MacroProcesso> lstMP, List<ObjetivoEstrategico> lstOE, List<ObjetivoOperacional> lstOO, List<MacroArea> lstMA, List<AreaIntervencao> lstAI, List<AreaFuncional> lstAF, String funcao, String subFuncao, List<Titulo> lstTitulo, List<Indexacao> lstIndexTit, List<Indexacao> lstIndexacao, ClassificacaoMEF mef, ClassificacaoAMEC amec) {
        // The super call does not follow this constructor's parameter order. enquadramento through
        // lstRIsAssociadas are kept in this class, and lstMP, which arrives among the Processo
        // values, is passed last.
        super("Processo Genérico", serie, pid, fid, dataCriacao, dataUltimaAlteracao, lstColabs, lstServs, lstIntColabs, lstIntServs, dados, lstAcoes, localAnterior,localAtual, lstOE, lstOO, lstMA, lstAI, lstAF, funcao, subFuncao, lstTitulo, lstIndexTit, lstIndexacao, mef, amec,lstMP);

        // Null and empty lists are treated alike, so a process with no titles gets "" rather than
        // null.
        if (lstTitulo != null && !lstTitulo.isEmpty()) {
            this.tituloPrincipal = lstTitulo.get(0).getDesignacao();
        }else
            this.tituloPrincipal="";
        
        if (lstEM != null && !lstEM.isEmpty()) {
            // Name and designacao are joined with nothing between them: for example, "A" and "B"
            // give "AB". Under Java string concatenation, a null part is written as the text null.
            this.entidadePrincipal = lstEM.get(0).getNome()+""+ lstEM.get(0).getDesignacao();
        }else
            this.entidadePrincipal=""; 
        
        if (lstIndexTit != null && !lstIndexTit.isEmpty()) {
            this.tituloIndexacao = lstIndexTit.get(0).getDesignacao();
        }else
            this.tituloIndexacao=""; 
        
        // Copies the localAtual argument once; nothing in this class updates it if the location
        // changes later.
        this.localPGAssoc=localAtual;
        
        // Unlike the derived fields above, these three have no else branch, so they stay null when
        // lstEM is null or empty. When set, entidadeNome holds the same text as entidadePrincipal.
        if(lstEM != null && !lstEM.isEmpty()){
            this.entidadeNome =lstEM.get(0).getNome()+""+lstEM.get(0).getDesignacao();
            this.entidadeNIF=lstEM.get(0).getNif();
            this.entidadeCC=lstEM.get(0).getNumeroIdentificacao();
        }
        this.enquadramento = enquadramento;
        this.assunto = assunto;
        this.area = area;
        this.subArea = subArea;
        this.subSubArea = subSubArea;
        this.lstEM = lstEM;
        this.lstDocs = lstDocs;
        this.lstProcessosAssociados = lstProcessosAssociados;
        this.lstTCAssociadas = lstTCAssociadas;
        this.lstRIsAssociadas = lstRIsAssociadas;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSubArea() {
        return subArea;
    }

    public void setSubArea(String subArea) {
        this.subArea = subArea;
    }

    public String getSubSubArea() {
        return subSubArea;
    }

    public void setSubSubArea(String subSubArea) {
        this.subSubArea = subSubArea;
    }

    public List<Entidade> getLstEM() {
        return lstEM;
    }

    /**
     * Replaces only the list; the entity values derived in the constructor keep describing the
     * previous first element.
     */
    public void setLstEM(List<Entidade> lstEM) {
        this.lstEM = lstEM;
    }

    public List<Documento> getLstDocs() {
        return lstDocs;
    }

    public void setLstDocs(List<Documento> lstDocs) {
        this.lstDocs = lstDocs;
    }

    public List<ProcessoGenerico> getLstProcessosAssociados() {
        return lstProcessosAssociados;
    }

    public void setLstProcessosAssociados(List<ProcessoGenerico> lstProcessosAssociados) {
        this.lstProcessosAssociados = lstProcessosAssociados;
    }

    public List<TarefaColaborativa> getLstTCAssociadas() {
        return lstTCAssociadas;
    }

    public void setLstTCAssociadas(List<TarefaColaborativa> lstTCAssociadas) {
        this.lstTCAssociadas = lstTCAssociadas;
    }

    public List<RequisicaoInterna> getLstRIsAssociadas() {
        return lstRIsAssociadas;
    }

    public void setLstRIsAssociadas(List<RequisicaoInterna> lstRIsAssociadas) {
        this.lstRIsAssociadas = lstRIsAssociadas;
    }

    public String getTituloPrincipal() {
        return tituloPrincipal;
    }

    public void setTituloPrincipal(String tituloPrincipal) {
        this.tituloPrincipal = tituloPrincipal;
    }

    public String getTituloIndexacao() {
        return tituloIndexacao;
    }

    public void setTituloIndexacao(String tituloIndexacao) {
        this.tituloIndexacao = tituloIndexacao;
    }

    public String getLocalPGAssoc() {
        return localPGAssoc;
    }

    public void setLocalPGAssoc(String localPGAssoc) {
        this.localPGAssoc = localPGAssoc;
    }

    public String getEntidadePrincipal() {
        return entidadePrincipal;
    }

    public void setEntidadePrincipal(String entidadePrincipal) {
        this.entidadePrincipal = entidadePrincipal;
    }

    public String getEnquadramento() {
        return enquadramento;
    }

    public void setEnquadramento(String enquadramento) {
        this.enquadramento = enquadramento;
    }

    public String getEntidadeNome() {
        return entidadeNome;
    }

    public void setEntidadeNome(String entidadeNome) {
        this.entidadeNome = entidadeNome;
    }

    public String getEntidadeNIF() {
        return entidadeNIF;
    }

    public void setEntidadeNIF(String entidadeNIF) {
        this.entidadeNIF = entidadeNIF;
    }

    public String getEntidadeCC() {
        return entidadeCC;
    }

    public void setEntidadeCC(String entidadeCC) {
        this.entidadeCC = entidadeCC;
    }
    
}
