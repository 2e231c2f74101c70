#!/usr/bin/env bash
# Starts the Parse Server that the app registers its installation with, on this machine: a private
# PostgreSQL cluster and parse-server, both on loopback, then waits until /parse/health answers.
# Stop both with server/stop.sh. Data, logs and process ids live in $PARSE_RUN_DIR.
set -euo pipefail
cd "$(dirname "$0")"
run=${PARSE_RUN_DIR:-/tmp/lasersword-parse}
pg=$(ls -d /usr/lib/postgresql/*/bin | tail -n 1)
pg_port=${PARSE_PG_PORT:-5433}

mkdir -p "$run"
chown postgres "$run"
if [ ! -d "$run/db" ]; then
	su postgres -s /bin/sh -c "$pg/initdb -D $run/db -A trust -U postgres" > "$run/initdb.log"
fi
su postgres -s /bin/sh -c "$pg/pg_ctl -w -D $run/db -l $run/postgres.log -o '-p $pg_port -h 127.0.0.1 -k $run' start" > /dev/null

[ -d node_modules ] || npm ci --no-audit --no-fund
# The application id and client key are the app's own (src/main/res/values/strings.xml).
PARSE_SERVER_LOGS_FOLDER="$run/logs" node node_modules/.bin/parse-server --appId lasersword --clientKey lasersword-client-key \
	--masterKey lasersword-master-key --databaseURI "postgres://postgres@127.0.0.1:$pg_port/postgres" \
	--host 127.0.0.1 --port 1337 --mountPath /parse > "$run/parse-server.log" 2>&1 &
echo $! > "$run/parse-server.pid"

for _ in $(seq 120); do
	if curl -sf http://127.0.0.1:1337/parse/health > /dev/null; then
		echo "Parse Server up at http://localhost:1337/parse/"
		exit 0
	fi
	sleep 1
done
echo "Parse Server did not answer; see $run/parse-server.log" >&2
exit 1
