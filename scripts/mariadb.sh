#!/usr/bin/env bash
# Installs Debian's MariaDB server when it is missing, starts it and makes the plugin's default
# config work as written: localhost:3306, user root with an empty password, database System.
set -euo pipefail
if ! command -v mariadbd >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
  service mariadb start >/dev/null
fi
mariadb -uroot -e "ALTER USER 'root'@'localhost' IDENTIFIED VIA mysql_native_password USING PASSWORD(''); CREATE DATABASE IF NOT EXISTS System;"
echo "MariaDB is running on localhost:3306"
