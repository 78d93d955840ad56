#!/bin/sh
# Uninstalls an add-on: runs the add-on's uninstaller jar.
# Arguments: sahiParentDir jarFile sahiDir userdataDir isRunningFromProxy isMac restartRequired
exec java -jar "$2"
