# Stand-in for the app's backend, on this machine: GET /data answers the data JSON for the request's
# X-LANGUAGE, stubs/data/<language>.json, else the default stubs/data/en.json; anything else is 404.
import http.server
import pathlib
import sys

DATA = pathlib.Path(__file__).parent / "data"


class Backend(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        file = DATA / f"{self.headers.get('X-LANGUAGE')}.json"
        if not file.is_file():
            file = DATA / "en.json"
        if self.path != "/data" or not file.is_file():
            return self.send_error(404)
        body = file.read_bytes()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=UTF-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


http.server.HTTPServer(("localhost", int(sys.argv[1]) if sys.argv[1:] else 8088), Backend).serve_forever()
