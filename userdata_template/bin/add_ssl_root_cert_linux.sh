#!/bin/sh
# Adds the program's root certificate to the user's NSS database (Chrome, Chromium; certutil from
# libnss3-tools). Prints nothing on success.
CRT="$(dirname "$0")/../certgen/X509CA/ca/new_ca.crt"
mkdir -p "$HOME/.pki/nssdb"
certutil -d "sql:$HOME/.pki/nssdb" -A -t "C,," -n "torlevia Root CA" -i "$CRT"
