# The GraphicsMagick program (Debian package graphicsmagick); read by the tools here and by the program.
GRAPHICSMAGICK=/usr/bin/gm
