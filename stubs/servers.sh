#!/usr/bin/env bash
# Starts or stops the stand-in servers (stubs/StandIn.java): `bash stubs/servers.sh start|stop`, or
# `bash stubs/servers.sh run <command>` to run a command with them up.
# start also makes, in .standin/, what the test JVM is given (pom.xml): a hosts file mapping the track API's
# host name to this machine, and the stand-in's certificate.
cd "$(dirname "$0")/.." || exit 1
d=.standin; host=api-v2.soundcloud.com
case "$1" in
start)
  mkdir -p $d
  printf '127.0.0.1 localhost %s\n' $host > $d/hosts
  [ -f $d/key.p12 ] || keytool -genkeypair -keystore $d/key.p12 -storetype PKCS12 -storepass standin -alias $host \
    -keyalg RSA -validity 3650 -dname CN=$host -ext SAN=dns:$host -noprompt 2>/dev/null
  java stubs/StandIn.java $d/key.p12 standin > $d/log 2>&1 &
  echo $! > $d/pid
  for _ in $(seq 150); do grep -q 'servers up' $d/log && exit 0; sleep 0.2; done
  cat $d/log; exit 1 ;;
stop)
  [ ! -f $d/pid ] || kill "$(cat $d/pid)" 2>/dev/null; rm -f $d/pid ;;
run)
  shift; bash "$0" start || exit 1
  "$@"; status=$?
  bash "$0" stop; exit $status ;;
*) echo "usage: $0 start|stop|run <command>"; exit 2 ;;
esac
