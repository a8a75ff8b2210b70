#!/usr/bin/env bash
# Runs a command beside the stand-in server (stubs/server/StandInServer.java): starts the server,
# waits until it listens, runs the command from the project's root, then stops the server.
#   bash stubs/with-server.sh mvn test
set -u
cd "$(dirname "$0")/.."
mkdir -p target
java stubs/server/StandInServer.java > target/stand-in-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until grep -q listening target/stand-in-server.log 2>/dev/null; do
  kill -0 $server 2>/dev/null || { cat target/stand-in-server.log; exit 1; }
  sleep 0.2
done
"$@"
