/*
 * Round-trip tests for Parsers: structures built in memory are written to BasicDBObject form and
 * read back, and the listing reader jsonToListRecord is fed documents from every writer. The
 * helpers build one shared Processo whose lists each hold one element. The tests vary only its
 * type and pid, so differences in the results come from the parser for each kind.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;

import dataMap.ObjIndexacao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import models.entidade.Entidade;

import org.junit.jupiter.api.Test;

import structures.Acao;
import structures.AreaFuncional;
import structures.AreaIntervencao;
import structures.ClassificacaoAMEC;
import structures.ClassificacaoMEF;
import structures.DimensaoSuporte;
import structures.EntradaExpediente;
import structures.Indexacao;
import structures.Intervencao;
import structures.ListRecord;
import structures.MacroArea;
import structures.MacroProcesso;
import structures.ObjetivoEstrategico;
import structures.ObjetivoOperacional;
import structures.Processo;
import structures.ProcessoArquivo;
import structures.ReqIntViatura;
import structures.Titulo;

class ParsersTest {

    /**
     * One fixed instant is shared by every date, so dates can be compared with equals after a
     * round trip.
     */
    static final Date DATA = new Date(1389261600000L);

    /**
     * Every list has one entry; the same indexing list, a term for ADM@DRH, serves both the title
     * index and the general index, and the macroprocess list is a mutable empty list.
     */
    static Processo processo(String tipo, long pid) {
        List<Indexacao> index = List.of(new Indexacao("assiduidade", "ADM@DRH"));
        return new Processo(tipo, "S1", pid, 207, DATA, DATA, List.of("ana", "rui"), List.of("ADM@DRH"),
                List.of(new Intervencao("ana", DATA)), List.of(new Intervencao("ADM@DRH", DATA)), "<p/>",
                List.of(new Acao(DATA, "ana", "Criar", "")), "ana", "rui",
                List.of(new ObjetivoEstrategico("OE1", "Modernizar")), List.of(new ObjetivoOperacional("OO1", "Simplificar")),
                List.of(new MacroArea("Recursos humanos")), List.of(new AreaIntervencao("Pessoal")), List.of(new AreaFuncional("Recursos humanos")),
                "Administração", "Relações de trabalho", List.of(new Titulo("Plataforma", "ADM@DRH")), index, index,
                new ClassificacaoMEF("M1", "Pessoal"), new ClassificacaoAMEC("100.10", "Assiduidade"), new ArrayList<>());
    }

    /**
     * Wraps the processo in the outer document that the PG, TC, RI and RH readers take; the outer
     * tipo is what an RH process reads back as its tipo.
     */
    static BasicDBObject documento(String tipo, long pid) {
        return new BasicDBObject("processo", Parsers.parseJavaProcessoToJsonProcesso(processo(tipo, pid)))
                .append("assunto", "Pedido").append("emNomeDe", "").append("tipo", "Plataforma");
    }

    /**
     * The requerente is a parameter so one test can pass null and another a real entity; the
     * process type is PArq, with pid 0.
     */
    static ProcessoArquivo arquivo(Entidade requerente) {
        return new ProcessoArquivo(processo("PArq", 0), "UD-1", "R-1", "N-1", "Processo de obra",
                List.of(new DimensaoSuporte("Processo", "2", "Pasta", "Papel", "1", "cm")), "1990", "Obras", "", "", "P-9", "Sé",
                "Rua Direita", "Livre", "Livre", "", "", "", "", "", requerente,
                List.of(new Entidade("Câmara", "Municipal", "501234567", "")), List.of(new Titulo("Obras", "")));
    }

    @Test
    void jsonToListRecordLeCadaTipoEscritoPelosParsers() {
        // Each kind goes through its reader, then its writer, then the listing reader, so the
        // writers' output is what gets checked.
        String serv = "ADM@DRH";
        ListRecord pg = Parsers.jsonToListRecord(serv, Parsers.parseJavaPGToJsonPG(Parsers.parseJsonPGToJavaPG(documento("", 1))));
        assertEquals("PG", pg.getTipoProcesso());
        // Index terms come back as a plain string, and the oe column gives the code in parentheses
        // before the designation.
        assertEquals("assiduidade", pg.getLstTermosIndexacao());
        assertEquals("(OE1) Modernizar", pg.getOe());

        ListRecord tc = Parsers.jsonToListRecord(serv, Parsers.parseJavaTCToJsonTC(Parsers.parseJsonTCToJavaTC(documento("", 2))));
        assertEquals("TC", tc.getTipoProcesso());
        ListRecord ri = Parsers.jsonToListRecord(serv, Parsers.parseJavaRIToJsonRI(Parsers.parseJsonRIToJavaRI(documento("", 3))));
        assertEquals("RI", ri.getTipoProcesso());
        ListRecord rh = Parsers.jsonToListRecord(serv, Parsers.parseJavaPRHToJsonPRH(Parsers.parseJsonPRHToJavaPRH(documento("", 4))));
        // The RH kind lists with the code PL.
        assertEquals("PL", rh.getTipoProcesso());
        // Whatever the kind, the title, title index and creator come from the shared Processo.
        for (ListRecord lr : List.of(pg, tc, ri, rh)) {
            assertEquals("Plataforma", lr.getTitulo());
            assertEquals("assiduidade", lr.getIndexTit());
            assertEquals("ana", lr.getCriadoPor());
        }

        MacroProcesso mp = new MacroProcesso(processo("Macroprocesso", 5), "RH", "Pessoal", "Gestão de pessoal", "Descrição", "ana", "rh", List.of("ana", "rui"));
        ListRecord lmp = Parsers.jsonToListRecord(serv, Parsers.parseMacroProcessoToJson(mp));
        assertEquals("MP", lmp.getTipoProcesso());
        assertEquals("Gestão de pessoal", lmp.getTitulo());
        // Each intervenient is followed by a semicolon and a space, the last one too.
        assertEquals("ana; rui; ", lmp.getListaIntervenientes());

        EntradaExpediente ee = new EntradaExpediente(processo("EE", 6), "Entrada de expediente", "E-7", DATA, "Correio", "Carta", "", "José");
        ListRecord lee = Parsers.jsonToListRecord(serv, Parsers.entradaExpedienteToJson(ee));
        // An expediente entry's pid string is the pid with an e appended.
        assertEquals("6e", lee.getPidStr());
        assertEquals("Entrada de expediente", lee.getTitulo());
        assertEquals("E-7", lee.getRefInterna());
        assertEquals("José", lee.getEntidade().getNome());

        ListRecord lpa = Parsers.jsonToListRecord(serv, Parsers.processoArquivoToJson(arquivo(null)));
        assertEquals("PArq", lpa.getTipoProcesso());
        assertEquals("Plataforma", lpa.getTitulo());
        // A null requerente gives a null entity, while the entity list stays readable.
        assertNull(lpa.getEntidade());
        assertEquals("501234567", lpa.getLstEnts().get(0).getNif());

        // A raw document whose processo type is Req.Interna Viatura yields no listing row.
        assertNull(Parsers.jsonToListRecord(serv, documento("Req.Interna Viatura", 7)));
    }

    @Test
    void processoArquivoVoltaComTitulosEntidadesETitulo() {
        // The requerente survives with its identification number.
        ProcessoArquivo pa = Parsers.jsonToProcessoArquivo(Parsers.processoArquivoToJson(arquivo(new Entidade("Rui", "", "123", "CC9"))));
        assertEquals("Processo de obra", pa.getTitulo());
        assertEquals("Obras", pa.getLstTits().get(0).getDesignacao());
        assertEquals("Câmara", pa.getLstEntidades().get(0).getNome());
        // The entity list still holds only its one entity; the requerente is not added to it.
        assertEquals(1, pa.getLstEntidades().size());
        assertEquals("CC9", pa.getRequerente().getNumeroIdentificacao());
        assertEquals("2", pa.getLstDimSup().get(0).getDimensaoSuporte());
        assertEquals("Sé", pa.getFreguesia());
        // This is the fid of the shared Processo.
        assertEquals(207, pa.getP().getFid());
    }

    @Test
    void macroProcessoVoltaComProcessosAssociados() {
        // Besides its processo, the macroprocess carries one PG and one RH, both read from the
        // documento helper.
        MacroProcesso mp = new MacroProcesso(processo("Macroprocesso", 5), "RH", "Pessoal", "Gestão de pessoal", "Descrição", "ana", "rh", List.of("ana", "rui"),
                List.of(Parsers.parseJsonPGToJavaPG(documento("", 1))), List.of(Parsers.parseJsonPRHToJavaPRH(documento("", 4))));
        MacroProcesso lido = Parsers.parseJsonToMacroProcesso(Parsers.parseMacroProcessoToJson(mp));
        assertEquals(5, lido.getProcesso().getPid());
        assertEquals("Pessoal", lido.getSubarea());
        assertEquals(List.of("ana", "rui"), lido.getLstColaboradores());
        // The associated PG keeps its pid and its title index.
        assertEquals(1, lido.getLstPGs().get(0).getPid());
        assertEquals("Plataforma", lido.getLstRHs().get(0).getTipo());
        assertEquals("assiduidade", lido.getLstPGs().get(0).getLstIndexTit().get(0).getDesignacao());

        // e um PG lido de volta traz o macroprocesso do seu "processo"
        BasicDBObject pg = documento("", 1);
        ((BasicDBList) ((BasicDBObject) pg.get("processo")).get("MP")).add(Parsers.parseMacroProcessoToJsonAssoc(mp));
        // The writer emits the empty macroprocess list as a list, so the cast and add above work,
        // and the reader gives the added macroprocess back.
        assertEquals("Gestão de pessoal", Parsers.parseJsonPGToJavaPG(pg).getLstMP().get(0).getTitulo());
    }

    @Test
    void objIndexacaoLidoComESemFiltroDeServico() {
        // The title is a single space, the intervention-area and functional-area lists are empty,
        // and one of the three index entries has an empty designation.
        ObjIndexacao oi = new ObjIndexacao(List.of(new ObjetivoEstrategico("OE1", "Modernizar")), List.of(new ObjetivoOperacional("OO1", "Simplificar")),
                List.of(new MacroArea("RH")), new ArrayList<>(), new ArrayList<>(), "Recursos humanos", "Assiduidade", "Administração", "Gestão",
                List.of(new Titulo(" ", "")), "RH", "notas", "ponto",
                List.of(new Indexacao("ponto", "ADM@DRH"), new Indexacao("horário", "ADM@DGF"), new Indexacao("", "ADM@DRH")),
                new ClassificacaoAMEC("100.10", "Assiduidade"), new ClassificacaoMEF("M1", "Pessoal"));
        BasicDBObject o = Parsers.parseObjIndexacaoJson(oi);

        ObjIndexacao semIndex = Parsers.parseJsonToObjIndexacao(o);
        // The blank title comes back as Assiduidade, one of the designations given to the
        // constructor, and the empty intervention-area list comes back with one empty entry.
        assertEquals("Assiduidade", semIndex.getLstTitulos().get(0).getDesignacao());
        assertEquals("", semIndex.getLstAI().get(0).getDesignacao());
        assertEquals("100.10", semIndex.getCamec().getClasse());
        assertEquals("OO1", semIndex.getLstOO().get(0).getCodigo());
        // The plain reader leaves the index list out.
        assertEquals(0, semIndex.getLstIndexacao().size());

        // The index reader drops the entry with an empty designation and keeps the other two.
        assertEquals(2, Parsers.parseJsonToObjIndexacaoIndex(o).getLstIndexacao().size());
        // Filtering by ADM@DGF keeps only that service's term.
        List<Indexacao> doServico = Parsers.parseJsonToObjIndexacaoIndexByServico(o, "ADM@DGF").getLstIndexacao();
        assertEquals(1, doServico.size());
        assertEquals("horário", doServico.get(0).getDesignacao());
    }

    @Test
    void requisicaoDeViaturaEscritaComAsSuasListas() {
        Processo p = processo("", 8);
        // Built from the shared Processo's fields, with fid 150 and one entry in each
        // vehicle-request list.
        ReqIntViatura riv = new ReqIntViatura(p.getSerie(), p.getPid(), 150, DATA, DATA, p.getLstColabs(), p.getLstServicos(),
                p.getLstIntColabs(), p.getLstIntServs(), "", p.getLstAcoes(), "ana", "rui", p.getLstOE(), p.getLstOO(), p.getLstMA(),
                p.getLstAI(), p.getLstAF(), "", "", p.getLstTitulos(), p.getLstIndexTit(), p.getLstIndexacao(), p.getMef(), p.getAmec(),
                p.getLstMP(), "Carrinha", "Pedida", "ADM@DGF", List.of("Ligeiro"), List.of(DATA), List.of("Transporte"), List.of("Reboque"),
                List.of("Trator"), List.of("Zé"));
        BasicDBObject o = Parsers.parseJavaRIVToJsonRIV(riv);
        // The writer sets the type itself, whatever the source processo held.
        assertEquals("Req.Interna Viatura", ((BasicDBObject) o.get("processo")).getString("tipo"));
        assertEquals("ADM@DGF", o.getString("servReq"));
        // Each list entry is a small object: dates under data, text under desig.
        assertEquals(DATA, ((BasicDBObject) ((BasicDBList) o.get("lstDatasServico")).get(0)).getDate("data"));
        assertEquals("Trator", ((BasicDBObject) ((BasicDBList) o.get("lstTiposMaq")).get(0)).getString("desig"));
        assertEquals("Zé", ((BasicDBObject) ((BasicDBList) o.get("lstMotoristas")).get(0)).getString("desig"));
    }
}
