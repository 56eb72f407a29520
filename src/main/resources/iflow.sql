-- Esquema do iFlow (base iflow) e da base cma, so com as colunas que as consultas leem.
CREATE DATABASE IF NOT EXISTS iflow CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS cma CHARACTER SET utf8mb4;

CREATE TABLE IF NOT EXISTS iflow.process (
    pid INT NOT NULL,
    flowid INT NOT NULL,
    creator VARCHAR(100),
    created DATETIME,
    lastupdate DATETIME,
    procdata LONGTEXT,
    currentuser VARCHAR(100),
    canceled INT NOT NULL DEFAULT 0,
    closed INT NOT NULL DEFAULT 0,
    idx0 VARCHAR(255),
    idx2 VARCHAR(255),
    idx3 VARCHAR(255),
    PRIMARY KEY (pid, flowid)
);
CREATE TABLE IF NOT EXISTS iflow.activity (
    pid INT NOT NULL,
    flowid INT NOT NULL,
    userid VARCHAR(100),
    previoususerid VARCHAR(100),
    created DATETIME
);
CREATE TABLE IF NOT EXISTS iflow.activity_history (
    pid INT NOT NULL,
    flowid INT NOT NULL,
    userid VARCHAR(100),
    created DATETIME
);
-- users nao tem coluna name: a consulta a users e organizational_units le um name sem prefixo.
CREATE TABLE IF NOT EXISTS iflow.users (
    userid INT NOT NULL PRIMARY KEY,
    username VARCHAR(100),
    unitid INT
);
CREATE TABLE IF NOT EXISTS iflow.organizational_units (
    unitid INT NOT NULL PRIMARY KEY,
    name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS iflow.profiles (
    profileid INT NOT NULL PRIMARY KEY,
    name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS iflow.userprofiles (
    userid INT NOT NULL,
    profileid INT NOT NULL
);
CREATE TABLE IF NOT EXISTS iflow.docs_procs (
    pid INT NOT NULL,
    flowid INT NOT NULL,
    docid INT NOT NULL
);
CREATE TABLE IF NOT EXISTS iflow.documents (
    docid INT NOT NULL PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS cma.cma_associacao_processos (
    pidPai INT NOT NULL,
    fidPai INT NOT NULL,
    pidFilho INT NOT NULL
);
CREATE TABLE IF NOT EXISTS cma.cma_macro_processo (
    pid INT NOT NULL PRIMARY KEY,
    data DATETIME,
    lista_users VARCHAR(1000),
    servicoOrigem VARCHAR(255),
    area VARCHAR(255),
    subarea VARCHAR(255),
    titulo_processo VARCHAR(255),
    descricao_processo TEXT,
    criado_por VARCHAR(100),
    palavras_chave VARCHAR(1000)
);
