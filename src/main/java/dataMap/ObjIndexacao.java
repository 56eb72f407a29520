/*
 * Holds one parsed row of the mapping file as plain fields with getters and setters. The objective
 * and area parts are kept as lists, alongside several text fields and the two classifications.
 * MapByOldData fills it through the constructor and later reads it back field by field to build
 * one database document.
 */
package dataMap;

import java.util.List;

import structures.AreaFuncional;
import structures.AreaIntervencao;
import structures.ClassificacaoAMEC;
import structures.ClassificacaoMEF;
import structures.Indexacao;
import structures.MacroArea;
import structures.ObjetivoEstrategico;
import structures.ObjetivoOperacional;
import structures.Titulo;

public class ObjIndexacao {
	/**
	 * When MapByOldData builds an instance, each list holds one element and only index 0 is read
	 * there. Nothing here enforces that size.
	 */
	private List<ObjetivoEstrategico> lstOE;
	private List<ObjetivoOperacional> lstOO;
	private List<MacroArea> lstMA;
	private List<AreaIntervencao> lstAI;
	private List<AreaFuncional>lstAF;
	private String area;
	private String subArea;
	private String funcao;
	private String subFuncao;
	private List<Titulo> lstTitulos;
	private String tipoProc;
	private String notasExp;
	private String termosLN;
	private List<Indexacao>lstIndexacao;
	private ClassificacaoAMEC camec;
	private ClassificacaoMEF cmef;
	private List<ObjIndexacao> lstObjIndexacao;
	
	/**
	 * Stores every argument as given, with no null checks and no copying. The lists are therefore
	 * shared with the caller, and later changes to them show through the getters.
	 */
	public ObjIndexacao(List<ObjetivoEstrategico> lstOE, List<ObjetivoOperacional> lstOO,
						List<MacroArea> lstMA, List<AreaIntervencao> lstAI,	List<AreaFuncional> lstAF,
						String area, String subArea, String funcao, String subFuncao,
						List<Titulo> lstTitulos, String tipoProc, String notasExp,
						String termosLN, List<Indexacao> lstIndexacao,
						ClassificacaoAMEC camec, ClassificacaoMEF cmef) {
		super();
		this.lstOE = lstOE;
		this.lstOO = lstOO;
		this.lstMA = lstMA;
		this.lstAI = lstAI;
		this.lstAF = lstAF;
		this.area = area;
		this.subArea = subArea;
		this.funcao = funcao;
		this.subFuncao = subFuncao;
		this.lstTitulos = lstTitulos;
		this.tipoProc = tipoProc;
		this.notasExp = notasExp;
		this.termosLN = termosLN;
		this.lstIndexacao = lstIndexacao;
		this.camec = camec;
		this.cmef = cmef;
	}
	/**
	 * Getters return the stored list itself, so a caller that adds or removes elements changes
	 * this object.
	 */
	public List<ObjetivoEstrategico> getLstOE() {
		return lstOE;
	}
	/**
	 * An empty lstOE makes MapByOldData fail, because it reads the code from get(0) outside any
	 * try.
	 */
	public void setLstOE(List<ObjetivoEstrategico> lstOE) {
		this.lstOE = lstOE;
	}
	public List<ObjetivoOperacional> getLstOO() {
		return lstOO;
	}
	public void setLstOO(List<ObjetivoOperacional> lstOO) {
		this.lstOO = lstOO;
	}
	public List<MacroArea> getLstMA() {
		return lstMA;
	}
	/**
	 * An empty or null list here only leads MapByOldData to store an empty designation, since the
	 * failing get(0) is caught.
	 */
	public void setLstMA(List<MacroArea> lstMA) {
		this.lstMA = lstMA;
	}
	public List<AreaIntervencao> getLstAI() {
		return lstAI;
	}
	public void setLstAI(List<AreaIntervencao> lstAI) {
		this.lstAI = lstAI;
	}
	public List<AreaFuncional> getLstAF() {
		return lstAF;
	}
	public void setLstAF(List<AreaFuncional> lstAF) {
		this.lstAF = lstAF;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	/**
	 * MapByOldData also uses this value as the title designation when the title is blank.
	 */
	public String getSubArea() {
		return subArea;
	}
	public void setSubArea(String subArea) {
		this.subArea = subArea;
	}
	public String getFuncao() {
		return funcao;
	}
	public void setFuncao(String funcao) {
		this.funcao = funcao;
	}
	public String getSubFuncao() {
		return subFuncao;
	}
	public void setSubFuncao(String subFuncao) {
		this.subFuncao = subFuncao;
	}
	public List<Titulo> getLstTitulos() {
		return lstTitulos;
	}
	public void setLstTitulos(List<Titulo> lstTitulos) {
		this.lstTitulos = lstTitulos;
	}
	public String getTipoProc() {
		return tipoProc;
	}
	public void setTipoProc(String tipoProc) {
		this.tipoProc = tipoProc;
	}
	public String getNotasExp() {
		return notasExp;
	}
	public void setNotasExp(String notasExp) {
		this.notasExp = notasExp;
	}
	public String getTermosLN() {
		return termosLN;
	}
	public void setTermosLN(String termosLN) {
		this.termosLN = termosLN;
	}
	public List<Indexacao> getLstIndexacao() {
		return lstIndexacao;
	}
	public void setLstIndexacao(List<Indexacao> lstIndexacao) {
		this.lstIndexacao = lstIndexacao;
	}
	/**
	 * A null classification is written as an empty cod and desig by MapByOldData, because the
	 * resulting exception is caught there.
	 */
	public ClassificacaoAMEC getCamec() {
		return camec;
	}
	public void setCamec(ClassificacaoAMEC camec) {
		this.camec = camec;
	}
	public ClassificacaoMEF getCmef() {
		return cmef;
	}
	public void setCmef(ClassificacaoMEF cmef) {
		this.cmef = cmef;
	}
}
