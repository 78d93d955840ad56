#!/usr/bin/env python3
"""STAND-IN LICENCE SERVER. It refuses every request; nothing it sends can pass the licence check.

The program asks an outside licence server (Configuration.licenseServerUrl) for its licence. That
server is not part of this project, so this small program stands in for it on this machine.

What it answers: every request, whatever its method or path, gets "403 Forbidden" and a short plain
body whose length is not a multiple of 8. The licence client (in.co.torlevia.license.
LicenseServerClient) reads the body of any reply and decrypts it with Triple DES before parsing it;
a body of that length can never be decrypted (javax.crypto.IllegalBlockSizeException), so the
client treats the reply as a failure, and the check refuses: it falls back to a stored licence,
which it must verify on its own, and otherwise opens the product key dialog or stops the program.
The stand-in knows no key and no field name of the real replies and makes no encrypted reply.

Start:  python3 stubs/licence-server/licence_server.py [--host 127.0.0.1] [--port 9880]
The port must be the one in the licenseServerUrl setting.
"""
import argparse
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

BODY = b"licence refused by the stand-in licence server"
# A Triple DES block is 8 bytes: a body of any other length cannot be decrypted.
assert len(BODY) % 8 != 0


class RefusingHandler(BaseHTTPRequestHandler):
    server_version = "StandInLicenceServer/1"

    def _refuse(self, with_body=True):
        length = int(self.headers.get("Content-Length") or 0)
        if length > 0:
            self.rfile.read(length)  # the request is read and dropped
        self.send_response(403)
        self.send_header("Content-Type", "text/plain; charset=us-ascii")
        self.send_header("Content-Length", str(len(BODY)))
        self.send_header("Connection", "close")
        self.end_headers()
        if with_body:
            self.wfile.write(BODY)

    def do_POST(self):
        self._refuse()

    do_GET = do_PUT = do_DELETE = do_PATCH = do_OPTIONS = do_POST

    def do_HEAD(self):
        self._refuse(with_body=False)

    def log_message(self, fmt, *args):
        sys.stderr.write("licence stand-in: refused %s\n" % (fmt % args))


def main():
    parser = argparse.ArgumentParser(description="Stand-in licence server that refuses every request.")
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=9880)
    args = parser.parse_args()
    server = ThreadingHTTPServer((args.host, args.port), RefusingHandler)
    print("stand-in licence server (refuses everything) on http://%s:%d" % (args.host, server.server_port), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
