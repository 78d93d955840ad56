#!/bin/sh
# imgcompare.sh image1 image2 diffimage: prints how much the images differ (mean absolute error,
# 0 = same, 1 = opposite) and writes the difference picture to diffimage. Uses GraphicsMagick,
# found by set_graphicsmagick.sh.
. "$(dirname "$0")/set_graphicsmagick.sh"
mkdir -p "$(dirname "$3")"
"$GRAPHICSMAGICK" compare -metric MAE "$1" "$2" -file "$3" | awk '/Total:/ { print $2 }'
