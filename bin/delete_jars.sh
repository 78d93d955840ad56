#!/bin/sh
# Swaps or deletes the jars of userdata/extlib; started by ManageLibraries. ManageJars first stops
# the server; a server started as the program (isRunningFromProxy=true) is started again afterwards.
# Arguments: sahiDir isSupport userdataDir extFiles supportFiles isNode isRunningFromProxy port isMac
BASE="$(cd "$(dirname "$0")/.." && pwd)"
CP="$BASE/target/classes:$BASE/target/lib/*"
java -cp "$CP" net.sf.torlevia.manage.ManageJars \
	-port="$8" -userdataDir="$3" -isSupport="$2" -extFiles="$4" -supportFiles="$5" -isNode="$6"
if [ "$7" = true ]; then
	nohup java -cp "$CP" net.sf.torlevia.Proxy "$BASE" "$3" >/dev/null 2>&1 &
fi
