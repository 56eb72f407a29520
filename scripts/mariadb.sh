#!/usr/bin/env bash
# Instala o mariadb-server dos pacotes Debian quando falta, arranca-o, cria o utilizador das
# definicoes e carrega o esquema do iFlow. Pode correr-se as vezes que for preciso.
set -euo pipefail
cd "$(dirname "$0")/.."
defs=src/main/resources/definicoes.properties
user=$(sed -n 's/^iflow.user=//p' "$defs")
pass=$(sed -n 's/^iflow.password=//p' "$defs")

if ! command -v mariadbd >/dev/null 2>&1; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
mariadb-admin ping --silent >/dev/null 2>&1 || service mariadb start >/dev/null

mariadb < src/main/resources/iflow.sql
mariadb <<SQL
CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$pass';
CREATE USER IF NOT EXISTS '$user'@'127.0.0.1' IDENTIFIED BY '$pass';
GRANT ALL ON iflow.* TO '$user'@'localhost', '$user'@'127.0.0.1';
GRANT ALL ON cma.* TO '$user'@'localhost', '$user'@'127.0.0.1';
SQL
