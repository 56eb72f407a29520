/*
 * Tests for Auxiliar's migration of iFlow processes into gestaoProcessos, and for the map and the
 * shared parsers. Before each test, preparar resets the MariaDB rows and both MongoDB databases
 * and loads the CSV map, so every test starts with only the users and the map rows. A test then
 * inserts processes through BaseDados and calls one creation routine by pid. It reads the stored
 * documents back, often through Parsers.jsonToListRecord with the ADM@DRH service, to see them as
 * listing rows.
 */
package utils;

import static db.BaseDados.atividade;
import static db.BaseDados.executar;
import static db.BaseDados.processo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.gridfs.GridFS;
import com.mongodb.gridfs.GridFSDBFile;
import com.mongodb.gridfs.GridFSInputFile;

import dataMap.MapByOldData;
import dataMap.ObjIndexacao;

import db.BaseDados;
import db.MyConnection;
import db.MyLocalConnection;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import models.entidade.Entidade;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import structures.Documento;
import structures.ListRecord;
import structures.MacroProcesso;
import structures.RequisicaoInterna;

/**
 * The two programs and the public calls against MariaDB and the MongoDB stand-in, with the map
 * loaded by MapByOldData from the CSV below before each test.
 */
class AuxiliarTest {

    // 31 colunas; a segunda linha acaba em campos vazios (sem classificação MEF)
    static final String CSV = String.join("\n",
            "OE1;Modernizar;;;OO1;Simplificar;;;Recursos humanos;;Pessoal;;Recursos humanos;;Recursos humanos;Administração;Relações de trabalho;Assiduidade;Plataforma;;RH;Registo de ponto;ponto;Assiduidade;;100.10;Assiduidade;;;M1;Pessoal",
            "OE2;Servir;;;OO2;Responder;;;Administração;;Expediente;;Administração;;Administração;Comunicação;Correspondência;Expediente;Entrada de expediente;;EE;;;;;200.10;Correspondência;;;;",
            "OE3;Ordenar;;;OO3;Licenciar;;;Território;;Urbanismo;;Urbanismo;;Urbanismo;Gestão;Obras;Licenciamento;Obras particulares;;PG;;;;;300.10;Obras;;;M3;Urbanismo",
            "OE1;Modernizar;;;OO1;Simplificar;;;Recursos humanos;;Pessoal;;Recursos humanos;;Recursos humanos;Administração;Relações de trabalho;Faltas;Faltas;;RH;;;;;100.20;Faltas;;;M1;Pessoal",
            "OE1;Modernizar;;;OO1;Simplificar;;;Recursos humanos;;Pessoal;;Recursos humanos;;Recursos humanos;Administração;Relações de trabalho;Férias;;;RH;;;;;100.30;Férias;;;M1;Pessoal");

    /**
     * New connections are made for each test; processos is the gestaoProcessos collection where
     * every migrated process is written.
     */
    MyConnection sql;
    MyLocalConnection mongo;
    DBCollection processos;

    @BeforeEach
    void preparar() throws Exception {
        // The server must be listening before MyLocalConnection is built below; iniciarMongo only
        // starts it on its first call.
        BaseDados.iniciarMongo();
        // Clears the test pids and recreates users ana (profile ADM@DRH) and rui (profile
        // ADM@DGF), which the expected criadoPorServ values rely on.
        BaseDados.limpar();
        sql = new MyConnection();
        mongo = new MyLocalConnection("192.168.1.46", "dbProcessos", "gestaoProcessos");
        // Dropping dbProcessos empties both gestaoProcessos and collMapeamento, so counts in a
        // test see only what that test and the map load wrote.
        mongo.getDB().dropDatabase();
        mongo.getDB().getMongo().getDB("dbEntidadesGerais").dropDatabase();
        processos = mongo.getDBCollection();
        // MapByOldData.main takes a file path, so the CSV is written to a temporary file first.
        Path csv = Files.createTempFile("mapa", ".csv");
        Files.writeString(csv, CSV);
        MapByOldData.main(new String[]{csv.toString()});
    }

    /**
     * Finds documents by processo.tipo and fails, with the type as the message, unless there is
     * exactly one, which also catches duplicates.
     */
    BasicDBObject unico(String tipo) {
        List<BasicDBObject> r = new ArrayList<>();
        processos.find(new BasicDBObject("processo.tipo", tipo)).forEach(o -> r.add((BasicDBObject) o));
        assertEquals(1, r.size(), tipo);
        return r.get(0);
    }

    /**
     * Returns the first entry of processo.titulos, so it fails if that list is empty.
     */
    static String titulo(BasicDBObject o) {
        return ((BasicDBObject) ((BasicDBList) ((BasicDBObject) o.get("processo")).get("titulos")).get(0)).getString("designacao");
    }

    @Test
    void mapByOldDataGuardaUmaLinhaPorDocumentoOndeAuxiliarProcura() {
        DBCollection mapa = mongo.getDB().getCollection("collMapeamento");
        // Five CSV lines give five map documents.
        assertEquals(5, mapa.count());
        // The document found for this area is the one from the second CSV line, whose MEF fields
        // are empty; its code comes back as an empty string, not as a missing key.
        BasicDBObject ee = (BasicDBObject) mapa.findOne(new BasicDBObject("area", "Administração"));
        assertEquals("", ((BasicDBObject) ee.get("CMEF")).getString("cod"));
        assertEquals("Expediente", ee.getString("subArea"));
        assertEquals("Correspondência", ee.getString("subFuncao"));
        // sem título na linha, fica o da subárea
        assertEquals("Férias", Auxiliar.obterObjIndexacaoByTitulo(mongo, "Férias").getLstTitulos().get(0).getDesignacao());
    }

    @Test
    void mainMigraOProcessoRH255744ClassificadoPorPlataforma() throws Exception {
        // Flow 207, with idx0 'ana' and idx2 a dd/MM/yyyy date that the listing row shows as
        // 05-03-2014 00:00.
        processo(255744, 207, "ana", 0);
        executar("update iflow.process set idx0 = 'ana', idx2 = '05/03/2014' where pid = 255744");
        // The activity row puts the process in rui's inbox, sent by ana, which gives localAtual
        // rui and localAnterior ana.
        atividade(255744, 207, "rui", "ana");
        // main, with no arguments, migrates what is missing, this pid included.
        Auxiliar.main(new String[0]);

        BasicDBObject o = unico("Recursos Humanos");
        BasicDBObject p = (BasicDBObject) o.get("processo");
        assertEquals(255744, p.getInt("pid"));
        assertEquals("rui", p.getString("localAtual"));
        assertEquals("ana", p.getString("localAnterior"));
        assertEquals("Plataforma", titulo(o));
        assertEquals("ana", ((BasicDBObject) o.get("entidade")).getString("nome"));
        // The service comes from ana's profile set up in limpar.
        assertEquals("ADM@DRH", p.getString("criadoPorServ"));
        ListRecord lr = Parsers.jsonToListRecord("ADM@DRH", o);
        assertEquals("PL", lr.getTipoProcesso());
        assertEquals("05-03-2014 00:00", lr.getDtIncidenciaStr());
    }

    @Test
    void criarProcessoRHForaDaCaixaFicaEmPreArquivo() throws Exception {
        // There is no activity row, so the process sits in no inbox.
        processo(300030, 206, "ana", 0);
        executar("update iflow.process set idx0 = 'ana', idx3 = 'Rui' where pid = 300030");
        // Faltas is the title of the fourth CSV line, so the process is classified and titled from
        // that row.
        new Auxiliar().criarProcessoRH(sql, mongo, "Faltas", 300030, 206);

        BasicDBObject o = unico("Recursos Humanos");
        BasicDBObject p = (BasicDBObject) o.get("processo");
        // A process outside any inbox is located in pre-arquivo; rui is the currentuser that
        // BaseDados.processo always sets, and the test expects rui as the previous location.
        assertEquals("pre-arquivo", p.getString("localAtual"));
        assertEquals("rui", p.getString("localAnterior"));
        assertEquals("Faltas", titulo(o));
        // The entity name is idx3 as stored, with its capital letter kept.
        assertEquals("Rui", ((BasicDBObject) o.get("entidade")).getString("nome"));
        assertEquals("FA", Parsers.jsonToListRecord("ADM@DRH", o).getTipoProcesso());

        // "Serviço externo" não está no mapa: guardado sem classificação
        processo(300031, 208, "ana", 0);
        // An unmapped title still stores the process; the listing row falls back to Recursos
        // humanos as its title.
        new Auxiliar().criarProcessoRH(sql, mongo, "Serviço Externo", 300031, 208);
        BasicDBObject se = (BasicDBObject) processos.findOne(new BasicDBObject("processo.pid", 300031));
        assertEquals("Recursos humanos", Parsers.jsonToListRecord("ADM@DRH", se).getTitulo());
    }

    @Test
    void criarProcessoGenericoComEntradasDeExpedienteEEntidade() throws Exception {
        // The entity must exist in collEntidades before migration, since the listing's
        // nomeEntidade is built from it through the process's nif_cliente.
        mongo.getDB().getMongo().getDB("dbEntidadesGerais").getCollection("collEntidades")
                .insert(MyParsers.parseEntidadeObjToJSON(new Entidade("José", "Lda", "501234567", "")));
        // Procdata values carry XML character references, which come back decoded in the stored
        // assunto and sender.
        processo(300001, 159, "ana", 0, "area", "Urbanismo", "subarea", "Licenciamento", "assunto", "Pedido &#250;nico",
                "numero_processo", "P-1", "nif_cliente", "501234567", "numero_registo", "E-7", "data_entrada", "09/01/2014",
                "canalEntrada", "Email", "tipologiaDoc", "Carta", "nome_remetente", "Jos&#233;", "novoTitulo", "Pedido de informa&#231;&#227;o");
        // The process is in rui's inbox, so the listing location is rui.
        atividade(300001, 159, "rui", "ana");
        new Auxiliar().criarProcessoGenerico(sql, mongo, 300001);

        // Three documents are expected: the generic process and two expediente entries, both with
        // refInterna E-7.
        assertEquals(3, processos.count());
        BasicDBObject pg = unico("Processo Genérico");
        assertEquals("Pedido único", pg.getString("assunto"));
        assertEquals("Obras particulares", titulo(pg));
        assertEquals("501234567", pg.getString("entidadeNIF"));
        List<String> entradas = new ArrayList<>();
        processos.find(new BasicDBObject("processo.tipo", "EE")).forEach(o -> {
            assertEquals("E-7", o.get("refInterna"));
            entradas.add(o.get("titulo") + "/" + o.get("remetente"));
        });
        // The list is compared in find order: first the entry titled from the map, with no sender,
        // then the one built from novoTitulo and nome_remetente.
        assertEquals(List.of("Entrada de expediente/", "Pedido de informação/José"), entradas);

        ListRecord lr = Parsers.jsonToListRecord("ADM@DRH", pg);
        // nomeEntidade joins the stored entity's nome and designacao with no separator.
        assertEquals("José" + "Lda", lr.getNomeEntidade());
        assertEquals("rui", lr.getLocalizacao());
    }

    @Test
    void criarProcessoGenericoFechadoSemNovoTituloClassificadoPelaAreaESubarea() throws Exception {
        // This case has no activity row and no novoTitulo; it gives titulo instead.
        processo(300002, 159, "ana", 0, "area", "Urbanismo", "subarea", "Licenciamento", "titulo", "Pedido",
                "numero_registo", "E-8", "data_entrada", "09/01/2014", "canalEntrada", "Email", "tipologiaDoc", "Carta");
        new Auxiliar().criarProcessoGenerico(sql, mongo, 300002);

        BasicDBObject pg = unico("Processo Genérico");
        // The location is pre-arquivo because no inbox holds the process; the title comes from the
        // Urbanismo/Licenciamento map row.
        assertEquals("pre-arquivo", ((BasicDBObject) pg.get("processo")).getString("localAtual"));
        assertEquals("Obras particulares", titulo(pg));
        // Two EE entries are written even without novoTitulo.
        assertEquals(2, processos.count(new BasicDBObject("processo.tipo", "EE")));
    }

    @Test
    void criarProcessoGenericoSemMapaNemDataDeEntradaLegivelGuardaTudo() throws Exception {
        // With the EE map row removed, and an area/subarea pair that no row has, nothing in this
        // case can be mapped.
        mongo.getDB().getCollection("collMapeamento").remove(new BasicDBObject("tProc", "EE"));
        // data_entrada is in yyyy-MM-dd form, unlike the dd/MM/yyyy of the other tests.
        processo(300003, 159, "ana", 0, "area", "Ambiente", "subarea", "Ruído", "titulo", "Queixa",
                "numero_registo", "E-9", "data_entrada", "2014-01-09");
        new Auxiliar().criarProcessoGenerico(sql, mongo, 300003);

        // An unclassified process still stores titulos, as an empty list.
        assertEquals(List.of(), ((BasicDBObject) unico("Processo Genérico").get("processo")).get("titulos"));
        List<Object> datas = new ArrayList<>();
        processos.find(new BasicDBObject("processo.tipo", "EE")).forEach(o -> datas.add(o.get("dataEntrada")));
        // The first entry's unreadable data_entrada gives null; the second gets the process
        // creation time, compared as a plain Date.
        assertEquals(Arrays.asList(null, new Date(BaseDados.CRIADO.getTime())), datas);
    }

    @Test
    void criarTarefaColaborativaSoParaOsFluxos90E226() throws Exception {
        // Flow 90 is migrated as a task; flow 140 is not, and its call raises no error.
        processo(300010, 90, "ana", 0, "assunto", "Reuni&#227;o", "estado", "Aberta", "prioridade", "Alta");
        processo(300011, 140, "ana", 0, "assunto", "Outro");
        new Auxiliar().criarTarefaColaborativa(sql, mongo, 300010);
        new Auxiliar().criarTarefaColaborativa(sql, mongo, 300011);

        BasicDBObject tc = unico("Tarefa Colaborativa");
        assertEquals("Reunião", tc.getString("assunto"));
        assertEquals("Alta", tc.getString("prioridade"));
        assertEquals("pre-arquivo", ((BasicDBObject) tc.get("processo")).getString("localAtual"));
        // There is a single document, so the flow 140 call wrote nothing.
        assertEquals(1, processos.count());
    }

    @Test
    void criarRIsComMacroprocessoAssociado() throws Exception {
        // Lower-case area and subarea still find the Urbanismo/Licenciamento map row, as the
        // expected title shows.
        processo(300020, 145, "ana", 0, "area", "urbanismo", "subarea", "licenciamento", "num_req_int", "RI-3",
                "tipoReq", "Material", "estado_requisicao", "Pedida");
        executar("insert into iflow.activity_history (pid, flowid, userid, created) values (300020, 145, 'rui', ?), (300020, 145, 'rui', ?)",
                BaseDados.CRIADO, BaseDados.CRIADO);
        // Links this RI, as the child, to macroprocess 9500 of flow 169, whose row the next insert
        // adds.
        executar("insert into cma.cma_associacao_processos (pidPai, fidPai, pidFilho) values (9500, 169, 300020)");
        executar("insert into cma.cma_macro_processo (pid, data, lista_users, servicoOrigem, area, subarea, titulo_processo, criado_por) values (9500, ?, 'ana;rui', 'ADM@DRH', 'Urbanismo', 'Obras', 'Gestão urbanística', 'ana')",
                BaseDados.CRIADO);
        new Auxiliar().criarRIs(sql, mongo, 300020);

        RequisicaoInterna ri = Parsers.parseJsonRIToJavaRI(unico("Requisição Interna"));
        assertEquals("RI-3", ri.getSerie());
        assertEquals("Material", ri.getTipoRequisicao());
        assertEquals("Obras particulares", ri.getLstTitulos().get(0).getDesignacao());
        assertEquals(List.of("ana", "rui"), ri.getLstColabs());
        MacroProcesso mp = ri.getLstMP().get(0);
        assertEquals(9500, mp.getProcesso().getPid());
        // Compared through getTime because a Timestamp and a Date of the same instant are not
        // equal under equals.
        assertEquals(BaseDados.CRIADO.getTime(), mp.getProcesso().getDataCriacao().getTime());
        assertEquals("Gestão urbanística", mp.getTitulo());
    }

    @Test
    void criarEsclarecimentoDuvidasIniciadoELegivelComoLinha() throws Exception {
        // Flow 222 with empty procdata.
        processo(300040, 222, "ana", 0);
        new Auxiliar().criarEsclarecimentoDuvidas(sql, mongo, 300040);

        BasicDBObject o = unico("Recursos Humanos");
        // A new clarification is stored with estado Iniciado and the Recursos Humanos type.
        assertEquals("Iniciado", o.getString("estado"));
        ListRecord lr = Parsers.jsonToListRecord("ADM@DRH", o);
        assertEquals("ana", lr.getCriadoPor());
        assertEquals("Recursos humanos", lr.getTitulo());
    }

    @Test
    void criarProcessosEmFaltaDespachaPorFluxoUmaVezSo() throws Exception {
        // The seven pids cover flows 90, 159, 207 and 145, a canceled process, one created by
        // utilizador_exemplo and one already stored; the expected five types show that the
        // canceled and utilizador_exemplo processes are skipped.
        processo(213900, 90, "ana", 0);
        processo(213901, 159, "ana", 0, "area", "Urbanismo", "subarea", "Licenciamento");
        processo(213902, 207, "ana", 0);
        processo(213903, 145, "ana", 0, "area", "Urbanismo", "subarea", "Licenciamento");
        processo(213904, 90, "ana", 1);
        processo(213905, 90, "utilizador_exemplo", 0);
        processo(213906, 90, "ana", 0);
        // uma RI cujo macroprocesso associado não existe não é guardada, e o resto segue
        processo(213907, 145, "ana", 0, "area", "Urbanismo", "subarea", "Licenciamento");
        executar("insert into cma.cma_associacao_processos (pidPai, fidPai, pidFilho) values (9502, 169, 213907)");
        // The expected list holds this tipo once, so the routine leaves an already stored pid
        // alone.
        processos.insert(new BasicDBObject("processo", new BasicDBObject("pid", 213906L).append("tipo", "já guardado")));

        // Output is silenced because the routine prints each pid; finally restores System.out even
        // if a call throws.
        PrintStream out = System.out;
        System.setOut(new PrintStream(OutputStream.nullOutputStream()));
        try {
            // It is run twice, and the sorted list still has one of each type, so the second run
            // adds nothing.
            new Auxiliar().criarProcessosEmFalta(sql, mongo);
            new Auxiliar().criarProcessosEmFalta(sql, mongo);
        } finally {
            System.setOut(out);
        }
        List<String> tipos = new ArrayList<>();
        // Only this test's pid range is read.
        processos.find(new BasicDBObject("processo.pid", new BasicDBObject("$gte", 213900).append("$lte", 213910)))
                .forEach(o -> tipos.add(((BasicDBObject) o.get("processo")).getString("tipo")));
        // Sorted so that the comparison does not depend on storage order.
        tipos.sort(null);
        assertEquals(List.of("Processo Genérico", "Recursos Humanos", "Requisição Interna", "Tarefa Colaborativa", "já guardado"), tipos);
    }

    @Test
    void obterObjIndexacaoIgnoraMaiusculasEAcentos() {
        // Lookups ignore case and accents, as the upper-case title and the unaccented
        // administracao show.
        ObjIndexacao porTitulo = Auxiliar.obterObjIndexacaoByTitulo(mongo, "ENTRADA DE EXPEDIENTE");
        assertEquals("Correspondência", porTitulo.getCamec().getDesignacao());
        assertEquals("Obras particulares", Auxiliar.obterObjIndexacaoByAreaSubArea(mongo, "URBANISMO", "licenciamento").getLstTitulos().get(0).getDesignacao());
        assertEquals("Expediente", Auxiliar.obterObjIndexacaoByAreaSubArea(mongo, "administracao", "expediente").getSubArea());
        // No match gives null, including an area and a subarea that exist only on different rows.
        assertNull(Auxiliar.obterObjIndexacaoByTitulo(mongo, "Inexistente"));
        assertNull(Auxiliar.obterObjIndexacaoByAreaSubArea(mongo, "Urbanismo", "Expediente"));
        // Lookups leave the connection's current collection unchanged.
        assertEquals("gestaoProcessos", mongo.getDBCollection().getName());
    }

    @Test
    void resultsetToMacroProcessoDeUmaLinhaCma() throws Exception {
        // lista_users has a space after the separator here, yet the collaborators come back
        // trimmed.
        executar("insert into cma.cma_macro_processo (pid, data, lista_users, servicoOrigem, area, subarea, titulo_processo, descricao_processo, criado_por, palavras_chave) values (9501, ?, 'ana; rui', 'ADM@DRH', 'RH', 'Pessoal', 'Gestão de pessoal', 'Descrição', 'ana', 'rh')",
                BaseDados.CRIADO);
        ResultSet rs = sql.execQuery("select * from cma.cma_macro_processo where pid = 9501");
        // resultsetToMacroProcesso reads the current row, so the cursor is moved onto it first.
        rs.next();
        MacroProcesso mp = Parsers.resultsetToMacroProcesso(rs);
        assertEquals(9501, mp.getProcesso().getPid());
        assertEquals(List.of("ana", "rui"), mp.getLstColaboradores());
        assertEquals("ADM@DRH", mp.getProcesso().getCriadoPorServ());
        // The title survives a round trip through the MongoDB form.
        assertEquals("Gestão de pessoal", Parsers.parseJsonToMacroProcesso(Parsers.parseMacroProcessoToJson(mp)).getTitulo());
    }

    @Test
    void documentoToJsonGuardaNoGridFSDocumentos() throws IOException {
        // The first argument becomes the GridFS id and the last the refFicha metadata.
        Documento d = new Documento("doc-1", "oficio.pdf", BaseDados.CRIADO, 3, null, null, "Ofício", "", "PG-300001");
        // The returned file is saved when its output stream is closed, which the
        // try-with-resources does after the three bytes.
        GridFSInputFile f = Parsers.documentoToJson(mongo, d);
        try (OutputStream os = f.getOutputStream()) {
            os.write(new byte[]{1, 2, 3});
        }
        // The file is read from the Documentos bucket by that id.
        GridFSDBFile lido = new GridFS(mongo.getDB(), "Documentos").findOne(new BasicDBObject("_id", "doc-1"));
        assertEquals("oficio.pdf", lido.getFilename());
        assertEquals(3, lido.getLength());
        assertEquals("PG-300001", lido.getMetaData().get("refFicha"));
    }
}
