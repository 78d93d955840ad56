#!/bin/sh
# imgtrim.sh in out: writes in to out without its plain-coloured border. Uses GraphicsMagick,
# found by set_graphicsmagick.sh.
. "$(dirname "$0")/set_graphicsmagick.sh"
"$GRAPHICSMAGICK" convert "$1" -trim +repage "$2"
