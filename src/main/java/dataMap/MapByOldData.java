/*
 * Loads a semicolon-separated file named by the first program argument and turns each line into an
 * ObjIndexacao built from fixed column positions. It then writes one MongoDB document per record
 * through MyLocalConnection. The whole file is read into lstObjIndexacao before any connection is
 * made, so a row that fails to parse ends the run with nothing inserted. While each document is
 * built, almost every field read is wrapped so that an exception stores an empty string in its
 * place.
 */
package dataMap;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;

import db.MyLocalConnection;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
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

public class MapByOldData {

	public static void main(String[] args) {

		// At least one argument is required; with none, args[0] throws
		// ArrayIndexOutOfBoundsException before the file is opened.
		String csvFile = args[0];
		BufferedReader br = null;
		String line = "";
		String csvSplitBy = ";";
		List<ObjIndexacao> lstObjIndexacao = new ArrayList<ObjIndexacao>();

		try {
			int i = 0;
			br = new BufferedReader(new FileReader(csvFile));
			// Every line becomes a record, including any header line. A line with fewer than 31
			// fields throws ArrayIndexOutOfBoundsException, which neither catch below handles.
			while ((line = br.readLine()) != null) {
				// The limit -1 keeps trailing empty fields, so a row whose last columns are blank
				// still has all its columns.
				String[] dados = line.split(csvSplitBy, -1);
				// Each list-valued part gets exactly one element from this row. Columns 2, 3, 6,
				// 7, 9, 11, 13, 19, 24, 27 and 28 are never read.
				List<ObjetivoEstrategico> lstOE = new ArrayList<ObjetivoEstrategico>();
				lstOE.add(new ObjetivoEstrategico(dados[0], dados[1]));
				List<ObjetivoOperacional> lstOO = new ArrayList<ObjetivoOperacional>();
				lstOO.add(new ObjetivoOperacional(dados[4], dados[5]));
				
				List<MacroArea> lstMA = new ArrayList<MacroArea>();
				lstMA.add(new MacroArea(dados[8]));
				
				List<AreaIntervencao> lstAI = new ArrayList<AreaIntervencao>();
				lstAI.add(new AreaIntervencao(dados[10]));
				
				List<AreaFuncional> lstAF = new ArrayList<AreaFuncional>();
				lstAF.add(new AreaFuncional(dados[12]));
				
				// subArea comes from column 17, after funcao (15) and subFuncao (16), so these
				// four values are not taken in column order.
				String area = dados[14];
				String subArea = dados[17];
				String funcao = dados[15];
				String subFuncao = dados[16];
				
				List<Titulo> lstTitulos = new ArrayList<Titulo>();
				lstTitulos.add(new Titulo(dados[18], ""));
				
				String tipoProc = dados[20];
				String notasExp = dados[21];
				String termosLN = dados[22];
				
				List<Indexacao> lstIndexacao = new ArrayList<Indexacao>();
				lstIndexacao.add(new Indexacao(dados[23], ""));
				
				ClassificacaoAMEC camec = new ClassificacaoAMEC(dados[25],dados[26]);
				ClassificacaoMEF cmef = new ClassificacaoMEF(dados[29],dados[30]);
				
				ObjIndexacao obji = new ObjIndexacao(lstOE, lstOO, lstMA, lstAI, lstAF, area, subArea, funcao, subFuncao, lstTitulos, tipoProc, notasExp, termosLN, lstIndexacao, camec, cmef);
				
				lstObjIndexacao.add(obji);
				// Prints the zero-based row count as progress, for example 0, 1 and 2 for a
				// three-line file.
				System.out.println(i);
				i++;
			}

			// Opened once, after all rows are parsed, and reused for every insert into the named
			// database and collection.
			MyLocalConnection conn = new MyLocalConnection("192.168.1.46", "dbProcessos", "collMapeamento");
			for(ObjIndexacao oi : lstObjIndexacao){
				
				// One document per record. List parts are stored as single-element arrays of
				// sub-documents, matching the one-element lists built while reading.
				BasicDBObject o = new BasicDBObject();
				
				
				BasicDBList lOE = new BasicDBList(); 
				BasicDBObject ooe = new BasicDBObject();
				// The code is read outside any try, so an empty list or a failure here ends the
				// run, unlike the guarded designation below.
				ooe.put("cod", oi.getLstOE().get(0).getCodigo());
				try {
					ooe.put("desig", oi.getLstOE().get(0).getDesignacao());
				} catch (Exception e) {
					ooe.put("desig", "");
				}
				lOE.add(ooe);
				o.put("OEs", lOE);
				
				BasicDBList lOO = new BasicDBList(); 
				BasicDBObject ooo = new BasicDBObject();
				ooo.put("cod", oi.getLstOO().get(0).getCodigo());
				try {
					ooo.put("desig", oi.getLstOO().get(0).getDesignacao());
				} catch (Exception e) {
					ooo.put("desig", "");
				}
				lOO.add(ooo);
				o.put("OOs", lOO);
				
				// The macro, intervention and functional area entries store only a designation,
				// with no code.
				BasicDBList lMA = new BasicDBList(); 
				BasicDBObject oma = new BasicDBObject();
				try {
					oma.put("desig", oi.getLstMA().get(0).getDesignacao());
				} catch (Exception e) {
					oma.put("desig", "");
				}
				lMA.add(oma);
				o.put("MAs", lMA);
				
				BasicDBList lAI = new BasicDBList(); 
				BasicDBObject oai = new BasicDBObject();
				try {
					oai.put("desig", oi.getLstAI().get(0).getDesignacao());
				} catch (Exception e) {
					oai.put("desig", "");
				}
				lAI.add(oai);
				o.put("AI", lAI);
				
				BasicDBList lAF = new BasicDBList(); 
				BasicDBObject oaf = new BasicDBObject();
				try {
					oaf.put("desig", oi.getLstAF().get(0).getDesignacao());
				} catch (Exception e) {
					oaf.put("desig", "");
				}
				lAF.add(oaf);
				o.put("AF", lAF);
				
				try {
					o.put("area", oi.getArea());
				} catch (Exception e) {
					o.put("area", "");
				}
				try {
					o.put("subArea", oi.getSubArea());
				} catch (Exception e) {
					o.put("subArea", "");
				}
				try {
					o.put("funcao", oi.getFuncao());
				} catch (Exception e) {
					o.put("funcao", "");
				}
				try {
					o.put("subFuncao", oi.getSubFuncao());
				} catch (Exception e) {
					o.put("subFuncao", "");
				}
				
				BasicDBList lTIT = new BasicDBList(); 
				BasicDBObject otit = new BasicDBObject();
				try {
					// A title that is blank after trimming falls back to subArea. For example, a
					// title cell of two spaces with subArea "X" gives desig "X". A non-blank title
					// is stored untrimmed.
					if(!oi.getLstTitulos().get(0).getDesignacao().trim().equals("")){
						otit.put("desig", oi.getLstTitulos().get(0).getDesignacao());
					}else{
						otit.put("desig", oi.getSubArea());
					}
				} catch (Exception e) {
					otit.put("desig", "");
				}
				lTIT.add(otit);
				o.put("Titulos", lTIT);
				
				try {
					o.put("tProc", oi.getTipoProc());
				} catch (Exception e) {
					o.put("tProc", "");
				}
				try {
					o.put("nExp", oi.getNotasExp());
				} catch (Exception e) {
					o.put("nExp", "");
				}
				
				BasicDBList lIndex = new BasicDBList(); 
				BasicDBObject ooi = new BasicDBObject();
				try {
					ooi.put("desig", oi.getLstIndexacao().get(0).getDesignacao());
				} catch (Exception e) {
					ooi.put("desig", "");
				}
				try {
					ooi.put("servico", oi.getLstIndexacao().get(0).getServico());
				} catch (Exception e) {
					ooi.put("servico", "");
				}
				lIndex.add(ooi);
				o.put("INDEX", lIndex);
				
				// Both classifications are embedded as plain sub-documents rather than arrays,
				// each with cod from getClasse and desig from getDesignacao.
				BasicDBObject oAmec = new BasicDBObject();
				try {
					oAmec.put("cod", oi.getCamec().getClasse());
				} catch (Exception e) {
					oAmec.put("cod", "");
				}
				try {
					oAmec.put("desig", oi.getCamec().getDesignacao());
				} catch (Exception e) {
					oAmec.put("desig", "");
				}
				o.put("CAMEC", oAmec);
				
				BasicDBObject oMef = new BasicDBObject();
				try {
					oMef.put("cod", oi.getCmef().getClasse());
				} catch (Exception e) {
					oMef.put("cod", "");
				}
				try {
					oMef.put("desig", oi.getCmef().getDesignacao());
				} catch (Exception e) {
					oMef.put("desig", "");
				}
				o.put("CMEF", oMef);
				
				// Inserts happen one at a time, so a failure partway through leaves the earlier
				// documents in the collection.
				conn.getDBCollection().insert(o);
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs whether reading succeeded or threw, so the file is released in both cases.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Printed even after a missing file or a read error, because those exceptions are caught
		// and only their stack trace is shown.
		System.out.println("Done");

	}

}
