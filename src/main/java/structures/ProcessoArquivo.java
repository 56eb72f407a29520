/*
 * Groups a Processo with the descriptive record kept about it as an archive item: codes, title,
 * production date, parish and address, access and reproduction conditions, locations of originals
 * and copies, notes, a requesting Entidade, further Entidade entries, Titulo entries and
 * DimensaoSuporte entries. Unlike the other process classes here, it does not extend Processo. It
 * holds one in a field, so its data sits beside the process rather than inheriting its fields. All
 * state is set through the constructor and can then be replaced one field at a time through the
 * setters. No method computes, checks or copies anything.
 */
package structures;

import java.util.List;

import models.entidade.Entidade;

public class ProcessoArquivo {

    /**
     * The wrapped process; getP and setP hand it over by reference, so changes made through the
     * returned object act on the same instance that any other holder sees.
     */
    private Processo p;
    private String codUD;
    private String ref;
    private String numSistema;
    private String titulo;
    /**
     * Filled from the constructor parameter lstDS; the list reference is kept as passed, so later
     * additions or removals made by the caller show up here.
     */
    private List<DimensaoSuporte> lstDimSup;
    /**
     * Production date kept as free text rather than a Date, so no format or range is checked
     * anywhere in this class.
     */
    private String dataProd;
    private String assunto;
    private String ambConteudo;
    private String numDoc;
    private String numProc;
    private String freguesia;
    private String morada;
    private String condAcesso;
    private String condReprod;
    private String caractFisicas;
    private String locaisOriginais;
    private String locaisCopias;
    private String uniDescRelac;
    private String notas;
    /**
     * Single requesting Entidade, held apart from lstEntidades; nothing here requires it to also
     * appear in that list.
     */
    private Entidade requerente;
    private List<Entidade> lstEntidades;
    private List<Titulo> lstTits;
    
    

    /**
     * Takes 23 arguments in a fixed positional order and assigns each one to its field with no
     * null checks or validation. Most of them are adjacent Strings, so swapping two arguments
     * still compiles and silently stores the values in the wrong fields.
     */
    public ProcessoArquivo(Processo p, String codUD, String ref, String numSistema, String titulo, List<DimensaoSuporte> lstDS, 
            String dataProd, String assunto, String ambConteudo, String numDoc, String numProc, String freguesia, String morada, String condAcesso, String condReprod, String caractFisicas, 
            String locaisOriginais, String locaisCopias, String uniDescRelac, String notas, Entidade requerente, List<Entidade> lstEntidades, List<Titulo> lstTits) {
        this.p = p;
        this.codUD=codUD;
        this.ref=ref;
        this.numSistema=numSistema;
        this.titulo=titulo;
        this.lstDimSup=lstDS;
        this.dataProd=dataProd;
        this.assunto=assunto;
        this.ambConteudo = ambConteudo;
        this.numDoc = numDoc;
        this.numProc = numProc;
        this.freguesia = freguesia;
        this.morada = morada;
        this.condAcesso = condAcesso;
        this.condReprod = condReprod;
        this.caractFisicas = caractFisicas;
        this.locaisOriginais = locaisOriginais;
        this.locaisCopias = locaisCopias;
        this.uniDescRelac = uniDescRelac;
        this.notas = notas;
        this.requerente = requerente;
        this.lstEntidades = lstEntidades;
        this.lstTits=lstTits;
    }

    public Processo getP() {
        return p;
    }

    
    
    public void setP(Processo p) {
        this.p = p;
    }

    
    public String getAmbConteudo() {
        return ambConteudo;
    }

    public void setAmbConteudo(String ambConteudo) {
        this.ambConteudo = ambConteudo;
    }

    public String getNumDoc() {
        return numDoc;
    }

    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }

    public String getNumProc() {
        return numProc;
    }

    public void setNumProc(String numProc) {
        this.numProc = numProc;
    }

    public String getFreguesia() {
        return freguesia;
    }

    public void setFreguesia(String freguesia) {
        this.freguesia = freguesia;
    }

    public String getMorada() {
        return morada;
    }

    public void setMorada(String morada) {
        this.morada = morada;
    }

    public String getCondAcesso() {
        return condAcesso;
    }

    public void setCondAcesso(String condAcesso) {
        this.condAcesso = condAcesso;
    }

    public String getCondReprod() {
        return condReprod;
    }

    public void setCondReprod(String condReprod) {
        this.condReprod = condReprod;
    }

    public String getCaractFisicas() {
        return caractFisicas;
    }

    public void setCaractFisicas(String caractFisicas) {
        this.caractFisicas = caractFisicas;
    }

    public String getLocaisOriginais() {
        return locaisOriginais;
    }

    public void setLocaisOriginais(String locaisOriginais) {
        this.locaisOriginais = locaisOriginais;
    }

    public String getNotas() {
        return notas;
    }

    public void setNotas(String notas) {
        this.notas = notas;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public Entidade getRequerente() {
        return requerente;
    }

    public void setRequerente(Entidade requerente) {
        this.requerente = requerente;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this
     * record.
     */
    public List<Entidade> getLstEntidades() {
        return lstEntidades;
    }

    public void setLstEntidades(List<Entidade> lstEntidades) {
        this.lstEntidades = lstEntidades;
    }

    public String getDataProd() {
        return dataProd;
    }

    public void setDataProd(String dataProd) {
        this.dataProd = dataProd;
    }

    public String getLocaisCopias() {
        return locaisCopias;
    }

    public void setLocaisCopias(String locaisCopias) {
        this.locaisCopias = locaisCopias;
    }

    public String getUniDescRelac() {
        return uniDescRelac;
    }

    public void setUniDescRelac(String uniDescRelac) {
        this.uniDescRelac = uniDescRelac;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getNumSistema() {
        return numSistema;
    }

    public void setNumSistema(String numSistema) {
        this.numSistema = numSistema;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    /**
     * Same list object as held in the field; edits through it change this record's dimension data.
     */
    public List<DimensaoSuporte> getLstDimSup() {
        return lstDimSup;
    }

    public void setLstDimSup(List<DimensaoSuporte> lstDimSup) {
        this.lstDimSup = lstDimSup;
    }

    public String getCodUD() {
        return codUD;
    }

    public void setCodUD(String codUD) {
        this.codUD = codUD;
    }
    
    public List<Titulo> getLstTits() {
        return lstTits;
    }

    public void setLstTits(List<Titulo> lstTits) {
        this.lstTits = lstTits;
    }
}
