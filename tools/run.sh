#!/usr/bin/env bash
# Installs what the build needs from Debian if it is missing, prepares the Android libraries and
# resources (tools/prepare.py), then runs Maven with the given arguments.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res
fi
python3 tools/prepare.py
exec mvn -B "$@"
