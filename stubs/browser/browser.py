#!/usr/bin/env python3
"""STAND-IN BROWSER, with the page-side runtime that plays steps in it.

The program launches a real browser (config/browser_types.xml) on a URL of its own
(/_s_/dyn/Player_auto?sahisid=..&startUrl=.., or /_s_/dyn/Driver_start?sahisid=..&startUrl=..)
and the steps of a script run inside the pages of that browser. No browser runs here, so this
small program stands in for one: config/browser_types.xml has the entry "standin", which starts
it as  python3 stubs/browser/browser.py <url>  in the base folder.

What it does:
- opens the URL it is launched with, following redirects and keeping cookies (the server gives
  the session id as the cookie sahisid); the page it ends on (the start URL) is its current page;
- then, until it is killed, asks the server for the step waiting for it
  (GET /_s_/dyn/Player_nextStep?sahisid=..: {"stepId":n,"step":"..."} or nothing), says it
  started it (Player_markStepInProgress?stepId=n), plays it and reports it
  (Player_markStepDone?stepId=n&type=success|failure&failureMsg=..&value=..);
- plays a step plainly, on the HTML text of the current page: an element named by an accessor,
  e.g. _link("Sign in"), is there when its first string argument appears in the page text;
  _navigateTo("url") loads that page; _assertEqual, _assertNotEqual, _assertTrue, _assertFalse,
  _assert and _assertNotNull compare their literal arguments; _assertNotExists and _exists /
  _isVisible / _condition read presence; _title() gives the <title> of the current page (as
  JSON); any other step succeeds when the elements it names are there and fails ("Element not
  found") when one is not.
All its requests go to the server the launch URL names, which is also the HTTP proxy it uses for
other sites, as a browser launched by the program would; each page it loads carries its session id
(header sahi-xhr-sid), so that the server knows the page loads of the session on any site.
"""
import json
import re
import sys
import time
import urllib.parse
import urllib.request

ACCESSOR = re.compile(r'(?:_sahi\.)?(_[A-Za-z0-9]+)\(\s*("(?:[^"\\]|\\.)*"|\'(?:[^\'\\]|\\.)*\')')
STEP = re.compile(r'^\s*(?:_sahi\.)?(_[A-Za-z0-9]+)\((.*)\)\s*;?\s*$', re.S)


def main():
    url = sys.argv[-1]
    parts = urllib.parse.urlsplit(url)
    server = "%s://%s" % (parts.scheme, parts.netloc)
    session_id = urllib.parse.parse_qs(parts.query).get("sahisid", [""])[0]
    opener = urllib.request.build_opener(urllib.request.ProxyHandler({"http": server, "https": server}),
                                         urllib.request.HTTPCookieProcessor())
    page = {"html": ""}

    def load(u):
        try:
            with opener.open(urllib.request.Request(u, headers={"sahi-xhr-sid": session_id}), timeout=30) as reply:
                page["html"] = reply.read().decode("utf-8", "replace")
        except Exception as e:  # a page that does not load leaves an empty page
            sys.stderr.write("could not load %s: %s\n" % (u, e))
            page["html"] = ""

    def call(method, **params):
        params["sahisid"] = session_id
        with opener.open(server + "/_s_/dyn/" + method + "?" + urllib.parse.urlencode(params), timeout=30) as reply:
            return reply.read().decode("utf-8", "replace")

    load(url)
    unreachable = 0
    while True:
        try:
            text = call("Player_nextStep").strip()
            unreachable = 0
        except Exception as e:
            # a browser of a server that is gone for good ends
            unreachable += 1
            if unreachable > 10:
                sys.exit("server gone: %s" % e)
            time.sleep(1)
            continue
        if not text:
            time.sleep(0.2)
            continue
        step = json.loads(text)
        call("Player_markStepInProgress", stepId=step["stepId"])
        result, message, value = play(step["step"], page, load)
        call("Player_markStepDone", stepId=step["stepId"], type=result, failureMsg=message, value=value)


def literal(arg):
    arg = arg.strip()
    try:
        return json.loads(arg)
    except ValueError:
        if arg[:1] == "'" and arg[-1:] == "'":
            return arg[1:-1]
        return arg


def split_args(s):
    args, depth, quote, current, i = [], 0, None, "", 0
    while i < len(s):
        c = s[i]
        if quote:
            if c == "\\" and i + 1 < len(s):
                current += c + s[i + 1]
                i += 2
                continue
            if c == quote:
                quote = None
        elif c in "\"'":
            quote = c
        elif c in "([{":
            depth += 1
        elif c in ")]}":
            depth -= 1
        elif c == "," and depth == 0:
            args.append(current)
            current = ""
            i += 1
            continue
        current += c
        i += 1
    if current.strip():
        args.append(current)
    return args


def missing_elements(step, html):
    missing = []
    for name, arg in ACCESSOR.findall(step):
        if literal(arg) not in html:
            missing.append("%s(%s)" % (name, arg))
    return missing


def play(step, page, load):
    m = STEP.match(step)
    if not m:
        return "success", "", ""
    name, args = m.group(1), split_args(m.group(2))
    if name == "_navigateTo":
        load(literal(args[0]))
        return "success", "", ""
    if name in ("_assertEqual", "_assertNotEqual") and len(args) >= 2:
        a, b = literal(args[0]), literal(args[1])
        ok = (a == b) == (name == "_assertEqual")
        return ("success", "", "") if ok else ("failure", "%s: %r, %r" % (name, a, b), "")
    if name in ("_assertTrue", "_assert", "_assertFalse", "_assertNotNull") and args:
        a = literal(args[0])
        ok = (a is not None) if name == "_assertNotNull" else (bool(a) if name != "_assertFalse" else not a)
        return ("success", "", "") if ok else ("failure", "%s: %r" % (name, a), "")
    if name == "_title":
        title = re.search(r"<title[^>]*>(.*?)</title>", page["html"], re.S | re.I)
        return "success", "", json.dumps(title.group(1).strip() if title else "")
    missing = missing_elements(m.group(2), page["html"])
    if name in ("_exists", "_isVisible", "_condition"):
        return "success", "", "false" if missing else "true"
    if name in ("_assertNotExists",):
        return ("failure", "Element exists", "") if not missing else ("success", "", "")
    if missing:
        return "failure", "Element not found: " + ", ".join(missing), ""
    return "success", "", ""


if __name__ == "__main__":
    main()
