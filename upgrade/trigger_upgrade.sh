#!/bin/sh
# Started by Versions.upgrade, which then ends the server: applies the unpacked update in the
# folder given as the only argument (mode folders such as GENERIC) over the program, saving the
# replaced files under backup/pro/<timestamp>, and starts the program again.
BASE="$(cd "$(dirname "$0")/.." && pwd)"
CP="$BASE/target/classes:$BASE/target/lib/*"
sleep 3
java -cp "$CP" -DsahiDir="$BASE" -DupdatesDir="$1" -DbackupDir="$BASE/backup/pro/$(date +%Y%m%d%H%M%S)" \
	-DuserdataDir="$BASE/userdata" -DavailableModes=GENERIC net.sf.torlevia.installer.ApplyUpdates
nohup java -cp "$CP" net.sf.torlevia.Proxy "$BASE" >/dev/null 2>&1 &
