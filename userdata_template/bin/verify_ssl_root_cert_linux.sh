#!/bin/sh
# Checks that the user's NSS database trusts the program's root certificate; certutil prints
# "certutil: certificate is valid" when it does.
certutil -d "sql:$HOME/.pki/nssdb" -V -n "torlevia Root CA" -u L
