#!/usr/bin/env python3
"""Stand-in for MyPoint's backend, which can't be had here: a small working replacement on
Python's standard library alone. It holds cafes, campaigns by cafe id, check-ins (cafe id and
time) and the end of the current period, read from a JSON data file, and computes every answer
the app asks for from them.

Run: python3 stubs/backend.py stubs/data.json 8090"""
import json
import sys
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

with open(sys.argv[1], encoding="utf-8") as f:
    data = json.load(f)
cafes = {c["cafe_id"]: c for c in data["cafeler"]}
checkins = sorted(data["checkinler"], key=lambda c: c["zaman"])


def cafe_detay(cafe):
    """The cafe under the field names of the app's Cafe class."""
    return dict({k: v for k, v in cafe.items() if k != "cafe_id"}, id=cafe["cafe_id"])


def kampanyalar():
    return {"durum": True, "icerik": [dict(k, cafe_id=i, cafe_detay=cafe_detay(cafes[i]))
                                      for i, ks in data["kampanyalar"].items() for k in ks]}


def kalan_sure():
    """Days, hours and minutes from now to the end of the period, none below zero."""
    end = datetime.fromisoformat(data["donem_sonu"])
    minutes = max(0, int((end - datetime.now()).total_seconds()) // 60)
    return {"gun": str(minutes // 1440), "saat": str(minutes // 60 % 24), "dakika": str(minutes % 60)}


def checkinler():
    """The checked-in cafe ids, each once, in the order of their first check-in."""
    return {"durum": True, "icerik": list(dict.fromkeys(c["cafe_id"] for c in checkins))}


def gecmis():
    """The visits per cafe."""
    counts = {}
    for c in checkins:
        counts[c["cafe_id"]] = counts.get(c["cafe_id"], 0) + 1
    return {"durum": True, "icerik": [{"cafe_id": i, "cafe_name": cafes[i]["cafe_adi"], "count": str(n)}
                                      for i, n in counts.items()]}


ANSWERS = {
    "/cafeler": lambda: {"durum": True, "icerik": data["cafeler"]},
    "/kampanyalar": kampanyalar,
    "/kalansure": kalan_sure,
    "/checkinler": checkinler,
    "/gecmis": gecmis,
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        answer = ANSWERS.get(self.path)
        body = json.dumps(answer() if answer else {"durum": False}, ensure_ascii=False).encode()
        self.send_response(200 if answer else 404)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(("127.0.0.1", int(sys.argv[2])), Handler).serve_forever()
