#!/bin/sh
# Installs an add-on: runs the add-on's installer jar with its install description (xml).
# Arguments: sahiParentDir jarFile xmlFile sahiDir userdataDir isRunningFromProxy isMac syncURL
exec java -jar "$2" "$3"
