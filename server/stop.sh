#!/usr/bin/env bash
# Stops the Parse Server and its PostgreSQL cluster that server/start.sh started, by their process ids.
run=${PARSE_RUN_DIR:-/tmp/lasersword-parse}
[ -f "$run/parse-server.pid" ] && kill "$(cat "$run/parse-server.pid")" 2> /dev/null
[ -f "$run/db/postmaster.pid" ] && kill "$(head -n 1 "$run/db/postmaster.pid")" 2> /dev/null
rm -f "$run/parse-server.pid"
exit 0
