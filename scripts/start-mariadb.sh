#!/bin/sh
# Installs MariaDB where it is missing, starts it, and creates the
# database and user that the tests and the example use. Safe to run again.
set -e

if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

if ! mysqladmin ping >/dev/null 2>&1; then
    if ! service mariadb start >/dev/null 2>&1; then
        mkdir -p /run/mysqld
        chown mysql:mysql /run/mysqld 2>/dev/null || true
        nohup mysqld_safe >/dev/null 2>&1 &
    fi
fi

tries=0
until mysqladmin ping >/dev/null 2>&1; do
    tries=$((tries + 1))
    if [ "$tries" -gt 60 ]; then
        echo "MariaDB did not answer" >&2
        exit 1
    fi
    sleep 1
done

mysql <<'SQL'
CREATE DATABASE IF NOT EXISTS backend;
CREATE USER IF NOT EXISTS 'backend'@'localhost' IDENTIFIED BY 'backend';
GRANT ALL PRIVILEGES ON backend.* TO 'backend'@'localhost';
FLUSH PRIVILEGES;
SQL
echo "MariaDB is up: database backend, user backend"
