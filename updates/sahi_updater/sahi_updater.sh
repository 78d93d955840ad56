#!/bin/sh
# Applies an unpacked update over the program (or rolls one back); started by VersionUpdater.
# ApplyUpdates first stops the server through stopServerURL; a server started as the program
# (isRunningFromProxy=true) is started again afterwards.
# Arguments: sahiDir updatesDir backupDir isRollback userdataDir dbFileName availableModes
#            isRunningFromProxy stopServerURL isMac moveSupportJars isUpdaterFileExists
BASE="$(cd "$(dirname "$0")/../.." && pwd)"
CP="$BASE/target/classes:$BASE/target/lib/*"
java -cp "$CP" -DsahiDir="$1" -DupdatesDir="$2" -DbackupDir="$3" -Drollback="$4" -DuserdataDir="$5" \
	-DdbFileName="$6" -DavailableModes="$7" -DstopSahiURL="$9" net.sf.torlevia.installer.ApplyUpdates
if [ "$8" = true ]; then
	nohup java -cp "$CP" net.sf.torlevia.Proxy "$BASE" "$5" >/dev/null 2>&1 &
fi
